package landarel.video.xnxvideosax;

/**
 * An HTTP reply: body() is null when the server answered with an error status.
 */
public class ApiResponse<T> {
    private final T body;

    public ApiResponse(T body) {
        this.body = body;
    }

    public T body() {
        return body;
    }
}
