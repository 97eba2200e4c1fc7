// Stand-in for the ad SDK's AdSize: a banner size in dp.
package com.google.android.gms.ads;

public final class AdSize {

    private final int mWidth;
    private final int mHeight;

    public AdSize(int width, int height) {
        mWidth = width;
        mHeight = height;
    }
}
