/*
 * Describes the conditions for a request (network, battery, idle, storage and content triggers),
 * with value equality over every field. DEFAULT is a shared instance built in the static block.
 * equals and hashCode both read contentTriggers, so they require it to be non-null.
 */
package work;

import android.os.Build;

import app.solver.EnumOrdinals;

public final class RequestOptions {
    public static final RequestOptions DEFAULT;
    public boolean batteryNotLow;
    public long contentTriggerDelay;
    public long contentTriggerMaxDelay;
    public ListenerSet contentTriggers;
    public boolean deviceIdle;
    public boolean networkRequired;
    public int requiredNetworkType;
    public boolean storageNotLow;

    static {
        ListenerSet listenerSet = new ListenerSet();
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.networkRequired = false;
        int i = Build.VERSION.SDK_INT;
        requestOptions.batteryNotLow = false;
        requestOptions.requiredNetworkType = 1;
        requestOptions.deviceIdle = false;
        requestOptions.storageNotLow = false;
        // The constructor already sets these three fields to the same -1 values and an empty
        // ListenerSet, so below API 24 DEFAULT still ends up equal to one built on a newer level.
        if (i >= 24) {
            requestOptions.contentTriggerDelay = -1;
            requestOptions.contentTriggerMaxDelay = -1;
            requestOptions.contentTriggers = listenerSet;
        }
        DEFAULT = requestOptions;
    }

    public RequestOptions() {
        this.requiredNetworkType = 1;
        this.contentTriggerDelay = -1;
        this.contentTriggerMaxDelay = -1;
        this.contentTriggers = new ListenerSet();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || RequestOptions.class != obj.getClass()) {
            return false;
        }
        RequestOptions requestOptions = (RequestOptions) obj;
        if (this.networkRequired != requestOptions.networkRequired || this.batteryNotLow != requestOptions.batteryNotLow || this.deviceIdle != requestOptions.deviceIdle || this.storageNotLow != requestOptions.storageNotLow || this.contentTriggerDelay != requestOptions.contentTriggerDelay || this.contentTriggerMaxDelay != requestOptions.contentTriggerMaxDelay || this.requiredNetworkType != requestOptions.requiredNetworkType) {
            return false;
        }
        return this.contentTriggers.equals(requestOptions.contentTriggers);
    }

    @Override
    public final int hashCode() {
        // Folds the fields in the same order as equals with multiplier 31, starting from the
        // network type mapped through EnumOrdinals.
        int hash = ((((((((EnumOrdinals.ordinal(this.requiredNetworkType) * 31) + (this.networkRequired ? 1 : 0)) * 31) + (this.batteryNotLow ? 1 : 0)) * 31) + (this.deviceIdle ? 1 : 0)) * 31) + (this.storageNotLow ? 1 : 0)) * 31;
        // Each long is folded as its high half XOR its low half; for the default -1 that gives
        // 0xFFFFFFFF ^ 0xFFFFFFFF = 0, so unset delays add nothing to the hash.
        long delay = this.contentTriggerDelay;
        long maxDelay = this.contentTriggerMaxDelay;
        return this.contentTriggers.observers.hashCode() + ((((hash + ((int) (delay ^ (delay >>> 32)))) * 31) + ((int) (maxDelay ^ (maxDelay >>> 32)))) * 31);
    }

    /**
     * Skips all initialisers, leaving contentTriggers null and the numeric fields at zero, unlike
     * the no-argument constructor.
     */
    public RequestOptions(int i) {
    }
}
