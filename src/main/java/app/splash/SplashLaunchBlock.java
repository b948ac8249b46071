package app.splash;

import com.zenvevio.splash.SplashFragment;

import Aa.SuspendLambda;

import Ha.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

import core.Unit;

import ya.Continuation;

import za.CoroutineSingletons;

/**
 * A two-argument suspend lambda that, when run, launches SplashStartupBlock in the received scope
 * and completes at once.
 */
public final class SplashLaunchBlock extends SuspendLambda implements Function2 {
   public Object scope;
   public final SplashFragment this$0;

   public SplashLaunchBlock(SplashFragment fragment, Continuation completion) {
      super(2, completion);
      this.this$0 = fragment;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      SplashLaunchBlock block = new SplashLaunchBlock(this$0, completion);
      // The CoroutineScope argument is kept so invokeSuspend can launch into it.
      block.scope = value;
      return block;
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      SplashLaunchBlock block = (SplashLaunchBlock) create((CoroutineScope) o, (Continuation) o1);
      Unit unit = Unit.INSTANCE;
      // The result of invokeSuspend is discarded; invoke always returns Unit.
      block.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object o) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      oc.zzd.zzy(o);
      // Starts the splash work in the receiving scope.
      BuildersKt.zzs((CoroutineScope) scope, null, 0, new SplashStartupBlock(this$0, null), 3);
      return Unit.INSTANCE;
   }
}
