/*
 * Immutable options that hold one optional account name, built through a Builder and convertible
 * to a Bundle. Equality and hashing depend only on the account name, so two settings with the same
 * name, or with no name at all, are equal.
 */
package unnamed;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.Objects;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

@KeepForSdk
public class ClientSettings implements Api.ApiOptions.Optional {
    @NonNull
    public static final ClientSettings DEFAULT = builder().build();

    @Nullable
    public final String accountName;

    @NonNull
    @KeepForSdk
    public static ClientSettings.Builder builder() 
	{
        return new ClientSettings.Builder();
    }

    private ClientSettings(String accountName) 
	{
        this.accountName = accountName;
    }

    @NonNull
    public final Bundle toBundle() 
	{
        Bundle bundle = new Bundle();

        // A null account name leaves the key out of the Bundle rather than storing a null value
        // under it.
        if (accountName != null) {
            bundle.putString("api", accountName);
        }

        return bundle;
    }

    @Override
    public final boolean equals(@Nullable Object o) 
	{
        if (o == this) {
            return true;
        }

        if (!(o instanceof ClientSettings)) 
		{
            return false;
        }

        ClientSettings that = (ClientSettings) o;

        // Objects.equal accepts nulls, so two settings without an account name compare equal.
        return Objects.equal(accountName, that.accountName);
    }

    @Override
    public final int hashCode() {
        return Objects.hashCode(accountName);
    }

    @KeepForSdk
    public static class Builder 
	{
        @Nullable
        public String accountName;

        @NonNull
        @CanIgnoreReturnValue
        @KeepForSdk
        public ClientSettings.Builder setAccountName(@Nullable String accountName) 
		{
            this.accountName = accountName;

            return this;
        }

        @NonNull
        @KeepForSdk
        public ClientSettings build() {
            // Each call makes a new instance from the current name, so the builder can be changed
            // and built again afterwards.
            return new ClientSettings(accountName);
        }
    }
}
