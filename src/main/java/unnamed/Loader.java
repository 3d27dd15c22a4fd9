package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

/**
 * Creates loaders for a model/data type pair.
 *
 * @param <Model> The type of the model that will be loaded.
 * @param <Data>  The type of the data that will be loaded.
 */
public interface Loader<Model, Data> {

    /**
     * Called when the loader is no longer needed.
     */
    void teardown();

    /**
     * Must not return null.
     */
    @NonNull
    ModelLoader<Model, Data> build(@NonNull MultiModelLoaderFactory multiFactory);
}
