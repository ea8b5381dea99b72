// Stand-in for Google Mobile Ads: an error loading an ad.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
