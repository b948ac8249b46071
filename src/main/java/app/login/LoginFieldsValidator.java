package app.login;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

// True when both field states hold non-empty text and no error.
public final class LoginFieldsValidator extends SuspendLambda implements Function3<Object, Object, Object, Object> {

    public Pair email;
    public Pair password;

    public LoginFieldsValidator(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure($result);

        Pair emailState = this.email;
        Pair passwordState = this.password;
        // first is the text and second the error; empty text or a non-null error in either state yields
        // false.
        return ((CharSequence) emailState.getFirst()).length() > 0 && emailState.getSecond() == null
                && ((CharSequence) passwordState.getFirst()).length() > 0 && passwordState.getSecond() == null ? Boolean.TRUE : Boolean.FALSE;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2, Object arg3) {
        // A fresh instance per call keeps one pair of states from leaking into the next.
        LoginFieldsValidator validator = new LoginFieldsValidator(3, (Continuation) arg3);
        validator.email = (Pair) arg1;
        validator.password = (Pair) arg2;

        return validator.invokeSuspend(Unit.INSTANCE);
    }
}
