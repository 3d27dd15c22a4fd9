/*
 * Turns a Play services Result into the Response given at construction by handing the result to
 * it. Every call to convert returns that same response object, so results from several calls all
 * land on one shared response.
 */
package unnamed;

import com.google.android.gms.common.api.Response;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.internal.PendingResultUtil;

public final class ResponseResultConverter implements PendingResultUtil.ResultConverter {
    public final Response response;

    public ResponseResultConverter(Response response) {
        this.response = response;
    }

    @Override
    public final Object convert(Result result) {
        // The result is stored on the response, and that same response is returned instead of a
        // new value.
        this.response.setResult(result);
        return this.response;
    }
}
