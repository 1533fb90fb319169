// Stand-in for the AdMob SDK's AdSize: an adaptive banner is the given width and 50 dp high.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {

    final int mWidth;
    final int mHeight = 50;

    AdSize(int width) {
        mWidth = width;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width);
    }
}
