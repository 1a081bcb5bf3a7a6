package landarel.video.xnxvideosax.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The saved location, region list and ad status, kept in SharedPreferences. The Application
 * class calls init before any screen reads them.
 */
public class PreferenceManager {
    private static final String LOCATION = "location";
    private static final String AD_STATUS = "ad_status";
    private static final String REGION_LIST = "region_list";

    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public static void setLocation(String location) {
        preferences.edit().putString(LOCATION, location).apply();
    }

    public static String getLocation() {
        return preferences.getString(LOCATION, "");
    }

    public static void setAdStatus(String status) {
        preferences.edit().putString(AD_STATUS, status).apply();
    }

    public static String getAdStatus() {
        return preferences.getString(AD_STATUS, "no");
    }

    public static void setRegionList(ArrayList<String> regions) {
        preferences.edit().putString(REGION_LIST, TextUtils.join("\n", regions)).apply();
    }

    /** Null until a list is saved. */
    public static ArrayList<String> getRegionList() {
        String saved = preferences.getString(REGION_LIST, null);
        if (saved == null) {
            return null;
        }
        return new ArrayList<>(Arrays.asList(TextUtils.split(saved, "\n")));
    }

    /**
     * Ads need a network: true when the device has a connected one.
     */
    public static boolean shouldShowAds(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
