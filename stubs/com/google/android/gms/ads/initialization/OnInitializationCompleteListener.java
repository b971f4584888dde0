// Stand-in for Google Mobile Ads' OnInitializationCompleteListener: ads can't be served here.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
