// Stand-in for the GroMore mediation manager of an ad (not served): a blank ad has no eCPM info, so getShowEcpm
// answers null; destroy releases nothing.
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationBaseManager {
    public MediationAdEcpmInfo getShowEcpm() {
        return null;
    }

    public void destroy() {
    }
}
