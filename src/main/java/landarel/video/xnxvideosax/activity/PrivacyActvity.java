/*
 * Shows the privacy policy page in a WebView under the title "Privacy Policy", loading a fixed
 * page once when the activity is created.
 */
package landarel.video.xnxvideosax.activity;

import android.os.Bundle;
import android.webkit.WebView;

import sax.hd.XNX.Video.Player.xnxplayer.sax.R;

import landarel.video.xnxvideosax.BaseActivity;

public class PrivacyActvity extends BaseActivity {
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sax_privacy_dialog);
        setTitle("Privacy Policy");
        webView = findViewById(R.id.web);
        webView.loadUrl("https://privacy.example/home");

    }
}
