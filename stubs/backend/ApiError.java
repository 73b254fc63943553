// Backend stand-in (the app's REST server, see BackendServer): a failed answer.
package backend;

/**
 * Thrown by a handler to answer a failure: the envelope carries the code and the message, data is
 * null. Without a code the envelope's own failure code is used (0 in the app's {code, msg, data},
 * -1 in the live module's {code, message, data}).
 */
public class ApiError extends RuntimeException {
    public final Integer code;

    public ApiError(String msg) {
        super(msg);
        this.code = null;
    }

    public ApiError(int code, String msg) {
        super(msg);
        this.code = code;
    }
}
