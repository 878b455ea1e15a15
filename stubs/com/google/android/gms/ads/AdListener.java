/*
 * Stand-in for Google Mobile Ads (not rebuilt here): ad events; none is ever raised.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
