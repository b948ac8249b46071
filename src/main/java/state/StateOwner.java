/*
 * Extends zzw with one accessor that returns a StateStore.
 */
package state;

import androidx.lifecycle.zzw;

public interface StateOwner extends zzw {
    StateStore getOwner();
}
