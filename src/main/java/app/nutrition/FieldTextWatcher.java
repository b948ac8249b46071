/*
 * Routes text edits to one of several targets, chosen by the kind number and target object given
 * at construction. In afterTextChanged, kinds 0 to 3 turn the edited text into a String and store
 * it in a fragment's view model, kind 4 may call zze on a g6.zzf object, and kind 5 updates a
 * TextInputLayout; other kinds do nothing there. onTextChanged works the other way round: it
 * ignores kinds 0 to 5 and treats the target of any other kind as a SearchView. The target's
 * runtime class must match the kind, or the cast throws ClassCastException.
 */
package app.nutrition;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.appcompat.widget.SearchView;

import com.google.android.material.textfield.TextInputLayout;
import com.zenvevio.auth.resetpass.link.SendPasswordLinkFragment;
import com.zenvevio.auth.resetpass.link.SendPasswordLinkViewModel;
import com.zenvevio.nutrition.NutritionSearchFragment;
import com.zenvevio.nutrition.NutritionViewModel;
import com.zenvevio.options.OptionsFragment;
import com.zenvevio.options.OptionsViewModel;
import com.zenvevio.profile.personalinfo.PersonalInfoFragment;
import com.zenvevio.profile.personalinfo.PersonalInfoViewModel;

public final class FieldTextWatcher implements TextWatcher {
    /**
     * Fixed at construction and read by both callbacks. For example, 2 sends text to
     * SendPasswordLinkViewModel.email, while any value outside 0 to 5 reaches only the SearchView
     * code in onTextChanged.
     */
    public final int kind;
    public final Object target;

    public FieldTextWatcher(int i, Object obj) {
        kind = i;
        target = obj;
    }

    private final void onEditableChanged(Editable editable) {
    }

    private final void onEditBlockB(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onEditBlockC(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onEditBlockD(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onEditBlockE(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onEditBlockF(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onEditBlockG(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onEditBlockH(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onEditBlockI(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onEditBlockJ(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onEditBlockK(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onEditBlockL(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onEditBlockM(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onEditBlockN(int i, int i2, int i3, CharSequence charSequence) {
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                NutritionSearchFragment nutritionsearchfragment = (NutritionSearchFragment) obj;
                // String.valueOf turns a null Editable into the text "null" instead of throwing.
                String query = String.valueOf(editable);
                ((NutritionViewModel) nutritionsearchfragment.viewModel.getValue()).getQuery().setValue(query);
                return;
            case 1:
                OptionsFragment optionsFragment = (OptionsFragment) obj;
                Oa.zzt[] referenceArray2 = OptionsFragment.delegatedProperties;
                String s = String.valueOf(editable);
                OptionsViewModel optionsViewModel = (OptionsViewModel) optionsFragment.viewModel.getValue();
                // In kinds 1 to 3, queryState, email and lastNameText each get the whole current
                // text on every edit, not just the changed span.
                optionsViewModel.queryState.zzg(s);
                return;
            case 2:
                SendPasswordLinkFragment fragment = (SendPasswordLinkFragment) obj;
                Oa.zzt[] referenceArray3 = SendPasswordLinkFragment.delegatedProperties;
                String s2 = String.valueOf(editable);
                SendPasswordLinkViewModel sendviewmodel = fragment.getViewModel();
                sendviewmodel.getClass();
                sendviewmodel.email.zzg(s2);
                return;
            case 3:
                PersonalInfoFragment fragment2 = (PersonalInfoFragment) obj;
                Oa.zzt[] referenceArray4 = PersonalInfoFragment.delegatedProperties;
                String s3 = String.valueOf(editable);
                PersonalInfoViewModel viewModel = fragment2.getViewModel();
                viewModel.getClass();
                viewModel.lastNameText.zzg(s3);
                return;
            case 4:
                g6.zzf helper = (g6.zzf) obj;
                // zze is called with g6.zzf.zzd(helper) only while helper.zza_2.getSuffixText()
                // returns null; otherwise the edit is ignored.
                if (helper.zza_2.getSuffixText() == null) {
                    helper.zze(g6.zzf.zzd(helper));
                    return;
                }
                return;
            case 5:
                TextInputLayout textInputLayout = (TextInputLayout) obj;
                // zzt runs first with the negation of zzdd. The two length-based calls after it
                // use editable.length(), so unlike kinds 0 to 3 this branch needs a non-null
                // Editable.
                textInputLayout.zzt(!textInputLayout.zzdd, false);
                // For a 12-character entry, zzm and zzu each receive 12, but each runs only when
                // its flag (zzak or zzar) is set, so both, one or neither may run.
                if (textInputLayout.zzak) {
                    textInputLayout.zzm(editable.length());
                }
                if (textInputLayout.zzar) {
                    textInputLayout.zzu(editable.length());
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.kind) {
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.kind) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                return;
            default:
                SearchView searchView = (SearchView) this.target;
                // The text is read from the SearchView's own zzao field rather than from the
                // charSequence argument, and is cached in zzbu.
                searchView.zzbu = searchView.zzao.getText();
                // TextUtils.isEmpty treats both null and zero-length text as empty, so hasText is
                // false for either.
                boolean hasText = !TextUtils.isEmpty(searchView.zzbu);
                searchView.zzx(hasText);
                // 8 is View.GONE and 0 is View.VISIBLE. zzav_2 is shown only when zzat is hidden,
                // which needs zzbt set, zzbm clear and an empty field. For example, empty text
                // with zzbt true and zzbm false hides zzat and shows zzav_2, while any typed
                // character keeps zzav_2 gone.
                int visibility = 8;
                if (searchView.zzbt && !searchView.zzbm && !hasText) {
                    searchView.zzat.setVisibility(8);
                    visibility = 0;
                }
                searchView.zzav_2.setVisibility(visibility);
                searchView.zzt();
                searchView.zzw();
                charSequence.toString();
                searchView.getClass();
                return;
        }
    }
}
