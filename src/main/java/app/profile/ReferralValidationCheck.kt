/*
 * Decides from three field states whether the referral form passes a check, with kind choosing the
 * rule. Both rules require all three fields to hold text. Kind 0 also requires every state to be
 * ValidState.valid, while the other kind requires every state to be null.
 */
package app.profile

import app.profile.model.ValidState
import app.util.StringUtils

class ReferralValidationCheck(private val kind: Int) {
    // kind 0: every field filled and marked valid; otherwise: every field filled with no state set
    suspend operator fun invoke(
        first: FieldState,
        second: FieldState,
        third: FieldState
    ): Boolean {
        var result = false
        when (kind) {
            0 -> {
                if (!StringUtils.isBlank(first.value)) {
                    val valid = ValidState.valid
                    // The checks short-circuit left to right, so second and third are read only
                    // after first is non-blank and valid.
                    if (first.state == valid && !StringUtils.isBlank(second.value) && second.state == valid && !StringUtils.isBlank(
                            third.value
                        )
                        && third.state == valid
                    ) {
                        result = true
                    }
                }
                return result
            }
            else -> {

                // Here emptiness is judged by length alone, so a value of a single space (length
                // 1) counts as filled.
                return (first.value.length > 0
                        && first.state == null
                        && second.value.length > 0
                        && second.state == null
                        && third.value.length > 0
                        && third.state == null) || result


            }
        }
    }

   }
