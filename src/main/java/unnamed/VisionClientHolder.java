/*
 * Shares LoggingClient instances through one lazily created ServiceInitializer map keyed by
 * ResultModel options. Both methods are synchronized on the class, so the map is created once even
 * under concurrent first calls.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.mlkit.common.sdkinternal.LazyInstanceMap;

public final class VisionClientHolder {
    
    @Nullable
    public static LazyInstanceMap clientCache;

    public static synchronized LoggingClient getClient(ResultModel options) {
       if(clientCache == null){
           clientCache = new ServiceInitializer(null);
       }
       return (LoggingClient) clientCache.get(options);
    }

    public static synchronized LoggingClient getVisionClient(String model) {
        // Builds options named "vision-common" and looks them up through getClient.
        ResultModel options = ResultModel.builder("vision-common").build();
        return getClient(options);
    }
}
