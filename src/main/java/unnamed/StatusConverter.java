/*
 * Turns a Status into an ApiException, choosing the resolvable subtype when the status carries a
 * resolution, so that the resolution stays reachable from the exception.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;

@KeepForSdk
public class StatusConverter 
{
	@KeepForSdk
    @NonNull
    public static ApiException fromStatus(@NonNull Status status) 
	{
        if (status.hasResolution()) 
		{
            return new ResolvableApiException(status);
        }

        return new ApiException(status);
    }
}
