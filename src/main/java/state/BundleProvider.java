/*
 * Supplies a Bundle through its single method.
 */
package state;

import android.os.Bundle;

public interface BundleProvider {
    Bundle getBundle();
}
