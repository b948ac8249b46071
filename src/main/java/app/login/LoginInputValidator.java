/*
 * Validates each emitted text and writes it back as a Pair of text and error into the view model's
 * username or password state, where a null error means valid. LoginFieldsValidator reads those
 * same pairs to decide whether both fields are acceptable.
 */
package app.login;

import android.util.Patterns;

import com.zenvevio.auth.login.LoginViewModel;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

// Validates emitted input: index 0 checks the email format, any other index rejects a blank password.
public final class LoginInputValidator implements FlowCollector<Object> {
    public final int index;
    public final LoginViewModel viewModel;

    public LoginInputValidator(LoginViewModel viewModel, int index) {
        this.index = index;
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (this.index) {
            case 0:
                String email = (String) value;
                LoginViewModel viewModel = this.viewModel;
                boolean matches = Patterns.EMAIL_ADDRESS.matcher(email).matches();
                MutableStateFlow stateFlow = viewModel.getUsername();
                if (matches) {
                    ((Pair) stateFlow.getValue()).getClass();
                    stateFlow.setValue(new Pair(email, null));
                } else {
                    ((Pair) stateFlow.getValue()).getClass();
                    stateFlow.setValue(new Pair(email, "Invalid Email"));
                }
                break;
            default:
                String password = (String) value;
                LoginViewModel viewModel2 = this.viewModel;
                // isBlank is true for empty or whitespace-only text, so "   " is stored as typed
                // together with the error "Invalid Password".
                boolean notBlank = !StringsKt.isBlank(password);
                MutableStateFlow stateFlow2 = viewModel2.getPassword();
                if (notBlank) {
                    ((Pair) stateFlow2.getValue()).getClass();
                    stateFlow2.setValue(new Pair(password, null));
                } else {
                    ((Pair) stateFlow2.getValue()).getClass();
                    stateFlow2.setValue(new Pair(password, "Invalid Password"));
                }
                break;
        }
        // Returns at once without suspending, so each emission is handled before the next one
        // arrives.
        return Unit.INSTANCE;
    }
}
