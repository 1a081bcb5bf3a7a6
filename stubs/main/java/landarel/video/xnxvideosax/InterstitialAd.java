package landarel.video.xnxvideosax;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for the interstitial ad SDK's ad: no ad network can be had here, so every load
 * fails, answered on the main thread.
 */
public class InterstitialAd {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private InterstitialAdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdFailedToLoad(new AdError());
            }
        });
    }

    public void show() {
        Log.i("InterstitialAd", "ad shown");
    }
}
