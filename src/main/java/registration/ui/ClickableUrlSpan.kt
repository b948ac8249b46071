/*
 * Handles a tap on a linked range of a TextView and draws that range as a link, with kind choosing
 * both the action and the type that host is cast to. For kind 0, the tapped text is normalized,
 * trimmed and compared with localized titles from the registration host, then the router opens the
 * terms, membership or privacy screen. For kind 1, the span's URL is opened with an ACTION_VIEW
 * intent from the referral host. Any other kind hands the URL to the post description host's
 * listener. Every kind draws the same underlined peach text.
 */
package registration.ui

import android.content.Intent
import android.net.Uri
import android.text.Spannable
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import app.epoxy.models.PostDescriptionModel
import com.zenvevio.R
import com.zenvevio.auth.registration.RegistrationFragment
import com.zenvevio.data.ScreenUri
import com.zenvevio.profile.ReferralFragment
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.NavHostFragment
import util.normalize

class ClickableUrlSpan(
    val start: Int,
    val end: Int,
    val urlSpan: URLSpan,
    val textView: TextView,
    val host: Any,
    val kind: Int, // 0 = RegistrationFragment agreement links, 1 = ReferralFragment, other = PostDescriptionModel
) : ClickableSpan() {

    /**
     * The tapped text is cut from the widget using start and end, so the widget must show
     * Spannable text with both indexes in range, and host must have the type that kind expects or
     * its cast fails.
     */
    override fun onClick(widget: View) {
        when (kind) {
            0 -> {
                val text = ((widget as TextView).text as Spannable).subSequence(start, end).toString()
                val url: String = urlSpan.url
                val targetText = text.normalize()?.trim()
                val fragment = host as RegistrationFragment
                when {
                    // Matching uses the shown link text, not the URL, with both sides normalized
                    // and trimmed, so "Terms of Use " still matches the title; text that matches
                    // neither title falls through to the privacy policy.
                    targetText == fragment.getString(R.string.terms_of_use).normalize()?.trim() ->
                        fragment.router.openUrl(
                            NavHostFragment.findNavController(fragment),
                            fragment.getString(R.string.terms_of_use),
                            ScreenUri.TERMS_OF_USE.value,
                        )
                    targetText == fragment.getString(R.string.mship_gid_title).normalize()?.trim() ->
                        fragment.router.openUrl(
                            NavHostFragment.findNavController(fragment),
                            fragment.getString(R.string.mship_gid_title),
                            ScreenUri.MEMBERSHIP_TERMS.value,
                        )
                    else ->
                        fragment.router.openUrl(
                            NavHostFragment.findNavController(fragment),
                            fragment.getString(R.string.privacy_title),
                            ScreenUri.PRIVACY_POLICY.value,
                        )
                }
            }
            1 -> {
                val text = ((widget as TextView).text as Spannable).subSequence(start, end).toString()
                val url: String = urlSpan.url
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                val fragment = host as ReferralFragment
                intent.apply {
                    // resolveActivity returns null when no installed app can handle the URI, and
                    // then the tap does nothing.
                    if (resolveActivity(fragment.context?.packageManager!!) != null) {
                        fragment.startActivity(this)
                    }
                }
            }
            else -> {
                val text = ((widget as TextView).text as Spannable).subSequence(start, end).toString()
                val url: String = urlSpan.url
                (host as PostDescriptionModel).urlClickListener?.onInputChanged(url)
            }
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        when (kind) {
            0 -> {
                ds.setUnderlineText(true)
                ds.setColor(ContextCompat.getColor(textView.context, R.color.color_peach))
            }
            1 -> {
                ds.setUnderlineText(true)
                ds.setColor(ContextCompat.getColor(textView.context, R.color.color_peach))
            }
            else -> {
                ds.setUnderlineText(true)
                ds.setColor(ContextCompat.getColor(textView.context, R.color.color_peach))
            }
        }
    }
}
