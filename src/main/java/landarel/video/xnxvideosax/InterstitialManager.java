package landarel.video.xnxvideosax;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;

/**
 * Loading overlay shown while an interstitial ad loads: show() puts it up, dismiss() takes it down.
 */
public class InterstitialManager extends Dialog {
    public InterstitialManager(Activity activity, boolean cancelable) {
        super(activity);
        setCancelable(cancelable);
        setContentView(new ProgressBar(activity));
    }
}
