// Stand-in for the ad SDK's PublisherAdView: serves no ads; a valid request shows a placeholder.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;

public class PublisherAdView extends FrameLayout {

    private String mAdUnitId = "";
    private AdListener mAdListener;
    private AdSize[] mAdSizes = new AdSize[0];

    public PublisherAdView(Context context) {
        super(context);
    }

    public String getAdUnitId() {
        return mAdUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public AdListener getAdListener() {
        return mAdListener;
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    public AdSize[] getAdSizes() {
        return mAdSizes;
    }

    public void setAdSizes(AdSize... adSizes) {
        mAdSizes = adSizes;
    }

    /**
     * On the main thread: fails with code 1 (invalid request) without a unit id or a size, else
     * shows a grey box with the word "Ad" and reports the ad loaded.
     */
    public void loadAd(PublisherAdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mAdUnitId == null || mAdUnitId.isEmpty() || mAdSizes.length == 0) {
                mAdListener.onAdFailedToLoad(1);
                return;
            }
            TextView placeholder = new TextView(getContext());
            placeholder.setText("Ad");
            placeholder.setGravity(Gravity.CENTER);
            placeholder.setTextColor(Color.WHITE);
            placeholder.setBackgroundColor(Color.DKGRAY);
            removeAllViews();
            addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, 120));
            mAdListener.onAdLoaded();
        });
    }
}
