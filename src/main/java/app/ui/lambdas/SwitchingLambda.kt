/*
 * Packs many unrelated one-argument callbacks into one function class. invoke switches on
 * caseIndex and casts receiver, extra and the argument to the types that branch expects. The
 * branches cover several jobs: caption visibility on player screens, and enum-entry and
 * nested-class lookup for deserialized and reflected class descriptors. They also launch
 * subscription purchases, unlock a mutex, check JSON member nullability, read a value cache, and
 * build navigation options and back-stack entries. The last ones handle double-back exit on the
 * home screen and choice membership. The instance keeps no mutable state of its own, and the
 * caseIndex given at construction must match what is stored in receiver and extra, or the casts
 * throw ClassCastException.
 */
package app.ui.lambdas

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import app.billing.LaunchBillingFlow
import app.billing.MultiLambda
import app.cache.ValueCache
import app.choice.Choice
import app.common.KotlinClassReader
import app.common.makeSnackbar
import app.deserialization.DeserializationComponents
import app.deserialized.DeserializedClass
import app.deserialized.LazyAnnotations
import app.descriptor.EnumEntryClass
import app.descriptor.MethodDescriptor
import descriptor.util.DescriptorUtils
import app.dispatch.HandlerDispatcher
import app.enumentries.EnumEntries
import app.header.HeaderKind
import app.holder.TaggedValue
import app.home.HomeFragmentCallback
import app.homebinding.HomeBinding
import app.javaresolve.JavaComponents
import app.jsonintrospect.AnnotatedField
import app.jsonintrospect.AnnotatedMember
import app.jsonintrospect.AnnotatedMethod
import app.jsonintrospect.AnnotatedParameter
import app.jsonmodule.NamesIntrospector
import app.jsontype.CollectionLikeType
import app.jsontype.MapLikeType
import app.kotlinclass.KotlinClassFile
import app.lazyscope.ClassFound
import app.lazyscope.ClassMemberScope
import app.lazyscope.ClassNotFound
import app.lazyscope.ClassRequest
import app.lazyscope.LazyClassDescriptor
import app.lazyscope.PackageScope
import app.lazyscope.ScopeLambda
import app.lazyscope.SyntheticClass
import app.loader.ClassLoading
import app.lookup.ClassLookup
import app.model.SourceElement
import app.names.ClassId
import app.names.Name
import app.navigation.NavBackStackEntry
import app.navigation.NavDestination
import app.navigation.NavGraph
import app.navigation.NavOptions
import app.navigation.NavOptionsBuilder
import app.navigation.NavigationHost
import app.navigation.Navigator
import app.navstate.BackStackEntries
import app.reflect.ReflectClassIds
import app.reflect.ReflectJavaClass
import app.reflect.ReflectJavaField
import motion.RetrofitBuilder
import app.scalar.ScalarContext
import app.storage.LazyValue
import app.storage.LockBasedStorage
import app.tasks.TaskRunnable
import app.ui.binding.ListBinding
import app.view.binding.PlayerBinding
import com.zenvevio.auth.subscription.view.SubscriptionOptionsFragment
import com.zenvevio.data.Subscriptions
import com.zenvevio.home.HomeFragment
import com.zenvevio.lifestyle.detail.LifeStyleDetailFragment
import com.zenvevio.vdp.VideoDetailFragment
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.sync.MutexImpl

/** Shared one-argument function object; [caseIndex] selects which behaviour runs on the captured values. */
class SwitchingLambda(
    @JvmField val receiver: Any?,
    @JvmField val caseIndex: Int,
    @JvmField val extra: Any?,
) : Lambda<Any?>(1),
    (Any?) -> Any? {
    /**
     * Cases 2, 3, 7, 8, 9 and 14 ignore the argument p and act only on the captured receiver and
     * extra.
     */
    override fun invoke(p: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val visible = p as Boolean
                val captionControl = (receiver as PlayerBinding).playerCaptionControl
                val fragment = extra as LifeStyleDetailFragment
                // The caption control is shown only when the controls are visible and the player
                // control view model reports subtitles. For example, visible=true with no
                // subtitles gives GONE.
                captionControl.visibility =
                    if (visible && fragment.playerControlViewModel.hasSubtitles()) View.VISIBLE else View.GONE
                // Hiding the controls also dismisses any open popup; a null popupWindow is
                // skipped.
                if (!visible) fragment.popupWindow?.dismiss()
                return Unit
            }
            1 -> {
                val name = p as Name
                val entries = receiver as EnumEntries
                // The entry proto is found by name. A name with no proto returns null, so no enum
                // entry class is built.
                val proto = (entries.protosByName as LinkedHashMap<*, *>)[name]
                if (proto != null) {
                    val descriptor = extra as DeserializedClass
                    // The entry class shares the enum's memberNames lazy value. Its annotations
                    // are wrapped in LazyAnnotations built from the descriptor's storage manager
                    // and MultiLambda case 2 over the proto.
                    return EnumEntryClass.create(
                        (descriptor.context.components as DeserializationComponents).storageManager,
                        descriptor,
                        name,
                        entries.memberNames as LazyValue,
                        LazyAnnotations(
                            (descriptor.context.components as DeserializationComponents).storageManager,
                            MultiLambda(descriptor, 2, proto),
                        ),
                        SourceElement.NONE,
                    )
                }
                return null
            }
            2 -> {
                val fragment = receiver as SubscriptionOptionsFragment
                val productId: String? = fragment.subscriptions?.productDetails?.productId
                // A purchase starts only for a non-blank product id. A null or blank id instead
                // shows a snackbar on the list binding's root view.
                if (productId != null && !productId.isBlank()) {
                    val model = fragment.viewModel
                    val subscriptions = fragment.subscriptions
                    val activity = fragment.activity as Activity
                    // Stores the subscriptions in the view model, falling back to a new
                    // Subscriptions object when they are null.
                    model.subscription = subscriptions ?: Subscriptions()
                    // The assertion relies on productDetails having been non-null when productId
                    // was read above.
                    val productDetails = subscriptions?.productDetails!!
                    // Takes the first offer's token; with no offers or no token, the empty-string
                    // default is passed.
                    val offerToken = subscriptions.productDetails?.offers?.firstOrNull()?.offerToken ?: ""
                    val billingManager = model.billingManager
                    // The billing manager runs the launch task, which receives the product, the
                    // token, the manager itself and the hosting activity.
                    billingManager.execute(LaunchBillingFlow(productDetails, offerToken, billingManager, activity))
                } else {
                    val rootView = (extra as ListBinding).rootView
                    val message = fragment.requireContext().getString(2131952198)
                    rootView.makeSnackbar(message)
                }
                return Unit
            }
            3 -> {
                (receiver as HandlerDispatcher).handler.removeCallbacks(extra as Runnable)
                return Unit
            }
            4 -> {
                val accessorName = p as Name
                val function = receiver as MethodDescriptor
                // When the accessor name equals the function's own name, that one function is the
                // result. Otherwise the scope's own methods with that name come first, followed by
                // those found in supertypes.
                return if (function.name == accessorName) {
                    listOf(function)
                } else {
                    val scope = extra as ClassMemberScope
                    scope.methodsByName(accessorName) + scope.methodsFromSupertypes(accessorName)
                }
            }
            5 -> {
                val name = p as Name
                val scope = receiver as ClassMemberScope
                val context = extra as RetrofitBuilder
                // Names that are not nested classes are tried as enum entries, and a name with no
                // matching enum field returns null.
                if (!(scope.nestedClassNames() as Set<*>).contains(name)) {
                    val field = (scope.enumFields() as Map<*, *>)[name] as ReflectJavaField?
                    if (field != null) {
                        val storage = (context.components as JavaComponents).storageManager as LockBasedStorage
                        // The entry's member names are computed through a LazyValue on the
                        // lock-based storage, using ScopeLambda case 2 over this scope.
                        val memberNames = LazyValue(storage, ScopeLambda(scope, 2))
                        val components = context.components as JavaComponents
                        val annotations = com.google.android.gms.internal.play_billing.zzy.zzbv(context, field)
                        val source = components.sourceFactory.source(field)
                        return EnumEntryClass.create(
                            components.storageManager,
                            scope.ownerDescriptor,
                            name,
                            memberNames,
                            annotations,
                            source,
                        )
                    }
                    return null
                }
                // Nested class: load it through the class loader by its binary name
                val classFinder = (context.components as JavaComponents).classFinder
                val owner = scope.ownerDescriptor
                // The assertion requires the owner descriptor to have a class id; the nested id
                // appends the requested name to it.
                val nestedId = DescriptorUtils.getClassId(owner)!!.createNested(name)
                val packageFqName = nestedId.packageFqName
                val relativeName = nestedId.relativeClassName.asString().replace('.', '$')
                // Nested segments are joined with '$'. For example, package a.b with relative name
                // Outer.Inner gives a.b.Outer$Inner, while a root package uses the relative name
                // alone.
                val binaryName = if (!packageFqName.isRoot()) packageFqName.asString() + "." + relativeName else relativeName
                // A class the loader cannot find yields null; a loaded one is wrapped as a
                // reflected class inside a lazy descriptor owned by the scope's owner.
                val loaded = ClassLoading.tryLoadClass(classFinder.classLoader as ClassLoader, binaryName)
                val reflectClass = if (loaded != null) ReflectJavaClass(loaded) else null
                if (reflectClass != null) {
                    return LazyClassDescriptor(context, owner, reflectClass, null)
                }
                return null
            }
            6 -> {
                val request = p as ClassRequest
                val scope = receiver as PackageScope
                val classId = ClassId(scope.packageFragment.fqName, request.name)
                val context = extra as RetrofitBuilder
                val knownClass = request.knownClass
                // A request that already carries a known class is loaded by its fq name and read
                // directly as a Kotlin class. Otherwise the Kotlin class finder is asked by class
                // id.
                val found: TaggedValue? =
                    if (knownClass != null) {
                        val kotlinClassFinder = (context.components as JavaComponents).kotlinClassFinder
                        val loaded = ClassLoading.tryLoadClass(
                            kotlinClassFinder.classLoader as ClassLoader,
                            knownClass.fqName.asString(),
                        )
                        if (loaded != null) {
                            val kotlinClass = KotlinClassReader.read(loaded)
                            if (kotlinClass != null) TaggedValue(26, kotlinClass) else null
                        } else {
                            null
                        }
                    } else {
                        (context.components as JavaComponents).kotlinClassFinder.findKotlinClass(classId)
                    }
                val kotlinClass = if (found == null) null else found.value as KotlinClassFile?
                val kotlinClassId = if (kotlinClass == null) null else ReflectClassIds.classIdOf(kotlinClass.klass)
                // Work continues only when no Kotlin class was found, or when its class id is
                // top-level and not local. A nested or local Kotlin class falls to the final null.
                if (kotlinClassId == null || kotlinClassId.relativeName.parent().isRoot() && !kotlinClassId.isLocal) {
                    var lookup: ClassLookup = ClassNotFound
                    if (kotlinClass != null) {
                        // Only CLASS-kind headers are deserialized. Any other kind marks the
                        // lookup SyntheticClass, which returns null without trying reflection.
                        if (kotlinClass.header.kind as HeaderKind == HeaderKind.CLASS) {
                            val resolver = (scope.context.components as JavaComponents).descriptorResolver
                            val classData = resolver.readClassData(kotlinClass)
                            val descriptor =
                                if (classData == null) {
                                    null
                                } else {
                                    resolver.components.classDeserializer.deserialize(
                                        ReflectClassIds.classIdOf(kotlinClass.klass),
                                        classData,
                                    )
                                }
                            // If the class data cannot be read or deserialization yields null,
                            // lookup stays ClassNotFound and the Java fallback below runs.
                            if (descriptor != null) {
                                lookup = ClassFound(descriptor)
                            }
                        } else {
                            lookup = SyntheticClass
                        }
                    }
                    when (lookup) {
                        is ClassFound -> return lookup.descriptor
                        is SyntheticClass -> return null
                        is ClassNotFound -> {
                            // The Java fallback reuses the known class when present. Otherwise it
                            // loads by binary name, built the same way as in case 5.
                            val reflectClass = knownClass ?: run {
                                val classFinder = (context.components as JavaComponents).classFinder
                                val packageFqName = classId.packageFqName
                                val relativeName = classId.relativeClassName.asString().replace('.', '$')
                                val binaryName =
                                    if (!packageFqName.isRoot()) packageFqName.asString() + "." + relativeName else relativeName
                                val loaded = ClassLoading.tryLoadClass(classFinder.classLoader as ClassLoader, binaryName)
                                if (loaded != null) ReflectJavaClass(loaded) else null
                            }
                            if (reflectClass != null) {
                                val fqName = reflectClass.fqName
                                if (fqName != null && !fqName.isRoot()) {
                                    val packageFragment = scope.packageFragment
                                    // The class is accepted only when its direct parent fq name is
                                    // this package. For example, a.b.C passes in package a.b,
                                    // while a class in a subpackage gives null.
                                    if (fqName.parent() == packageFragment.fqName) {
                                        return LazyClassDescriptor(context, packageFragment, reflectClass, null)
                                    }
                                }
                            }
                            return null
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                return null
            }
            7 -> {
                // Unlocks the mutex for the owner recorded in the captured continuation.
                val owner = (extra as MutexImpl.CancellableContinuationWithOwner).owner
                (receiver as MutexImpl).unlock(owner)
                return Unit
            }
            8 -> {
                (receiver as MutexImpl).unlock(extra)
                return Unit
            }
            9 -> {
                val introspector = receiver as NamesIntrospector
                val annotated = extra as AnnotatedMember
                return try {
                    // When the introspector turns null collections or maps into empty ones,
                    // members of those types report false.
                    if (introspector.nullToEmptyCollection && annotated.type is CollectionLikeType) {
                        false
                    } else if (introspector.nullToEmptyMap && annotated.type is MapLikeType) {
                        false
                    } else if (com.bumptech.glide.zze.zzs(annotated.member.declaringClass)) {
                        when (annotated) {
                            is AnnotatedField -> NamesIntrospector.isRequiredField(introspector, annotated)
                            is AnnotatedMethod -> NamesIntrospector.isRequiredMethod(introspector, annotated)
                            is AnnotatedParameter -> NamesIntrospector.isRequiredParameter(introspector, annotated)
                            else -> null
                        }
                    } else {
                        // Other member kinds, classes that fail the check, and checks that throw
                        // UnsupportedOperationException all give null.
                        null
                    }
                } catch (_: UnsupportedOperationException) {
                    null
                }
            }
            10 -> {
                val index = (p as Number).toInt()
                // Returns the cached slot at the index. The captured function computes a value
                // only when the slot is null, and this line does not store the result back into
                // the cache.
                return (receiver as ValueCache).values[index] ?: (extra as (Int) -> Any?).invoke(index)
            }
            11 -> {
                val builder = p as NavOptionsBuilder
                // The options get enter and exit animations of 0 and pop animations of -1.
                with(builder.options) {
                    enterAnim = 0
                    exitAnim = 0
                    popEnterAnim = -1
                    popExitAnim = -1
                }
                val destination = receiver as NavDestination
                if (destination is NavGraph) {
                    val host = extra as NavigationHost
                    // Leaving the current graph: pop up to the start destination of the host's graph
                    val changingGraph = generateSequence<NavDestination>(destination) { it.parent }
                        .none { it == host.currentDestination?.parent }
                    if (changingGraph) {
                        builder.popUpToId = com.bumptech.glide.zze.zzl(host.graph).id
                        builder.popUpToInclusive = true
                    }
                }
                return Unit
            }
            12 -> {
                val entry = p as NavBackStackEntry
                // A destination that is not a NavDestination, or a null navigate result, returns
                // null.
                val destination = entry.destination as? NavDestination ?: return null
                val arguments = entry.arguments
                val navOptions = extra as NavOptions?
                val navigator = receiver as Navigator
                val navigated = navigator.navigate(destination, arguments, navOptions) ?: return null
                // If the navigator lands on the same destination, the original entry is reused.
                // Otherwise a new entry is built for the returned destination, with default
                // arguments merged into the entry's arguments and the host's context, lifecycle
                // state and view model.
                return if (navigated == destination) {
                    entry
                } else {
                    val state = navigator.state
                    val newArguments = navigated.addInDefaultArgs(entry.arguments)
                    val host = state.host
                    BackStackEntries.create(host.context, navigated, newArguments, host.hostLifecycleState, host.viewModel)
                }
            }
            13 -> {
                // This applies the same caption and popup rule as case 0, for the video detail
                // screen.
                val visible = p as Boolean
                val captionControl = (receiver as PlayerBinding).playerCaptionControl
                val fragment = extra as VideoDetailFragment
                captionControl.visibility =
                    if (visible && fragment.playerControlViewModel.hasSubtitles()) View.VISIBLE else View.GONE
                if (!visible) fragment.popupWindow?.dismiss()
                return Unit
            }
            14 -> {
                val fragment = receiver as HomeFragment
                // A first back press sets backPressedOnce and shows a snackbar anchored to
                // snackbarAnchor. It then posts HomeFragmentCallback case 1 on the main looper
                // after 2000 ms. A press while the flag is set finishes the activity.
                if (fragment.backPressedOnce) {
                    val activity = fragment.activity
                    // finish is skipped while the activity is already finishing, and a null
                    // activity makes the ?. call do nothing.
                    if (activity == null || !activity.isFinishing) {
                        fragment.activity?.finish()
                    }
                } else {
                    fragment.backPressedOnce = true
                    val rootView = (extra as HomeBinding).rootView
                    val message = fragment.getString(2131952201)
                    val anchor = fragment.mainBinding.snackbarAnchor
                    rootView.makeSnackbar(message, anchorView = anchor, backgroundColor = 2131100303)
                    val resetExit = HomeFragmentCallback(fragment, 1)
                    Handler(Looper.getMainLooper()).postDelayed(TaskRunnable(11, resetExit), 2000L)
                }
                return Unit
            }
            else -> {
                val choice = p as Choice
                // Any other index, including 15 from the four-argument constructor, returns
                // whether the choice's values contain the captured string.
                return choice.values.contains(extra as String)
            }
        }
    }

    /**
     * Builds case 15, keeping list as receiver and text as the string that case 15 looks for.
     */
    constructor(set: Set<*>, context: ScalarContext, list: List<*>, text: String) : this(
        list,
        15,
        text,
    )

    /**
     * Builds case 8, which unlocks the given mutex with a null owner.
     */
    constructor(mutex: MutexImpl) : this(mutex, 8, null)
}
