/*
 * Runnable holding up to four objects and doing one of two unrelated jobs, chosen by taskType.
 * Type 0 delivers a downstream-format change to a media source listener, using the dispatcher's
 * window index. Any other type schedules an event on a transport. It looks up the named backend,
 * lets it decorate the record, saves that record through the retry policy's critical section, and
 * then reports success or the failure to the callback.
 */
package app.mediasource;

import app.billing.RealmSaveTask;

import app.io.backend.Backend;
import app.io.callbacks.ScheduleCallback;
import app.io.remote.RemoteBackend;
import app.io.store.EventStore;
import app.io.transfer.Dispatcher;
import app.io.transport.DeliveryContext;
import app.io.transport.EventRecord;

import java.util.logging.Logger;

public final class DispatchTask implements Runnable {
    public final int taskType;
    public final Object owner;
    public final Object target;
    public final Object subject;
    public final Object payload;

    public DispatchTask(Object owner, Object target, Object subject, Object payload, int taskType) {
        this.taskType = taskType;
        this.owner = owner;
        this.target = target;
        this.subject = subject;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0:
                // For type 0, owner is a MediaSourceEventDispatcher, target the listener, subject
                // the period id and payload the load data; the window index is read when the task
                // runs.
                int windowIndex = ((MediaSourceEventDispatcher) this.owner).windowIndex;
                ((MediaSourceEventListener) this.target).onDownstreamFormatChanged(windowIndex, (MediaPeriodId) this.subject, (LoadData) this.payload);
                break;
            default:
                // For any other type, owner is the Dispatcher, target the delivery context,
                // subject the callback and payload the record; casts outside the try block throw
                // out of run when the types do not match.
                DeliveryContext deliveryContext = (DeliveryContext) this.target;
                ScheduleCallback scheduleCallback = (ScheduleCallback) this.subject;
                EventRecord eventRecord = (EventRecord) this.payload;
                Dispatcher dispatcher = (Dispatcher) this.owner;
                dispatcher.getClass();
                Logger logger = Dispatcher.logger;
                try {
                    Backend backend = dispatcher.transport.lookup(deliveryContext.backendName);
                    if (backend != null) {
                        EventRecord decoratedRecord = ((RemoteBackend) backend).decorate(eventRecord);
                        EventStore eventStore = (EventStore) dispatcher.retryPolicy;
                        eventStore.runCritical(new RealmSaveTask(dispatcher, deliveryContext, decoratedRecord, 12));
                        // Null signals success; the callback runs after runCritical returns.
                        scheduleCallback.onScheduled(null);
                    } else {
                        // An unregistered backend is not thrown; it is logged and passed to the
                        // callback as the failure.
                        IllegalArgumentException illegalArgumentException = new IllegalArgumentException("Transport backend '" + deliveryContext.backendName + "' is not registered");
                        logger.warning(illegalArgumentException.getMessage());
                        scheduleCallback.onScheduled(illegalArgumentException);
                    }
                    break;
                } catch (Exception e) {
                    logger.warning("Error scheduling event " + e.getMessage());
                    scheduleCallback.onScheduled(e);
                    break;
                }
        }
    }
}
