// Stand-in for the ad SDK's AdListener: told when an ad request succeeds or fails.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
