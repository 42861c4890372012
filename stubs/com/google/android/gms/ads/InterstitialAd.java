// Stand-in for the Google Mobile Ads SDK, an ad service that can't be had here: an interstitial
// loads when asked, and showing a loaded one counts it as shown and closes it at once.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener adListener;
    private boolean loaded;
    private int shown;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            shown++;
            if (adListener != null) {
                adListener.onAdClosed();
            }
        }
    }

    public int getTimesShown() {
        return shown;
    }
}
