package landarel.video.xnxvideosax;

/**
 * Stand-in for the interstitial ad SDK's initialization callback.
 */
public interface InitListener {
    void onInitializationComplete(InitResult status);
}
