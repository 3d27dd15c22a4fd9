// Stand-in for the Kuaishou ad SDK's ad description (not served): the fields the app reads, nothing else.
package com.kwad.sdk.core.response.model;

import java.util.ArrayList;
import java.util.List;

public class AdInfo {
    public AdBaseInfo adBaseInfo;
    public AdConversionInfo adConversionInfo;
    public AdMaterialInfo adMaterialInfo;

    public static class AdBaseInfo {
        public String productName;
        public String adDescription;
        public String appName;
        public String adActionDescription;
        public String clickUrl;
    }

    public static class AdConversionInfo {
        public String appDownloadUrl;
        public String deeplinkUrl;
    }

    public static class AdMaterialInfo {
        public List<MaterialFeature> materialFeatureList = new ArrayList<>();
    }

    public static class MaterialFeature {
        public String materialUrl;
        public String coverUrl;
    }
}
