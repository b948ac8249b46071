/*
 * Validates registration input values as they are emitted by a flow. One collector class serves
 * four fields, and the integer given at construction picks the branch in emit. The email and
 * first-name branches write a Pair of the raw text and either ValidState.valid or a new
 * InvalidItem into the view model's state flows. The password and confirmation branches instead
 * call updatePassword and validateConfirmPassword, in an order that keeps the two checks
 * consistent. Each branch finishes without suspending and returns Unit.
 */
package registration.ui;

import android.util.Patterns;

import com.zenvevio.auth.registration.RegistrationViewModel;

import app.profile.model.InvalidItem;

import app.profile.model.ValidState;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.text.CharsKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

// Validates the registration inputs; the class id selects the field.
public final class RegistrationFieldValidator implements FlowCollector<Object> {
    /**
     * 0 is email, 1 first name, 2 password; every other value, such as 3 or -1, takes the
     * confirmation branch.
     */
    public final int $r8$classId;
    public final RegistrationViewModel this$0;

    public RegistrationFieldValidator(RegistrationViewModel registrationViewModel, int i) {
        this.$r8$classId = i;
        this.this$0 = registrationViewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.$r8$classId) {
            case 0:
                // Each branch casts the emitted value to String, so a non-String emission throws
                // ClassCastException.
                String str = (String) obj;
                RegistrationViewModel registrationViewModel = this.this$0;
                registrationViewModel.getClass();
                if (Patterns.EMAIL_ADDRESS.matcher(str).matches()) {
                    MutableStateFlow zzap = registrationViewModel.getEmailState();
                    ((Pair) zzap.getValue()).getClass();
                    zzap.setValue(new Pair(str, ValidState.valid));
                } else {
                    MutableStateFlow zzap2 = registrationViewModel.getEmailState();
                    ((Pair) zzap2.getValue()).getClass();
                    zzap2.setValue(new Pair(str, new InvalidItem()));
                }
                return Unit.INSTANCE;
            case 1:
                String str2 = (String) obj;
                RegistrationViewModel registrationViewModel2 = this.this$0;
                registrationViewModel2.getClass();
                // A name is valid when every character is a letter or is whitespace. An empty
                // name passes because the loop never runs.
                int length = str2.length();
                boolean hasInvalidChar;
                int i = 0;
                while (true) {
                    if (i >= length) {
                        hasInvalidChar = false;
                        break;
                    }
                    char charAt = str2.charAt(i);
                    // Examples: "Anna Marie" passes, while "O'Neil" stops at the apostrophe and
                    // "Jo3" stops at the digit.
                    if (!Character.isLetter(charAt) && !CharsKt.isWhitespace(charAt)) {
                        hasInvalidChar = true;
                        break;
                    }
                    i++;
                }
                boolean z = !hasInvalidChar;
                // The stored text is the raw input, even when it is invalid, so the field can keep
                // showing what was typed.
                MutableStateFlow zzap3 = registrationViewModel2.getFirstNameState();
                if (z) {
                    ((Pair) zzap3.getValue()).getClass();
                    zzap3.setValue(new Pair(str2, ValidState.valid));
                } else {
                    ((Pair) zzap3.getValue()).getClass();
                    zzap3.setValue(new Pair(str2, new InvalidItem()));
                }
                return Unit.INSTANCE;
            case 2:
                String str3 = (String) obj;
                RegistrationViewModel registrationViewModel3 = this.this$0;
                // The password is stored first, so the confirmation is checked against the new
                // value. The recheck is skipped when the current
                // confirmation is blank.
                registrationViewModel3.updatePassword(str3);
                // isBlank treats an empty or whitespace-only confirmation as blank, so no
                // confirmation error is shown before the user types one.
                if (!StringsKt.isBlank(registrationViewModel3.getConfirmPassword())) {
                    registrationViewModel3.validateConfirmPassword(registrationViewModel3.getConfirmPassword());
                }
                return Unit.INSTANCE;
            default:
                String str4 = (String) obj;
                RegistrationViewModel registrationViewModel4 = this.this$0;
                // The stored password is reapplied before the confirmation is validated, keeping
                // the same order as case 2. This is skipped when it is blank.
                if (!StringsKt.isBlank((String) ((Pair) registrationViewModel4.getPasswordState().getValue()).getFirst())) {
                    registrationViewModel4.updatePassword((String) ((Pair) registrationViewModel4.getPasswordState().getValue()).getFirst());
                }
                // The confirmation is validated even when the stored password is blank.
                registrationViewModel4.validateConfirmPassword(str4);
                return Unit.INSTANCE;
        }
    }
}
