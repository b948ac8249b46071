/*
 * Wraps a HashSet of observers, with equality and hash code defined by that set's contents; only
 * another ListenerSet can compare equal.
 */
package work;

import java.util.HashSet;

public final class ListenerSet {
    public final HashSet observers;

    public ListenerSet() {
        this.observers = new HashSet();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ListenerSet.class != obj.getClass()) {
            return false;
        }
        return this.observers.equals(((ListenerSet) obj).observers);
    }

    @Override
    public final int hashCode() {
        return this.observers.hashCode();
    }
}
