/*
 * Creates a fresh object on each get, chosen by id: 0 gives a RetainedLifecycleImpl, 1 an
 * ActivityHolder, and any other id throws AssertionError carrying the id. Callers such as
 * DoubleCheck wrappers do any caching.
 */
package app.di;

import app.bridge2.ActivityHolder;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.Provider;

public final class ProviderFactory implements Provider<Object> {

    public final int id;

    public ProviderFactory(int id) {
        this.id = id;
    }

    @Override
    public final Object get() {
        switch (this.id) {
            case 0: return new RetainedLifecycleImpl();
            case 1: return new ActivityHolder();
            default: throw new AssertionError(id);
        }
    }
}
