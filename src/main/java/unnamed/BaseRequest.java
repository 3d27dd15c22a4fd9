package unnamed;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.internal.service.Common;

public abstract class BaseRequest extends BaseImplementation.ApiMethodImpl{
  /**
   * Every subclass is bound to Common.CLIENT_KEY; only the connection varies.
   */
  public BaseRequest(GoogleApiClient client) {
    super(Common.CLIENT_KEY, client);
  }
}
