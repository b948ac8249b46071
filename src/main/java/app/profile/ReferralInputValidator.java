/*
 * Collects text emitted from one referral form field, checks it and publishes the result. Each
 * emission must be a String, or the cast throws ClassCastException. The text is paired with a
 * validity state and written into the view model's state flow for that field, replacing the
 * previous pair. emit never suspends and always returns Unit.
 */
package app.profile;

import android.util.Patterns;

import com.zenvevio.profile.ReferralViewModel;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import app.profile.model.InputState;
import app.profile.model.InvalidItem;
import app.profile.model.ValidState;
import text.Analytics;

// Validates referral form input: 0 = email, 1 = first name, otherwise last name.
public final class ReferralInputValidator implements FlowCollector<Object> {

    /**
     * Any value other than 0 or 1 falls through to the last-name branch.
     */
    public final int type;
    public final ReferralViewModel model;

    public ReferralInputValidator(ReferralViewModel model, int type) {
        this.type = type;
        this.model = model;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (this.type) {
            case 0: {
                String input = (String) value;
                ReferralViewModel model = this.model;
                // matches() needs the whole string to fit the platform email pattern, so an empty
                // field or trailing text counts as invalid.
                boolean isEmailValid = Patterns.EMAIL_ADDRESS.matcher(input).matches();
                kotlinx.coroutines.flow.MutableStateFlow stateFlow = model.getEmailState();
                Pair oldState = (Pair) stateFlow.getValue();
                // Valid input reuses the shared ValidState.INSTANCE2; invalid input gets a new
                // InvalidItem on every emission.
                InputState inputState = isEmailValid ? ValidState.INSTANCE2 : new InvalidItem();
                stateFlow.setValue(new Pair(input, inputState));
                return Unit.INSTANCE;
            }
            case 1: {
                String input = (String) value;
                ReferralViewModel model = this.model;
                boolean isNameInvalid = false;
                // The loop stops at the first character that is neither a letter nor accepted by
                // Analytics.isAllowedChar. An empty string never enters the loop and counts as
                // valid. For example, "Ana" passes because every character is a letter.
                for (int i = 0; i < input.length(); i++) {
                    char c = input.charAt(i);
                    if (!Character.isLetter(c) && !Analytics.isAllowedChar(c)) {
                        isNameInvalid = true;
                        break;
                    }
                }
                boolean isValid = !isNameInvalid;
                kotlinx.coroutines.flow.MutableStateFlow stateFlow = model.getFirstNameState();
                Pair oldState = (Pair) stateFlow.getValue();
                InputState inputState = isValid ? ValidState.INSTANCE2 : new InvalidItem();
                stateFlow.setValue(new Pair(input, inputState));
                return Unit.INSTANCE;
            }
            default: {
                String input = (String) value;
                ReferralViewModel model = this.model;
                boolean isNameInvalid = false;
                for (int i = 0; i < input.length(); i++) {
                    char c = input.charAt(i);
                    if (!Character.isLetter(c) && !Analytics.isAllowedChar(c)) {
                        isNameInvalid = true;
                        break;
                    }
                }
                boolean isValid = !isNameInvalid;
                // Same rules as the first-name branch; only the target flow differs.
                kotlinx.coroutines.flow.MutableStateFlow stateFlow = model.getLastNameState();
                Pair oldState = (Pair) stateFlow.getValue();
                InputState inputState = isValid ? ValidState.INSTANCE2 : new InvalidItem();
                stateFlow.setValue(new Pair(input, inputState));
                return Unit.INSTANCE;
            }
        }
    }
}
