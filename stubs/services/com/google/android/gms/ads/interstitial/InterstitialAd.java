// Stand-in for Google Mobile Ads' InterstitialAd (no registry here serves the SDK, and no ad server
// is reached): an ad unit id of the form ca-app-pub-<digits>/<digits> loads, any other is an
// invalid request; a shown ad reports itself shown, then closed, and a show over a closing screen
// reports a failed show. Every answer comes on the main thread a moment later, as the SDK's do.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class InterstitialAd {

    private static final int SHOW_ERROR_APP_NOT_FOREGROUND = 3;

    private FullScreenContentCallback callback;

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId != null && adUnitId.matches("ca-app-pub-\\d+/\\d+")) {
                loadCallback.onAdLoaded(new InterstitialAd());
            } else {
                loadCallback.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_INVALID_REQUEST,
                        "Invalid ad unit id: " + adUnitId));
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        FullScreenContentCallback shownTo = callback;
        // With no callback set, nothing is shown here; the SDK shows the ad with or without one.
        if (shownTo == null) return;
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            new Handler(Looper.getMainLooper()).post(() -> shownTo.onAdFailedToShowFullScreenContent(
                    new AdError(SHOW_ERROR_APP_NOT_FOREGROUND, "The ad can't be shown over a closed screen.")));
            return;
        }
        new Handler(Looper.getMainLooper()).post(shownTo::onAdShowedFullScreenContent);
        new Handler(Looper.getMainLooper()).post(shownTo::onAdDismissedFullScreenContent);
    }
}
