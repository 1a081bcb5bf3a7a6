package landarel.video.xnxvideosax;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * One HTTP request, run by OkHttp off the main thread. Its callback is answered on the main
 * thread.
 */
public class ApiCall<T> {
    private final Call call;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ApiCall(Call call) {
        this.call = call;
    }

    public void enqueue(final ApiCallback<T> callback) {
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call httpCall, Response response) {
                try (Response reply = response) {
                    @SuppressWarnings("unchecked")
                    T body = reply.isSuccessful() ? (T) new ResponseBody(reply.body().string()) : null;
                    final ApiResponse<T> apiResponse = new ApiResponse<>(body);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(ApiCall.this, apiResponse);
                        }
                    });
                } catch (IOException e) {
                    onFailure(httpCall, e);
                }
            }

            @Override
            public void onFailure(Call httpCall, final IOException e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(ApiCall.this, e);
                    }
                });
            }
        });
    }
}
