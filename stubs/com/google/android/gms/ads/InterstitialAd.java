/*
 * Stand-in for Google Mobile Ads (not rebuilt here): an interstitial that takes the request and
 * never loads, so it is never shown. The ad unit of the last request is kept for a look.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public static String lastRequestedAdUnitId;
    private String adUnitId;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        lastRequestedAdUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
    }

    /**
     * Always false here; the real ad returns true once a load succeeds.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
