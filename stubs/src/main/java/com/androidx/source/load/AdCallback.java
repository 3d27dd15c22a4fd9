// Stand-in for the maker's in-house ad result callback (not served): the app hands one in to hear how an ad ended.
package com.androidx.source.load;

public interface AdCallback {
    void onAdRewardClose(int type, String ecpm);

    void onAdError();
}
