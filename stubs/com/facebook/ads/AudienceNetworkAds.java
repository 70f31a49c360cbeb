// Stand-in for the ad network's SDK (not served, not rebuilt): initialising does nothing.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public interface InitListener {
    }

    public static AudienceNetworkAds buildInitSettings(Context context) {
        return new AudienceNetworkAds();
    }

    /**
     * The listener is dropped and never called, unlike the SDK.
     */
    public AudienceNetworkAds withInitListener(InitListener listener) {
        return this;
    }

    public void initialize() {
    }
}
