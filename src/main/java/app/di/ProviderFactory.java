package app.di;

import app.bridge2.ActivityHolder;
import inject.Provider2;
import viewmodel.hilt.CloseableRegistry;

/**
 * Each get returns a new object. Any id other than 0 or 1 throws AssertionError carrying the id.
 */
public final class ProviderFactory implements Provider2 {

    public final int id;

    public ProviderFactory(int id) {
        this.id = id;
    }

    @Override
    public final Object get() {
        switch (this.id) {
            case 0: return new CloseableRegistry();
            case 1: return new ActivityHolder();
            default: throw new AssertionError(id);
        }
    }
}
