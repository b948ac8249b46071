/*
 * Reacts to focus changes on one view in one of two modes chosen by flag. With 0, obj must be a
 * FormAdapter and r an ItemViewHolder, and the handler notifies the adapter's listener, toggles
 * the cue view and animates the item; with any other flag, obj must be a RegistrationFragment and
 * r the EditText, and it shows or checks the password hints. The casts are unchecked, so a wrong
 * pairing throws ClassCastException on the first focus change.
 */
package form

import android.view.View
import android.view.animation.AnimationUtils
import android.widget.EditText
import registration.ui.checkPasswordRules
import com.zenvevio.auth.registration.RegistrationFragment
import app.util2.MiscUtils

/**
 * A [View.OnFocusChangeListener] that, depending on [flag], either animates a form item or shows
 * the password validation hints of the registration screen.
 */
internal class FocusChangeHandler(
    val obj: Any, val flag : Int, val r: Any
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {

        when(flag){
            0->{
                // The listener is cast as nullable, so a missing callback is skipped, but a
                // listener of another type throws.
                val callback = (this.obj as FormAdapter).listener as FocusCallback?
                callback?.onFocusChanged(hasFocus)

                (this.r as ItemViewHolder).cueView.visibility =  if(hasFocus)View.VISIBLE else View.GONE

                if (hasFocus){
                    val grow = AnimationUtils.loadAnimation(
                        this.r.itemView.context,
                        2130772009
                    )
                    this.r.itemView.startAnimation(grow)
                    // fillAfter keeps the item in the animation's end state once it finishes
                    // instead of snapping back.
                    grow.fillAfter = true
                }
                else{
                    val dim = AnimationUtils.loadAnimation(
                        this.r.itemView.context,
                        2130772010
                    )
                    this.r.itemView.startAnimation(dim)
                    dim.fillAfter = true
                }

            }
            else -> {
                with((this.obj as RegistrationFragment)){
                    val editText = this@FocusChangeHandler.r as EditText
                    // The fragment holds the field only while it has focus; losing focus clears
                    // the reference.
                    nameEditText = if (hasFocus) editText else null

                    val validation = binding.passwordValidation
                    if (hasFocus) {
                        validation.root.visibility = View.VISIBLE
                        validation.errorLabel.visibility = View.GONE
                        validation.validations.visibility = View.VISIBLE
                    } else {
                        // The !! throws if the view model has not yet published a password state.
                        val passwordState = viewModel.passwordValidationState.value!!
                        if (!passwordState.isPasswordValid()) {
                            MiscUtils.setErrorBoxStroke(binding.passwordText, true)
                            if (passwordState.password.isEmpty()) {
                                validation.errorLabel.visibility = View.VISIBLE
                                validation.validations.visibility = View.GONE
                                // Returning here leaves only the error label showing for an empty
                                // password and skips the per-rule check.
                                return
                            }
                        }
                        checkPasswordRules(validation, passwordState)
                    }
                }
            }
        }
    }
}
