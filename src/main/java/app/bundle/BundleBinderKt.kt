/*
 * Adds a Bundle extension that forwards binder puts to putBinder.
 */
package app.bundle

import android.os.Bundle
import android.os.IBinder

public fun Bundle.putBinderCompat(key: String, binder: IBinder?): Unit =
    putBinder(key, binder)
