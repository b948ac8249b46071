package app.login;

import android.util.Patterns;

import com.zenvevio.auth.login.LoginViewModel;

import kotlinx.coroutines.flow.zzap;
import kotlinx.coroutines.flow.zzh;

// Validates emitted input: index 0 checks the email format, any other index rejects a blank password.
public final class LoginInputValidator implements zzh {
    public final int index;
    public final LoginViewModel viewModel;

    public LoginInputValidator(LoginViewModel viewModel, int index) {
        this.index = index;
        this.viewModel = viewModel;
    }

    @Override
    public final Object zza(Object value, ya.zzd continuation) {
        switch (this.index) {
            case 0:
                String email = (String) value;
                LoginViewModel viewModel = this.viewModel;
                // matches() needs the whole string to fit, so an email with leading or trailing
                // spaces is rejected.
                boolean matches = Patterns.EMAIL_ADDRESS.matcher(email).matches();
                zzap stateFlow = viewModel.usernameState;
                if (matches) {
                    ((ua.zze) stateFlow.getValue()).getClass();
                    stateFlow.zzg(new ua.zze(email, null));
                } else {
                    ((ua.zze) stateFlow.getValue()).getClass();
                    // The typed text is kept even when invalid, so only the error tells the two
                    // outcomes apart.
                    stateFlow.zzg(new ua.zze(email, "Invalid Email"));
                }
                break;
            default:
                String password = (String) value;
                LoginViewModel viewModel2 = this.viewModel;
                boolean notBlank = !Zb.zzj.zzas(password);
                zzap stateFlow2 = viewModel2.purchaseState;
                if (notBlank) {
                    ((ua.zze) stateFlow2.getValue()).getClass();
                    stateFlow2.zzg(new ua.zze(password, null));
                } else {
                    ((ua.zze) stateFlow2.getValue()).getClass();
                    stateFlow2.zzg(new ua.zze(password, "Invalid Password"));
                }
                break;
        }
        return ua.zzo.zza;
    }
}
