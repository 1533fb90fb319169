// Stand-in for the AdMob SDK's AdView: no ad is fetched; a loaded banner is a plain grey-green strip.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
        float density = getResources().getDisplayMetrics().density;
        setMinimumWidth((int) (adSize.mWidth * density));
        setMinimumHeight((int) (adSize.mHeight * density));
    }

    public void loadAd(AdRequest adRequest) {
        setBackgroundColor(0xFF607D5B);
    }
}
