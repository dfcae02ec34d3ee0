// Stand-in for the Amazon Mobile Ads SDK's interstitial: with no ad server it is never ready, and
// every load reports a failure to its listener.
package com.amazon.device.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private DefaultAdListener mListener;

    public InterstitialAd(Context context) {
    }

    public void setListener(DefaultAdListener listener) {
        mListener = listener;
    }

    public boolean loadAd() {
        if (mListener != null) {
            mListener.onAdFailedToLoad(this, new AdError("No ad server"));
        }
        return false;
    }

    public boolean isReady() {
        return false;
    }

    public boolean showAd() {
        return false;
    }
}
