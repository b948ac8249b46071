/*
 * Tracks a JSON writer's position. Each context has a type (1 is set by createChildArrayContext, 2
 * by createChildObjectContext, and any other value takes a third path), a parent link, and an
 * entry index that starts at -1. A writer calls writeFieldName and writeValue before each token
 * and acts on the int code returned. Each level caches one child, which is reset on reuse, so a
 * child's state holds only until its parent opens the next child. An optional SentryClient is
 * copied down to each new level and makes writeFieldName throw for a name it reports as a
 * duplicate.
 */
package app.json.context;

import app.telemetry.client.SentryClient;
import json.JsonGeneratorBase;
import json.JsonStreamContext;
import text.ErrorMessages;

import com.fasterxml.jackson.core.JsonGenerationException;

public final class JsonWriteContext extends JsonStreamContext {
    public Object currentValue;
    public JsonWriteContext child;
    /**
     * May be null, which turns the duplicate-name check off. A new child gets a copy of it rather
     * than sharing this one.
     */
    public SentryClient duplicateDetector;

    public String currentName;
    /**
     * In an object, true from writeFieldName until the matching writeValue. It rejects a second
     * name, or a value with no name before it.
     */
    public boolean expectingValue;

    public final JsonWriteContext parent;

    public JsonWriteContext(int i, JsonWriteContext jsonWriteContext, SentryClient sentryClient) {
        this.type = i;
        this.parent = jsonWriteContext;
        this.duplicateDetector = sentryClient;
        this._index = -1;
    }

    public JsonWriteContext(int i, JsonWriteContext jsonWriteContext, SentryClient sentryClient, Object obj) {
        this.type = i;
        this.parent = jsonWriteContext;
        this.duplicateDetector = sentryClient;
        this._index = -1;
        this.currentValue = obj;
    }

    @Override
    public final String getCurrentName() {
        return this.currentName;
    }

    @Override
    public final Object getCurrentValue() {
        return this.currentValue;
    }

    @Override
    public final JsonStreamContext getParent() {
        return this.parent;
    }

    @Override
    public final void setCurrentValue(Object obj) {
        this.currentValue = obj;
    }

    public final JsonWriteContext createChildArrayContext(Object obj) {
        SentryClient sentryClient;
        JsonWriteContext jsonWriteContext = this.child;
        if (jsonWriteContext == null) {
            SentryClient sentryClient2 = this.duplicateDetector;
            if (sentryClient2 == null) {
                sentryClient = null;
            } else {
                sentryClient = sentryClient2.copy();
            }
            JsonWriteContext jsonWriteContext2 = new JsonWriteContext(1, this, sentryClient, obj);
            this.child = jsonWriteContext2;
            return jsonWriteContext2;
        }
        // Reuse resets every per-structure field, so the old child's name, pending-name flag and
        // index do not carry into the new structure.
        jsonWriteContext.type = 1;
        jsonWriteContext._index = -1;
        jsonWriteContext.currentName = null;
        jsonWriteContext.expectingValue = false;
        jsonWriteContext.currentValue = obj;
        SentryClient sentryClient3 = jsonWriteContext.duplicateDetector;
        if (sentryClient3 != null) {
            // A reused detector has these three fields nulled. Its primary field is kept, and
            // writeFieldName passes it into the exception.
            sentryClient3.secondary = null;
            sentryClient3.tertiary = null;
            sentryClient3.quaternary = null;
        }
        return jsonWriteContext;
    }

    public final JsonWriteContext createChildObjectContext(Object obj) {
        SentryClient sentryClient;
        JsonWriteContext jsonWriteContext = this.child;
        if (jsonWriteContext == null) {
            SentryClient sentryClient2 = this.duplicateDetector;
            if (sentryClient2 == null) {
                sentryClient = null;
            } else {
                sentryClient = sentryClient2.copy();
            }
            JsonWriteContext jsonWriteContext2 = new JsonWriteContext(2, this, sentryClient, obj);
            this.child = jsonWriteContext2;
            return jsonWriteContext2;
        }
        jsonWriteContext.type = 2;
        jsonWriteContext._index = -1;
        jsonWriteContext.currentName = null;
        jsonWriteContext.expectingValue = false;
        jsonWriteContext.currentValue = obj;
        SentryClient sentryClient3 = jsonWriteContext.duplicateDetector;
        if (sentryClient3 != null) {
            sentryClient3.secondary = null;
            sentryClient3.tertiary = null;
            sentryClient3.quaternary = null;
        }
        return jsonWriteContext;
    }

    /**
     * Returns 4, changing nothing, when this is not an object or a name is already pending.
     * Otherwise it records the name and returns 0 for the first field (_index still -1) or 1 for
     * later ones. Example: in a new object, a name followed by a value leaves _index at 0, so the
     * next name returns 1.
     */
    public final int writeFieldName(String str) {
        try {
            if (this.type != 2 || this.expectingValue) {
                return 4;
            }
            this.expectingValue = true;
            // The name is stored before the duplicate check, so after a throw, currentName and
            // expectingValue already hold the rejected name.
            this.currentName = str;
            SentryClient sentryClient = this.duplicateDetector;
            if (sentryClient != null && sentryClient.isDuplicateId(str)) {
                Object obj = sentryClient.primary;
                throw new JsonGenerationException(ErrorMessages.concat("Duplicate field '", str, "'"), obj instanceof JsonGeneratorBase ? (JsonGeneratorBase) obj : null);
            }
            if (this._index < 0) {
                return 0;
            }
            return 1;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Advances _index and returns a code by context type. Object: 5 if no name is pending,
     * otherwise it clears the flag and returns 2. Array: 0 for the first element, then 1. Other
     * types: 0 for the first value, then 3. Example: a fresh array returns 0 and moves to 0, then
     * returns 1.
     */
    public final int writeValue() {
        int i;
        int currentType = this.type;
        if (currentType == 2) {
            if (!this.expectingValue) {
                return 5;
            }
            this.expectingValue = false;
            i = this._index;
            this._index = i + 1;
            return 2;
        } else if (currentType != 1) {
            i = this._index + 1;
            this._index = i;
            if (i != 0) {
                return 3;
            }
            return 0;
        } else {
            i = this._index;
            this._index++;
            if (i < 0) {
                return 0;
            }
        }
        return 1;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
