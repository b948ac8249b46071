/*
 * One callable class serves two jobs, chosen by an integer mode that each public constructor
 * fixes. In mode 0 it takes a reflective Field and picks a FieldAccessor variant. The choice rests
 * on the HomeUiState, the kinds of the enclosing declarations, the field's static modifier and two
 * AccessPolicy flags. In mode 1 it ignores its argument and builds a new PlaylistViewState from
 * the view model's current state and a Success result. The fields model, source and items are
 * typed Any and cast back by mode, so each branch works only with the data its own constructor
 * supplied.
 */
package app.playlist

import annotation.proxy.BoundFieldAccessor
import annotation.proxy.CachedFieldAccessor
import annotation.proxy.FieldAccessor
import annotation.proxy.InstanceFieldAccessor
import annotation.proxy.PrivateFieldAccessor
import annotation.proxy.ReadOnlyFieldAccessor
import annotation.proxy.StaticFieldAccessor
import app.profile.model.PlaylistType2
import app.resolution.DeclarationUtils
import app.result.Success
import com.zenvevio.data.PlaylistResult
import com.zenvevio.playlist.PlayListViewModel
import component.ReflectionDescriptor
import java.lang.reflect.Field
import java.lang.reflect.Modifier
import metadata.AnnotationUtils
import playlist.PlaylistViewState

/**
 * Every field is stored as Any. A cast fails at call time if the mode and the stored types do not
 * match.
 */
class PlaylistFieldLambda private constructor(
    private val mode: Int,
    private val model: Any,
    private val favorite: Boolean,
    private val source: Any,
    private val items: Any
) : (Any?) -> Any? {

    /**
     * Mode 0: both policies are stored in source and items, and value becomes favorite.
     */
    constructor(model: HomeUiState, value: Boolean, source: AccessPolicy, items: AccessPolicy) : this(
        0,
        model,
        value,
        source,
        items
    )

    /**
     * Mode 1: the argument order differs from the mode 0 constructor, because source comes before
     * value.
     */
    constructor(model: PlayListViewModel, source: Success, value: Boolean, items: ArrayList<VideoLocalUi>) : this(
        1,
        model,
        value,
        source,
        items
    )

    // Mode 0 builds a field accessor, mode 1 updates the playlist view state
    override fun invoke(param: Any?): Any? = when (mode) {
        // The argument must be a Field; any other value throws ClassCastException here.
        0 -> createFieldAccessor(param as Field)
        else -> updateState()
    }

    private fun updateState(): PlaylistViewState {
        val viewModel = model as PlayListViewModel
        val value = viewModel.state.value as PlaylistViewState
        val playlist = viewModel.playlist
        val success = source as Success
        // The title falls back from the playlist title to the result title, then to an empty
        // string.
        val title = playlist?.title ?: (success.data as PlaylistResult).title ?: ""
        val pagination = (success.data as PlaylistResult).pagination
        val type = playlist?.type
        val result = success.data as PlaylistResult
        val listType = if (favorite) PlaylistType2.FAVORITE else PlaylistType2.PLAY_LIST
        // A favorite list reuses the playlist's thumbnails, or an empty list when there is no
        // playlist; otherwise the fetched result's thumbnails are used.
        val thumbnails = if (favorite) {
            playlist?.thumbnails ?: emptyList()
        } else {
            result.thumbnails
        }
        // A favorite list is always renamed "Favorites", whatever title the result carried.
        val updated = result.copy(
            title = if (favorite) "Favorites" else result.title,
            listType = listType,
            thumbnails = thumbnails
        )
        // The items are cast without a check, and error and message are cleared so no earlier
        // failure stays visible.
        @Suppress("UNCHECKED_CAST")
        return value.copy(
            error = null,
            message = null,
            title = title,
            videos = items as List<VideoLocalUi>,
            pagination = pagination,
            type = type,
            playlist = updated
        )
    }

    private fun createFieldAccessor(field: Field): FieldAccessor {
        val state = model as HomeUiState
        val owner = state.owner
        val declaration = owner.descriptor
        val containingDeclaration = declaration.containingDeclaration
        val isTopLevel = DeclarationUtils.isTopLevel(containingDeclaration)
        val isFavorite = favorite
        val isPlayListEntity = source as AccessPolicy
        val unscopedVideos = items as AccessPolicy

        if (isTopLevel) {
            val reflectionDescriptor = containingDeclaration.containingDeclaration
            val isNeitherKind: Boolean =
                !DeclarationUtils.hasKind(reflectionDescriptor, 2) &&
                        !DeclarationUtils.hasKind(reflectionDescriptor, 5)

            // && binds tighter than ||, so this reads: neither kind 2 nor kind 5, or an annotated
            // ReflectionDescriptor. Either way the default accessor is chosen before static
            // handling.
            if (isNeitherKind || declaration is ReflectionDescriptor &&
                AnnotationUtils.hasAnnotation(declaration.annotations)
            ) {
                return createDefault(field, state, isPlayListEntity, isFavorite)
            }
        }

        // -----------------------
        // Handle static fields
        // -----------------------
        val isStatic = Modifier.isStatic(field.modifiers)

        // For example, a static field with items allowed, favorite true and state disabled yields
        // ReadOnlyFieldAccessor(field, true, 1). When items are not allowed, isEnabled is never
        // consulted.
        if (isStatic) {
            return if (unscopedVideos.isAllowed) {
                if (isFavorite) {
                    if (state.isEnabled) {
                        StaticFieldAccessor(field, false)
                    } else {
                        ReadOnlyFieldAccessor(field, true, 1)
                    }
                } else {
                    if (state.isEnabled) {
                        InstanceFieldAccessor(
                            field,
                            isPlayListEntity.isAllowed,
                            false
                        )
                    } else {
                        PrivateFieldAccessor(
                            field,
                            isPlayListEntity.isAllowed, true, 1
                        )
                    }
                }
            } else {
                // Here the trailing integer is 2. The allowed static paths pass 1, and
                // createDefault passes 0.
                if (isFavorite) {
                    ReadOnlyFieldAccessor(field, false, 2)
                } else {
                    PrivateFieldAccessor(
                        field, isPlayListEntity
                            .isAllowed, false, 2
                    )
                }
            }
        }

        // -----------------------
        // Instance fields and remaining cases
        // -----------------------
        return createDefault(field, state, isPlayListEntity, isFavorite)
    }

    /**
     * Favorite picks the cached or read-only accessor; otherwise the bound or private accessor is
     * used. isEnabled decides between the two in each case.
     */
    private fun createDefault(
        field: Field,
        state: HomeUiState,
        isPlayListEntity: AccessPolicy,
        isFavorite: Boolean
    ): FieldAccessor {
        return when {
            isFavorite -> {
                if (state.isEnabled) {
                    // AccessorHelper.resolve is called only when the state is enabled.
                    CachedFieldAccessor(field, AccessorHelper.resolve(state))
                } else {
                    ReadOnlyFieldAccessor(field, true, 0)
                }
            }

            else -> {
                if (state.isEnabled) {
                    BoundFieldAccessor(field, isPlayListEntity.isAllowed, AccessorHelper.resolve(state))
                } else {
                    PrivateFieldAccessor(field, isPlayListEntity.isAllowed, true, 0)
                }
            }
        }

    }
}
