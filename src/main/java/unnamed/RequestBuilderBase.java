/*
 * Abstract request-building step: subclasses apply Glide RequestOptions and return a builder, and
 * report whether they are enabled.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.request.RequestOptions;

public abstract class RequestBuilderBase
{
    @NonNull
    public abstract RequestBuilderBase withOptions(@NonNull RequestOptions options);

    /**
     * 是否启用
     */
    public abstract boolean isEnabled();
}
