// Stand-in for Google Mobile Ads' AdView (banner): ads can't be served here, so it shows nothing and
// a load brings no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A missing ad size or ad unit ID isn't rejected here, unlike the real loadAd.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
