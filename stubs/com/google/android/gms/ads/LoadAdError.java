// Stand-in for Google Mobile Ads' LoadAdError: ads can't be served here; why a load brought no ad.
package com.google.android.gms.ads;

public class LoadAdError {
    private final String message;

    public LoadAdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
