/*
 * Runs once, on a fresh instance built by create, to end the profile session from the settings
 * screen. It dismisses the fragment's dialog if one is open, then clears the session through
 * NetworkUtils when the fragment still has a context, and finally calls onSessionCleared. The last
 * step runs even when there is no context. invokeSuspend never suspends and always returns Unit.
 */
package app.profile;

import android.content.Context;

import com.zenvevio.profile.ProfileSettingFragment;

import app.util2.ResultUtils;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dialogs.DialogHandle;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import session.NetworkUtils;

public final class ClearSessionBlock extends SuspendLambda implements Function2 {

    /**
     * The settings fragment whose dialog, context and onSessionCleared hook the block uses.
     */
    public final ProfileSettingFragment fragment;

    public ClearSessionBlock(ProfileSettingFragment fragment, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The value argument is dropped, because this block never reads a scope.
        return new ClearSessionBlock(this.fragment, completion);
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        ClearSessionBlock block = (ClearSessionBlock) this.create((CoroutineScope) receiver, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        block.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The incoming result is checked before the fragment is touched.
        ResultUtils.checkResult(value);
        ProfileSettingFragment fragment = this.fragment;
        DialogHandle dialog = fragment.dialog;
        // A null dialog means nothing is shown, so dismissing is skipped.
        if (dialog != null) {
            dialog.dismiss();
        }
        Context context = fragment.getContext();
        if (context != null) {
            // This cast assumes the context is a Hilt FragmentContextWrapper; any other Context
            // type would throw ClassCastException.
            NetworkUtils.clearSession((ViewComponentManager.FragmentContextWrapper) context, null);
        }
        // Runs whether or not the session was cleared above.
        ProfileSettingFragment.onSessionCleared(fragment);
        return Unit.INSTANCE;
    }
}
