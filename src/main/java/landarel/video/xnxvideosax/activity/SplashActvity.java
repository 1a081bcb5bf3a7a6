/*
 * The start screen. On create it initializes the StartApp SDK with its own splash disabled and
 * shows a first layout, which it swaps for a second after 2000 ms. It also starts the location
 * lookup and schedules a first ad. The lookup calls a geolocation service, turns the returned
 * coordinates into an address through GeoApiClient.getAddress and stores it. Only after that does
 * fetchRegionList download a page, store the text of each paragraph as a region entry, and set the
 * ad status to "1" when the stored location contains an entry. The methods taking a View match
 * layout onClick handlers for sharing, opening folders, the privacy page and rating.
 */
package landarel.video.xnxvideosax.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

import okhttp3.ResponseBody;

import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import sax.hd.XNX.Video.Player.xnxplayer.sax.R;

import landarel.video.xnxvideosax.GeoApiClient;
import landarel.video.xnxvideosax.InterstitialManager;
import landarel.video.xnxvideosax.utils.PreferenceManager;

public class SplashActvity extends Activity {
    /**
     * Sends a plain-text SEND intent through a chooser, with the app name as subject and a store
     * listing for this package as text. Any exception, such as no app able to handle it, is
     * swallowed.
     */
    public void Share(View v) {
        try {
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            intent.putExtra("android.intent.extra.SUBJECT", getString(R.string.app_name));
            intent.putExtra("android.intent.extra.TEXT", "\nLet me recommend you this application\n\n" + "https://play.google.com/store/apps/details?id=" + "sax.hd.XNX.Video.Player.xnxplayer.sax" + "\n\n");
            startActivity(Intent.createChooser(intent, "choose one"));
        } catch (Exception e) {
        }
    }

    /**
     * Asynchronous. Only a successful reply leads on to fetchRegionList, so the region list and ad
     * status are refreshed only after a location is stored. A failure is only logged.
     */
    public final void fetchLocation(final Context context) {

        // Any exception while building or enqueueing the call is swallowed, and nothing is stored.
        try {
            Call<ResponseBody> call1 = GeoApiClient.getService(this).getLocation("https://www.googleapis.com/geolocation/v1/geolocate?key=YOUR_API_KEY");
            call1.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        // string() reads the whole body. A null body, malformed JSON or a missing
                        // "location" object throws into the catch below, so no location is saved
                        // and fetchRegionList is not reached.
                        String jsonresponse = response.body().string();
                        Log.e("response", "" + jsonresponse);

                        JSONObject jsonObject = new JSONObject(jsonresponse);
                        // Expects a reply shaped like {"location":{"lat":48.85,"lng":2.35}}.
                        // org.json's getString returns the numbers as text, such as "48.85", which
                        // parseDouble reads back.
                        JSONObject location = jsonObject.getJSONObject("location");
                        String lat = location.getString("lat");
                        String lng = location.getString("lng");
                        Log.e("response", "" + GeoApiClient.getAddress(context, Double.parseDouble(lat), Double.parseDouble(lng)));
                        // The address is looked up again here rather than reused from the log
                        // line. Concatenating with "" turns a null result into the text "null".
                        PreferenceManager.setLocation(GeoApiClient.getAddress(context, Double.parseDouble(lat), Double.parseDouble(lng)) + "");
                        fetchRegionList();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Log.e("error", "" + t);
                }
            });
        }catch (Exception e){

        }
    }

    /**
     * The ad status is reset to "no" before the request, so it stays "no" unless this reply yields
     * a match. A failed request or an unreadable page leaves it "no".
     */
    public final void fetchRegionList() {
        try {
            PreferenceManager.setAdStatus("no");
            Call<ResponseBody> call = GeoApiClient.getService(this).getRegionPage("https://config.example/home");
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // Retrofit gives a null body for unsuccessful HTTP replies; in that case
                    // neither the region list nor the ad status changes.
                    if (response.body() != null) {

                        try {
                            Document doc = Jsoup.parse(response.body().string());
                            try {
                                ArrayList<String> regions = new ArrayList<String>();
                                // Collects every <p> element in document order; each one's text
                                // becomes one region entry.
                                ArrayList<Element> paragraphs = doc.getElementsByTag("p");
                                if (paragraphs != null) {
                                    for (int i = 0; i < paragraphs.size(); i++) {
                                        System.out.println(paragraphs.get(i).text());
                                        String region = paragraphs.get(i).text();
                                        Log.d("mp3site", "onResponse: " + region);
                                        regions.add(region);
                                    }
                                    // The stored list is replaced on every successful fetch. A
                                    // page with no paragraphs stores an empty list, which then
                                    // enables nothing.
                                    PreferenceManager.setRegionList(regions);
                                }
                                // Ads are enabled when the saved location contains one of the listed entries
                                if (!PreferenceManager.getLocation().equals("") && PreferenceManager.getRegionList() != null) {

                                    ArrayList<String> current = PreferenceManager.getRegionList();
                                    System.out.println("current sttaus: " + current.toString());
                                    // Any matching entry sets the status to "1". Later entries
                                    // can't unset it, so one match is enough.
                                    if (current.size() > 0) {
                                        for (String region : current) {

                                            // Both sides are lowercased, so "Paris, France"
                                            // matches the entry "France" or "france".
                                            if (PreferenceManager.getLocation().toLowerCase().contains(region.toLowerCase()))
                                                PreferenceManager.setAdStatus("1");
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Log.e("error", "" + t);
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Works as in FolderActivity. The loading screen shows during the load, a loaded ad is shown
     * after the screen is dismissed, a failed load falls back to a StartApp ad, and closing the
     * Google ad shows a StartApp ad as well.
     */
    public void showInterstitialAd() {
        MobileAds.initialize(this, new OnInitializationCompleteListener() {

            @Override
            public void onInitializationComplete(InitializationStatus status) {
            }
        });

        final InterstitialManager interstitialManager = new InterstitialManager(this, false);
        interstitialManager.show();
        final InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_placement));
        interstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                StartAppAd.showAd(getApplicationContext());
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                interstitialManager.dismiss();
                StartAppAd.showAd(getApplicationContext());
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLoaded() {
                interstitialManager.dismiss();
                interstitialAd.show();
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdImpression() {

            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }


    /**
     * Opens this package's market: page; if no installed app handles that scheme, a toast is shown
     * instead.
     */
    public final void openPlayStore() {

        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(SplashActvity.this, " unable to find market app", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * At create time this reads the ad status synchronously, while the location and region
     * requests are still in flight. The first ad therefore follows the status already stored, not
     * the one this launch computes.
     */
    public final void showAdWithDelay() {

        String[] adtype = new String[]{"g","s"};
        final String random = adtype[new Random().nextInt(adtype.length)];
        Log.d("adtype", "showAdWithDelay: "+random);
        Log.d("adtype", "showAdWithDelay: "+ PreferenceManager.getAdStatus());
        if (PreferenceManager.getAdStatus().equalsIgnoreCase("1")) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (random.equalsIgnoreCase("g")) {
                        showInterstitialAd();
                    }
                    if (random.equalsIgnoreCase("s")) {
                        StartAppAd.showAd(getApplicationContext());
                    }
                }
            }, 200);
        } else {
            if (!PreferenceManager.shouldShowAds(SplashActvity.this)) {
                return;
            }
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (random.equalsIgnoreCase("g")) {
                        showInterstitialAd();
                    }
                    if (random.equalsIgnoreCase("s")) {
                        StartAppAd.showAd(getApplicationContext());
                    }
                }
            }, 200);
        }

    }

    /**
     * StartAppSDK.init runs before showAdWithDelay, whose "s" branch calls StartAppAd.showAd 200
     * ms later.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StartAppSDK.init(this, getString(R.string.start_app_aduint), false);
        StartAppAd.disableSplash();
        setContentView(R.layout.sax_pre_splahs_activity);

        // After 2000 ms the second layout replaces the first, so views from the first layout no
        // longer exist.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                setContentView(R.layout.sax_spalsh_actvity);

            }
        }, 2000);
        fetchLocation(this);
        loadSplashExtras();
        showAdWithDelay();
    }

    public void openFolder(View view) {

        // The request is made only when no rationale is due. With a rationale due, the folder
        // screen opens without the permission.
        if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED
                && !ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            // The result is not handled in this class, so after the permission dialog the folder
            // list opens only on a further tap.
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 0);
        } else
            startActivity(new Intent(this, FolderActivity.class));
    }

    /**
     * Opens the privacy policy screen.
     */
    public void policy(View view) {

        startActivity(new Intent(this, PrivacyActvity.class));

    }

    /**
     * Rating goes through openPlayStore, which shows a toast if no market app is found.
     */
    public void rateus(View view) {
        openPlayStore();
    }

    public void loadSplashExtras() {
    }
}
