package landarel.video.xnxvideosax;

/**
 * Stand-in for the interstitial ad SDK's ad callbacks.
 */
public interface InterstitialAdListener {
    void onAdClosed();

    void onAdFailedToLoad(AdError error);

    void onAdOpened();

    void onAdLoaded();

    void onAdClicked();

    void onAdImpression();
}
