package landarel.video.xnxvideosax;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * The HTTP service of the location and region check, and the Geocoder lookup of an address.
 */
public class GeoApiClient {
    /** The one client every call goes through. */
    public static OkHttpClient client = new OkHttpClient();

    /** The one Geocoder every lookup goes through, made on first use. */
    public static Geocoder geocoder;

    private static final GeoApiClient service = new GeoApiClient();

    public static GeoApiClient getService(Context context) {
        return service;
    }

    /** POSTs an empty JSON request: the server locates the caller itself. */
    public ApiCall<ResponseBody> getLocation(String url) {
        RequestBody body = RequestBody.create("{}", MediaType.get("application/json"));
        return new ApiCall<>(client.newCall(new Request.Builder().url(url).post(body).build()));
    }

    public ApiCall<ResponseBody> login3(String url) {
        return new ApiCall<>(client.newCall(new Request.Builder().url(url).build()));
    }

    /**
     * The first address line the Geocoder gives for the point, or null when it gives none or fails.
     */
    public static String getAddress(Context context, double lat, double lng) {
        try {
            if (geocoder == null) {
                geocoder = new Geocoder(context.getApplicationContext());
            }
            List<Address> addresses = geocoder.getFromLocation(lat, lng, 1);
            if (addresses == null || addresses.isEmpty()) {
                return null;
            }
            return addresses.get(0).getAddressLine(0);
        } catch (Exception e) {
            return null;
        }
    }
}
