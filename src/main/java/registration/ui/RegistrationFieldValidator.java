package registration.ui;

import android.util.Patterns;

import com.zenvevio.auth.registration.RegistrationViewModel;

import app.profile.model.InvalidItem;

import app.profile.model.ValidState;

import kotlinx.coroutines.flow.zzap;

import kotlinx.coroutines.flow.zzh;

// Validates the registration inputs; the class id selects the field.
public final class RegistrationFieldValidator implements zzh {
    /**
     * 0 selects email, 1 first name, 2 password; any other value selects the confirmation field.
     */
    public final int $r8$classId;
    public final RegistrationViewModel this$0;

    public RegistrationFieldValidator(RegistrationViewModel registrationViewModel, int i) {
        this.$r8$classId = i;
        this.this$0 = registrationViewModel;
    }

    @Override
    public final Object zza(Object obj, ya.zzd continuation) {
        switch (this.$r8$classId) {
            case 0:
                String str = (String) obj;
                RegistrationViewModel registrationViewModel = this.this$0;
                registrationViewModel.getClass();
                // The whole string must match Android's EMAIL_ADDRESS pattern, so an empty string
                // is invalid.
                if (Patterns.EMAIL_ADDRESS.matcher(str).matches()) {
                    zzap zzap = registrationViewModel.emailState;
                    ((ua.zze) zzap.getValue()).getClass();
                    // The state always stores the entered text; only the validity part differs
                    // between branches.
                    zzap.zzg(new ua.zze(str, ValidState.valid));
                } else {
                    zzap zzap2 = registrationViewModel.emailState;
                    ((ua.zze) zzap2.getValue()).getClass();
                    zzap2.zzg(new ua.zze(str, new InvalidItem()));
                }
                return ua.zzo.zza;
            case 1:
                String str2 = (String) obj;
                RegistrationViewModel registrationViewModel2 = this.this$0;
                registrationViewModel2.getClass();
                // A name is valid when every character is a letter or passes v1.zza.zzp. An empty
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
                    if (!Character.isLetter(charAt) && !v1.zza.zzp(charAt)) {
                        hasInvalidChar = true;
                        break;
                    }
                    i++;
                }
                boolean z = !hasInvalidChar;
                zzap zzap3 = registrationViewModel2.firstNameState;
                if (z) {
                    ((ua.zze) zzap3.getValue()).getClass();
                    zzap3.zzg(new ua.zze(str2, ValidState.valid));
                } else {
                    ((ua.zze) zzap3.getValue()).getClass();
                    zzap3.zzg(new ua.zze(str2, new InvalidItem()));
                }
                return ua.zzo.zza;
            case 2:
                String str3 = (String) obj;
                RegistrationViewModel registrationViewModel3 = this.this$0;
                // The password is stored first, so the confirmation is checked against the new
                // value. The recheck is skipped when Zb.zzj.zzas holds for the current
                // confirmation.
                RegistrationViewModel.updatePassword(registrationViewModel3, str3);
                if (!Zb.zzj.zzas(registrationViewModel3.getConfirmPassword())) {
                    RegistrationViewModel.validateConfirmPassword(registrationViewModel3, registrationViewModel3.getConfirmPassword());
                }
                return ua.zzo.zza;
            default:
                String str4 = (String) obj;
                RegistrationViewModel registrationViewModel4 = this.this$0;
                // The stored password is reapplied before the confirmation is validated, keeping
                // the same order as case 2. This is skipped when Zb.zzj.zzas holds for it.
                if (!Zb.zzj.zzas((String) ((ua.zze) registrationViewModel4.passwordState.getValue()).zza)) {
                    RegistrationViewModel.updatePassword(registrationViewModel4, (String) ((ua.zze) registrationViewModel4.passwordState.getValue()).zza);
                }
                RegistrationViewModel.validateConfirmPassword(registrationViewModel4, str4);
                return ua.zzo.zza;
        }
    }
}
