// Stand-in for the ad network's SDK (not served, not rebuilt): a banner's size.
package com.facebook.ads;

public enum AdSize {
    /**
     * One size only; the SDK offers several.
     */
    BANNER_HEIGHT_50
}
