package landarel.video.xnxvideosax;

import android.content.Context;

/**
 * Stand-in for the interstitial ad SDK's initializer: it reports completion at once.
 */
public class AdsInitializer {
    public static void initialize(Context context, InitListener listener) {
        listener.onInitializationComplete(new InitResult());
    }
}
