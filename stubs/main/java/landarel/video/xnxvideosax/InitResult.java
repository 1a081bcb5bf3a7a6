package landarel.video.xnxvideosax;

/**
 * Stand-in for the interstitial ad SDK's initialization status.
 */
public class InitResult {
}
