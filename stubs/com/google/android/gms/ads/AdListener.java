// Stand-in for Google Mobile Ads: told when a banner has loaded.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
