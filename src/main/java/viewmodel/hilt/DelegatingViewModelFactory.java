/*
 * Routes each ViewModel request by class name. Names in hiltKeys go to an internal
 * HiltViewModelFactory built from the given components, and any other class goes to the wrapped
 * delegate factory. Both create overloads apply the same test, and the extras variant also passes
 * the extras through.
 */
package viewmodel.hilt;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import extras.ViewModelExtras;

import io.sentry.zzcg;

import java.util.Set;

public final class DelegatingViewModelFactory implements ViewModelProvider.Factory {
    public final ViewModelProvider.Factory delegate;
    public final HiltViewModelFactory hiltFactory;
    public final Set hiltKeys;

    public DelegatingViewModelFactory(Set set, ViewModelProvider.Factory delegate, zzcg components) {
        this.hiltKeys = set;
        this.delegate = delegate;
        this.hiltFactory = new HiltViewModelFactory(components);
    }

    @Override
    public final ViewModel create(Class cls) {
        if (this.hiltKeys.contains(cls.getName())) {
            return this.hiltFactory.create(cls);
        }
        return this.delegate.create(cls);
    }

    @Override
    public final ViewModel create(Class cls, ViewModelExtras extras) {
        if (this.hiltKeys.contains(cls.getName())) {
            return this.hiltFactory.create(cls, extras);
        }
        return this.delegate.create(cls, extras);
    }
}
