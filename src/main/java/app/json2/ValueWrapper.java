/*
 * Wraps a TypeDescriptor together with a validity flag computed once, at construction, by
 * TypeSupport.isSupported.
 */
package app.json2;

import app.checks.TypeSupport;

import app.player.TypedHolder;

import app.reflect.TypeDescriptor;

public final class ValueWrapper extends TypedHolder {
    public final boolean isValid;
    public final TypeDescriptor value;

    public ValueWrapper(TypeDescriptor typeDescriptor) {
        super(7);
        this.value = typeDescriptor;
        boolean supported = TypeSupport.isSupported(typeDescriptor);
        this.isValid = supported;
        // An unsupported descriptor is still stored and returned by getValue, but it is reported
        // through TypeSupport and marked invalid.
        if (supported) {
            return;
        }
        TypeSupport.reportUnsupported(typeDescriptor);
    }

    @Override
    public final boolean isValid() {
        return this.isValid;
    }

    @Override
    public final TypeDescriptor getValue() {
        return this.value;
    }
}
