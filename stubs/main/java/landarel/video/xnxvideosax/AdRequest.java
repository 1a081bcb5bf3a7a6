package landarel.video.xnxvideosax;

/**
 * Stand-in for the interstitial ad SDK's ad request.
 */
public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
