/*
 * TextWatcher bound to one login field by index. Only afterTextChanged acts, copying the field's
 * whole text into the view model's email or password text state on every edit.
 */
package app.login;

import android.text.Editable;
import android.text.TextWatcher;

import com.zenvevio.auth.login.LoginFragment;
import com.zenvevio.auth.login.LoginViewModel;

// Forwards edited text to the view model: index 0 feeds the email input, any other index the password input.
public final class LoginTextWatcher implements TextWatcher {
    public final int index;
    public final LoginFragment fragment;

    public LoginTextWatcher(LoginFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
        // Both branches are empty, so nothing happens before or during a change.
        switch (this.index) {
            case 0:
                break;
            default:
                break;
        }
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        switch (this.index) {
            case 0:
                break;
            default:
                break;
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        LoginFragment fragment = this.fragment;
        switch (this.index) {
            case 0: {
                LoginViewModel viewModel = fragment.getViewModel();
                // String.valueOf turns a null Editable into the text "null" rather than throwing.
                String email = String.valueOf(editable);
                // The full current text replaces the stored value each time, not just the changed
                // span.
                viewModel.getUsernameText().setValue(email);
                break;
            }
            default: {
                // The view model is fetched from the fragment on each edit rather than cached.
                LoginViewModel viewModel = fragment.getViewModel();
                String password = String.valueOf(editable);
                viewModel.getPasswordText().setValue(password);
                break;
            }
        }
    }
}
