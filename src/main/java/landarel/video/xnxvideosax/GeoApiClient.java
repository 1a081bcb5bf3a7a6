package landarel.video.xnxvideosax;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The HTTP service of the location and region check, and the Geocoder lookup of an address.
 */
public class GeoApiClient {
    /** The one client every call goes through. */
    public static OkHttpClient client = new OkHttpClient();

    /** The one Geocoder every lookup goes through, made on first use. */
    public static Geocoder geocoder;

    /** Each request takes its whole URL. */
    public interface Service {
        /** A POST with an empty body: the server locates the caller itself. */
        @POST
        Call<ResponseBody> getLocation(@Url String url);

        @GET
        Call<ResponseBody> getRegionPage(@Url String url);
    }

    /** A service on the current client, whose callbacks are answered on the main thread. */
    public static Service getService(Context context) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder().baseUrl("https://www.googleapis.com/").client(client)
                .callbackExecutor(mainHandler::post).build().create(Service.class);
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
