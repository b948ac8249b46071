/*
 * Serves as an abstract base whose two untyped fields, owner and helper, change meaning with the
 * constructor and helper method used. They can hold a context and a target class for building a
 * media-store loader, or a receiver and activity delegate for broadcast registration. They can
 * also hold an operation and cancel signal, or a context and a lazily created menu-item wrapper
 * cache. Subclasses supply the intent filter and event handling that registerReceiver and the
 * receiver rely on.
 */
package app.operation

import android.content.Context
import android.content.IntentFilter
import android.net.Uri
import android.view.MenuItem
import androidx.fragment.app.zzbd
import appcompat.ActivityDelegate
import collection.SimpleMap
import java.io.File
import loader.Loader
import loader.LoaderFactory
import loader.LoaderRegistry
import menuitem.CompatMenuItem
import menuview.MenuItemWrapper
import os.CancelSignal
import receiver.ActionReceiver

abstract class BaseOperation : LoaderFactory {

  var owner: Any? = null
  var helper: Any? = null

  constructor(owner: Any?, helper: Any?) {
    this.owner = owner
    this.helper = helper
  }

  constructor(context: Context) {
    this.owner = context
  }

  constructor(transformer: ActivityDelegate) {
    this.helper = transformer
  }

  abstract fun handleEvent(any: Any?)
  abstract fun createIntentFilter(): IntentFilter
  abstract fun getType(): Int
  abstract fun prepare()

  /**
   * Builds one loader for File and one for Uri data toward the same target class, then combines
   * them with owner as the context.
   */
  override fun create(registry: LoaderRegistry): Loader? {
    val dataClass = File::class.java as Class<*>
    val targetClass = helper as Class<*>?
    val fileLoader = registry.build(dataClass, targetClass)
    val uriLoader = registry.build(Uri::class.java, targetClass)
    val context = owner as Context?
    return MediaStoreLoader(context, fileLoader, uriLoader, targetClass)
  }

  fun unregisterReceiver() {
    val receiver = owner as ActionReceiver?
    if (receiver != null) {
      // Context.unregisterReceiver throws IllegalArgumentException for a receiver that is not
      // registered; that case is ignored, so calling this twice is harmless.
      try {
        (helper as ActivityDelegate).context.unregisterReceiver(receiver)
      } catch (_: IllegalArgumentException) {}
      owner = null
    }
  }

  fun cancelSignal() {
    val operation = owner as zzbd
    val signal = helper as CancelSignal
    val signals = operation.zze_2
    // Calls operation.zzb() only when this removal emptied the set, so it runs once, for the last
    // signal.
    if (signals.remove(signal) && signals.isEmpty()) {
      operation.zzb()
    }
  }

  fun wrapMenuItem(delegate: MenuItem?): MenuItem? = when (delegate) {
    is CompatMenuItem -> {
      // The cache is created on first use and stored in helper, so each CompatMenuItem maps to one
      // wrapper that later calls reuse.
      var cache = helper as SimpleMap?
      if (cache == null) {
        cache = SimpleMap()
        helper = cache
      }
      val existing = cache.getOrDefault(delegate, null) as MenuItem?
      existing ?: MenuItemWrapper(owner as Context?, delegate).also {
        cache.put(delegate, it)
      }
    }

    else -> delegate
  }

  fun matchesOperation(): Boolean {
    val operation = owner as zzbd
    val lifecycleState = androidx.fragment.app.zzz.zzc(operation.zzc.zzbe_2)
    val node = operation.zza_2
    // Returns true when both states are equal or neither is 2; states 1 and 3 match, while 2 and 1
    // do not.
    return lifecycleState == node || (lifecycleState != 2 && node != 2)
  }

  fun registerReceiver() {
    // Unregistering first keeps one receiver from being registered twice. Because that call clears
    // owner, a new ActionReceiver is created below whenever one was registered.
    unregisterReceiver()
    val intentFilter = createIntentFilter()
    // An empty filter leaves nothing registered.
    if (intentFilter.countActions() == 0) {
      return
    }
    if (owner as ActionReceiver? == null) {
      owner = ActionReceiver(7, this)
    }
    (helper as ActivityDelegate).context.registerReceiver(owner as ActionReceiver?, intentFilter)
  }

}
