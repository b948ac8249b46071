/*
 * Contract for sending channel messages with optional callbacks, sending channel events, and
 * flushing.
 */
package app.web;

import org.json.JSONObject;

public interface BridgeListener {
    void sendMessage(String channel, String action, JSONObject payload, String callbackId, Callback callback);

    void flush();

    void sendEvent(String channel, String action, String value, JSONObject payload);
}
