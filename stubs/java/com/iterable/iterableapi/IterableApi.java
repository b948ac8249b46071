// Stand-in for Iterable's Android SDK (com.iterable:iterableapi), which no registry here serves. The app uses
// Iterable for marketing events, a service that is not rebuilt here: the stand-in keeps the member's email and
// the events the app tracks in memory (for tests to read) and sends nothing.
package com.iterable.iterableapi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class IterableApi {

    /** An event the app tracked: its name and data fields. */
    public static final class TrackedEvent {
        public final String eventName;
        public final JSONObject dataFields;

        TrackedEvent(String eventName, JSONObject dataFields) {
            this.eventName = eventName;
            this.dataFields = dataFields;
        }
    }

    private static final IterableApi sharedInstance = new IterableApi();

    private String email;
    private final List<TrackedEvent> trackedEvents = Collections.synchronizedList(new ArrayList<>());

    public static IterableApi getInstance() {
        return sharedInstance;
    }

    /** The member the following events belong to (null: none). */
    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    public void track(String eventName, JSONObject dataFields) {
        trackedEvents.add(new TrackedEvent(eventName, dataFields));
    }

    public List<TrackedEvent> getTrackedEvents() {
        return new ArrayList<>(trackedEvents);
    }
}
