/*
 * Packs three two-argument callbacks into one class, chosen by kind and applied to target. Kind 0
 * sets the playlist fragment's isTabScrolling flag, which the kind-0 scroll listener clears when
 * scrolling goes idle. Kind 1 applies a chosen subscription to the options controller's data. Any
 * other kind checks a coroutine context element against the one stored in target and returns an
 * updated count.
 */
package app.playlistdetail

import com.zenvevio.auth.subscription.view.SubscriptionOptionsFragment
import com.zenvevio.auth.subscription.viewmodel.SubscriptionOptionsController
import com.zenvevio.data.Subscriptions
import com.zenvevio.playlistdetail.PlaylistDetailFragment
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.zzbf

class PlaylistCallbackLambda(val kind: Int, val target: Any) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                // Both arguments are only cast and their values are unused; only the flag write
                // has an effect.
                p1 as f6.zzg
                (p2 as Number).toInt()
                val fragment = target as PlaylistDetailFragment
                fragment.isTabScrolling = true
                return Unit
            }
            1 -> {
                val selectedSub = p1 as Subscriptions
                val isSelected = p2 as Boolean
                val controller = target as SubscriptionOptionsController
                val callbacks = controller.adapterCallbacks
                val fragment = callbacks as SubscriptionOptionsFragment

                fragment.selectedSubscription = selectedSub
                val controllerLazy = fragment.controllerLazy

                val currentData = controllerLazy.value.currentData
                // Every option loses its preselection, and the options whose productId equals the
                // chosen one are marked selected; with no current data, both newOption and the
                // copied data are null, so setData receives null.
                val newOption = currentData?.membershipOptionsList?.map {
                    it.copy(isPreselected = false, isSelected = it.productId == selectedSub.productId)
                }
                val selectedMembership = newOption?.firstOrNull { it.isSelected }?.description

                val controller2 = controllerLazy.value
                val list = controller2.currentData?.copy(
                    membershipPackageHeading = selectedMembership?.split("- ")?.filter { it.isNotBlank() } ?: listOf(),
                    membershipOptionsList = newOption ?: listOf()
                )
                controller2.setData(list)
                return Unit
            }
            else -> {
                val acc = (p1 as Number).toInt()
                val elem = p2 as CoroutineContext.Element
                val key = elem.key
                val previous = (target as cc.zzz).zzb[key]
                // For this key the element is checked by walking its parents rather than by
                // identity, and the count rises only when target holds a job under the key.
                if (key === kotlinx.coroutines.zzaa.zzb) {
                    val collectJob = previous as zzbf?
                    var emissionJob: zzbf? = elem as zzbf
                    // Walk up through scope coroutines until the collecting job or a non-scope job is reached
                    while (emissionJob != null) {
                        if (emissionJob === collectJob || emissionJob !is kotlinx.coroutines.internal.zzv) break
                        emissionJob = emissionJob.zzai()?.parent
                    }
                    if (emissionJob !== collectJob) {
                        throw IllegalStateException(
                            "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " +
                                emissionJob + ", expected child of " + collectJob +
                                ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                        )
                    }
                    return if (collectJob != null) acc + 1 else acc
                }
                // An element that is the same instance as the one stored under its key adds one,
                // so acc 3 becomes 4; any other instance yields Int.MIN_VALUE.
                val actual = if (elem !== previous) Int.MIN_VALUE else acc + 1
                return actual
            }
        }
    }
}
