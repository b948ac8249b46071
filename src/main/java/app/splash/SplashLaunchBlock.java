/*
 * Two-argument suspend lambda bound to a SplashFragment. invoke builds a fresh copy holding the
 * scope and runs it, and that run launches splashStartup for the fragment as a new coroutine in
 * the scope. The block returns Unit at once without waiting for the launched job.
 */
package app.splash;

import com.zenvevio.splash.SplashFragment;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SplashLaunchBlock extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object scope;
   public final SplashFragment this$0;

   public SplashLaunchBlock(SplashFragment fragment, Continuation completion) {
      super(2, completion);
      this.this$0 = fragment;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      SplashLaunchBlock block = new SplashLaunchBlock(this$0, completion);
      block.scope = value;
      return block;
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      SplashLaunchBlock block = (SplashLaunchBlock) create((CoroutineScope) o, (Continuation) o1);
      Unit unit = Unit.INSTANCE;
      block.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object o) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows if o carries a failure, before anything is launched.
      kotlin.ResultKt.throwOnFailure(o);
      // Starts the splash work in the receiving scope.
      BuildersKt.launch((CoroutineScope) scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> SplashStartupBlockKt.splashStartup(this$0, c));
      return Unit.INSTANCE;
   }
}
