/*
 * Describes one API call by key, resource path, request type, auth token and JSON data, with an
 * optional result callback and a mode that starts as ONLINE. toJson and fromJson convert the five
 * data fields to and from a JSONObject so a request can be rebuilt later; a rebuilt request has no
 * listener and the default mode.
 */
package app.web;

import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

import app.logging.Logger;

public final class ApiRequest {

    public final String apiKey;
    public final String resourcePath;
    /**
     * Not final, so a listener can be attached or replaced after construction; it is never
     * serialized.
     */
    public @Nullable
    Callback listener;
    public final JSONObject data;
    public final String requestType;
    public final String authToken;
    public RequestMode mode = RequestMode.ONLINE;

    // GET request
    public ApiRequest(String apiKey, String resourcePath, JSONObject data, String authToken,
            @Nullable Callback listener) {
        this.apiKey = apiKey;
        this.resourcePath = resourcePath;
        this.data = data;
        this.requestType = "GET";
        this.authToken = authToken;
        this.listener = listener;
    }

    // Request without a listener, with an explicit request type
    public ApiRequest(String apiKey, String resourcePath, JSONObject data, String requestType,
            String authToken) {
        this.apiKey = apiKey;
        this.resourcePath = resourcePath;
        this.data = data;
        this.requestType = requestType;
        // listener stays null here, and fromJson builds its requests through this constructor.
        this.authToken = authToken;
    }

    /**
     * Converts the current state of the request to a JSONObject. Doesn't include the listener.
     */
    public JSONObject toJson() throws JSONException {
        final var homeAppUrl = new JSONObject();
        homeAppUrl.put("apiKey", this.apiKey);
        homeAppUrl.put("resourcePath", this.resourcePath);
        // If authToken is null, org.json's put removes the key instead of storing it, which is why
        // fromJson treats the key as optional.
        homeAppUrl.put("authToken", this.authToken);
        homeAppUrl.put("requestType", this.requestType);
        homeAppUrl.put("data", this.data);
        return homeAppUrl;
    }

    /**
     * Complementary static factory for toJson()
     */
    public static @Nullable
    ApiRequest fromJson(JSONObject jsonObject) {
        try {
            final var apiKey = jsonObject.getString("apiKey");
            final var resourcePath = jsonObject.getString("resourcePath");
            final var requestType = jsonObject.getString("requestType");

            // A missing authToken becomes an empty string rather than null.
            String authToken = "";
            if (jsonObject.has("authToken")) {
                authToken = jsonObject.getString("authToken");
            }

            // JSONObject is required for data
            final var data = jsonObject.getJSONObject("data");

            return new ApiRequest(apiKey, resourcePath, data, requestType, authToken);
        } catch (JSONException e) {
            Logger.error("IterableApiRequest", "Failed to create Iterable request from JSON");
            // Any missing or wrongly typed apiKey, resourcePath, requestType or data ends here, so
            // callers must handle a null result.
            return null;
        }
    }

}
