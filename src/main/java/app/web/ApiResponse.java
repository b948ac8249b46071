/*
 * Immutable outcome of an API call: success flag, numeric code, message, JSON body and an optional
 * error detail. The success factory always leaves errorDetail null, while failure passes on
 * whatever detail the caller supplies, which may be null.
 */
package app.web;

import androidx.annotation.Nullable;

import org.json.JSONObject;

public final class ApiResponse {

    public final boolean isSuccess;
    public final int code;
    public final String message;
    public final JSONObject body;
    /**
     * Null on every response built by success.
     */
    @Nullable
    public final String errorDetail;

    public ApiResponse(boolean isSuccess, int code, String message, JSONObject body, @Nullable String errorDetail) {
        this.isSuccess = isSuccess;
        this.code = code;
        this.message = message;
        this.body = body;
        this.errorDetail = errorDetail;
    }

    public static ApiResponse success(int code, String message, JSONObject body) {
        return new ApiResponse(true, code, message, body, null);
    }

    public static ApiResponse failure(int code, String message, JSONObject body, @Nullable String errorDetail) {
        return new ApiResponse(false, code, message, body, errorDetail);
    }
}
