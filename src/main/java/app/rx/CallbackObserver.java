/*
 * Observer that passes items and errors to two supplied consumers and also serves as the
 * disposable for its own subscription. The atomic reference holds the upstream disposable until a
 * terminal event or dispose puts DISPOSED there; after that, onNext and onComplete do nothing and
 * onError goes to ErrorPlugins. Failures thrown by the callbacks are rethrown only when fatal;
 * otherwise they go to onError or ErrorPlugins.
 */
package app.rx;

import app.profileinstaller.NoOpProfileCallbacks;

import callbacks.Action;
import callbacks.Consumer;

import defaults.Functions;

import disposables.Disposable;

import disposal.DisposableHelper;

import errors.ExceptionUtils;

import io.reactivex.exceptions.CompositeException;

import java.util.concurrent.atomic.AtomicReference;

import observers.Observer;

import plugins.ErrorPlugins;

public final class CallbackObserver extends AtomicReference implements Observer, Disposable {
    public final Consumer onErrorAction;
    public final Action onCompleteAction;
    public final Consumer onNextAction;
    public final Consumer onSubscribeAction;

    public CallbackObserver(Consumer onNext, Consumer onError) {
        super();
        // The completion and subscribe actions are fixed to the shared defaults from Functions;
        // only the next and error consumers come from the caller.
        io.sentry.hints.zze emptyAction = Functions.EMPTY_ACTION;
        NoOpProfileCallbacks noOpProfileCallbacks = Functions.EMPTY_CONSUMER;
        this.onNextAction = onNext;
        this.onErrorAction = onError;
        this.onCompleteAction = emptyAction;
        this.onSubscribeAction = noOpProfileCallbacks;
    }

    @Override
    public final void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public final void onComplete() {
        if (get() != DisposableHelper.DISPOSED) {
            // Marked as disposed before the action runs, so an error raised during or after
            // completion goes to ErrorPlugins instead of the error consumer.
            lazySet(DisposableHelper.DISPOSED);
            try {
                this.onCompleteAction.run();
            } catch (Throwable th) {
                ExceptionUtils.throwIfFatal(th);
                ErrorPlugins.onError(th);
            }
        }
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        if (DisposableHelper.setOnce(this, disposable)) {
            try {
                this.onSubscribeAction.accept(this);
            } catch (Throwable th) {
                ExceptionUtils.throwIfFatal(th);
                // Upstream is disposed before onError, so the subscription is already cancelled
                // when the error consumer receives the failure.
                disposable.dispose();
                onError(th);
            }
        }
    }

    @Override
    public final void onError(Throwable th) {
        if (get() == DisposableHelper.DISPOSED) {
            ErrorPlugins.onError(th);
            return;
        }
        lazySet(DisposableHelper.DISPOSED);
        try {
            this.onErrorAction.accept(th);
        } catch (Throwable th2) {
            ExceptionUtils.throwIfFatal(th2);
            // The original error and the consumer's own failure are reported together as one
            // composite.
            ErrorPlugins.onError(new CompositeException(th, th2));
        }
    }

    @Override
    public final void onNext(Object obj) {
        if (get() != DisposableHelper.DISPOSED) {
            try {
                this.onNextAction.accept(obj);
            } catch (Throwable th) {
                ExceptionUtils.throwIfFatal(th);
                ((Disposable) get()).dispose();
                onError(th);
            }
        }
    }
}
