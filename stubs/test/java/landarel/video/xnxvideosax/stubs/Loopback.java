package landarel.video.xnxvideosax.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import com.google.common.util.concurrent.MoreExecutors;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Locale;
import java.util.Properties;

import okhttp3.Dispatcher;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import landarel.video.xnxvideosax.GeoApiClient;

/**
 * The host's network for the start and the tests: starts the two stand-in servers on loopback
 * once, gives the app's Geocoder an address, and gives an OkHttpClient that sends the app's requests there, their URLs otherwise
 * kept. Its calls run on the calling thread, so one idle of the main looper delivers them.
 */
public class Loopback {
    private static MockWebServer geoServer;
    private static MockWebServer regionServer;

    /** Stand-in for the geolocation server: answers a POST with the point in geolocation.properties. */
    public static class GeoLocationServer extends okhttp3.mockwebserver.Dispatcher {
        public static Properties point() throws IOException {
            Properties point = new Properties();
            try (InputStream in = Loopback.class.getResourceAsStream("/geolocation.properties")) {
                point.load(in);
            }
            return point;
        }

        @Override
        public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
            try {
                Properties point = point();
                return new MockResponse().setResponseCode("POST".equals(request.getMethod()) ? 200 : 405)
                        .setBody("{\"location\":{\"lat\":" + point.getProperty("lat") + ",\"lng\":" + point.getProperty("lng") + "}}");
            } catch (IOException e) {
                return new MockResponse().setResponseCode(500);
            }
        }
    }

    /** Stand-in for the region-list server: a page with one <p> per line of regions.txt. */
    public static class RegionServer extends okhttp3.mockwebserver.Dispatcher {
        @Override
        public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
            StringBuilder page = new StringBuilder("<html><body>");
            try (InputStream in = Loopback.class.getResourceAsStream("/regions.txt")) {
                for (String region : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\n")) {
                    page.append("<p>").append(region.trim()).append("</p>");
                }
            } catch (IOException e) {
                return new MockResponse().setResponseCode(500);
            }
            return new MockResponse().setBody(page.append("</body></html>").toString());
        }
    }

    public static OkHttpClient connect() throws IOException {
        if (geoServer == null) {
            geoServer = start(new GeoLocationServer());
            regionServer = start(new RegionServer());
        }
        return client(chain -> {
            HttpUrl url = chain.request().url();
            MockWebServer server = url.host().equals("www.googleapis.com") ? geoServer : regionServer;
            HttpUrl local = url.newBuilder().scheme("http").host(server.getHostName()).port(server.getPort()).build();
            return chain.proceed(chain.request().newBuilder().url(local).build());
        });
    }

    /** Gives the app's Geocoder this address for every point, as the host's location service would. */
    public static void locateAt(Context context, String addressLine) {
        GeoApiClient.geocoder = new Geocoder(context);
        Address address = new Address(Locale.getDefault());
        address.setAddressLine(0, addressLine);
        shadowOf(GeoApiClient.geocoder).setFromLocation(Collections.singletonList(address));
    }

    public static OkHttpClient client(Interceptor interceptor) {
        return new OkHttpClient.Builder()
                .dispatcher(new Dispatcher(MoreExecutors.newDirectExecutorService()))
                .addInterceptor(interceptor).build();
    }

    private static MockWebServer start(okhttp3.mockwebserver.Dispatcher dispatcher) throws IOException {
        MockWebServer server = new MockWebServer();
        server.setDispatcher(dispatcher);
        server.start(InetAddress.getLoopbackAddress(), 0);
        return server;
    }
}
