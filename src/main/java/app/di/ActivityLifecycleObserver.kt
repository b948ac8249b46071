/*
 * Forwards activity creation and destruction to a per-activity ActivityHolder taken from the Hilt
 * component graph. For each of the two callbacks, findHolder looks up the holder and runAction
 * invokes an ActivityAction carrying the activity and a code: 0 for created, 1 for destroyed.
 * Activities that are not Hilt component managers yield a null holder and are skipped. The other
 * lifecycle callbacks do nothing.
 */
package app.di

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.bridge2.ActivityAction
import app.bridge2.ActivityHolder
import dagger.hilt.EntryPoints
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint
import dagger.hilt.internal.GeneratedComponentManager

class ActivityLifecycleObserver : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        runAction(
            findHolder(activity),
            ActivityAction(activity, 0)
        )
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        runAction(
            findHolder(activity),
            ActivityAction(activity, 1)
        )
    }

    /**
     * Only activities implementing GeneratedComponentManager are looked up. The two unchecked
     * casts that follow throw ClassCastException if the entry point or the provided holder has
     * another type.
     */
    private fun findHolder(activity: Activity): ActivityHolder? =
        (activity as? GeneratedComponentManager<*>)?.let {
            EntryPoints.get(activity, ActivityEntryPoint::class.java)
                .let { entryPoint -> entryPoint as ViewModelFactoryComponent }
                .let { factoryComponent ->
                    factoryComponent.activityComponent.activityHolderProvider.get() as ActivityHolder
                }
        }

    private fun runAction(
        obj: ActivityHolder?,
        action: ActivityAction
    ) {
        if (obj != null) {
            action.invoke(obj)
        }
    }
}
