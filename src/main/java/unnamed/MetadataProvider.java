/*
 * Callback that returns string-keyed metadata for a given request; the result may be null.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;

public interface MetadataProvider {
    @Nullable
    HashMap<String, String> getMetadata(@NonNull MetadataRequest request);
}
