package resendpasswordlink

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavArgs

/** The reset-link-sent screen's navigation argument: the email the link went to. */
data class ResendPasswordLinkFragmentArgs(val email: String) : NavArgs {

    fun toBundle(): Bundle = bundleOf("email" to email)

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ResendPasswordLinkFragmentArgs {
            bundle.classLoader = ResendPasswordLinkFragmentArgs::class.java.classLoader
            val email = bundle.getString("email")
                ?: throw IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue")
            return ResendPasswordLinkFragmentArgs(email)
        }
    }
}
