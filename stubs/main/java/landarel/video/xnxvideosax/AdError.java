package landarel.video.xnxvideosax;

/**
 * Stand-in for the interstitial ad SDK's load error.
 */
public class AdError {
}
