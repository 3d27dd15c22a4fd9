/*
 * Single-method factory that turns a Context and an EngineConfig into a non-null Engine.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

public interface EngineFactory {
    @NonNull
    Engine createEngine(@NonNull Context context, @NonNull EngineConfig config);
}
