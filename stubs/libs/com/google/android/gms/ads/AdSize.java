// Stand-in for Google's ads SDK, which no registry serves: a banner's size.
package com.google.android.gms.ads;

public class AdSize {
    /**
     * This stub has no width or height, unlike the SDK's 468 by 60 banner.
     */
    public static final AdSize FULL_BANNER = new AdSize();
}
