/*
 * Fills the profile header card with the user's name, a membership line derived from active
 * subscription days, and a round avatar loaded asynchronously by Coil. While loading or on
 * failure, a bitmap of the user's initial, drawn from an inflated text layout, stands in. The
 * avatar and icon click listeners are set on every bind, and the thumbnail's is cleared.
 */
package app.profile.epoxy

import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.profile.ProfileViewState
import app.util2.captureLayoutBitmap
import app.util2.formatMemberDuration
import app.util2.makeFirstLetterUppercase
import app.view.binding.SingleTextBinding
import coil.imageLoader
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import java.util.Locale

@EpoxyModelClass()
abstract class HeaderImageViewModel : EpoxyModelWithHolder<HeaderImageViewHolder>() {

    @EpoxyAttribute
    lateinit var profile: ProfileViewState

    @EpoxyAttribute
    lateinit var onClickListener: View.OnClickListener

    @EpoxyAttribute
    lateinit var onImageClickListener: View.OnClickListener

    @EpoxyAttribute
    lateinit var onSettingClickListener: View.OnClickListener

    override fun getDefaultLayout() = R.layout.header_card

    override fun bind(holder: HeaderImageViewHolder) {
        // fullName also decides below whether the initial comes from the name or the contact
        // email.
        var profileName = profile.userProfile?.fullName
        with(holder.binding) {
            subtitle.text = profileName
            // isInvisible hides the membership line but keeps its space; only a hasAccess of
            // exactly true hides it, so null is treated like false.
            membership.isInvisible = profile.hasAccess == true

            var number = profile.profileAchievementsResult?.activeSubscriptionDays
            var titleText = number?.let { formatMemberDuration(it) }
            // A formatted duration containing " 0 days" gets a fixed welcome text. Otherwise the
            // text is lowercased with Locale.ROOT so the device locale doesn't change it, suffixed
            // with " as a member" and passed to makeFirstLetterUppercase. A null day count leaves
            // the line empty.
            if (titleText?.contains(" 0 days") == true) {
                membership.text = "Welcome to FitStudio"
            } else {
                val number = profile.profileAchievementsResult?.activeSubscriptionDays
                val s = number?.let { formatMemberDuration(it) }?.lowercase(Locale.ROOT)
                membership.text = s?.let { "$it as a member".makeFirstLetterUppercase() }
            }


            val requestBuilder = progressIndicator.context.imageLoader
            val imageLayoutBinding =
                SingleTextBinding.inflate(LayoutInflater.from(rootLayout.context))
            imageLayoutBinding.apply {

                // Uses the first character of the contact email when the name is null or blank,
                // otherwise the first character of the full name.
                var chars =  if(profileName.isNullOrBlank()){
                    profile.userProfile?.contactEmail?.firstOrNull().toString()
                }else{
                    profile.userProfile?.fullName?.firstOrNull().toString()
                }
                textView.text = chars.makeFirstLetterUppercase()
            }
            // The initial letter rendered to a bitmap serves as placeholder and error image
            val bitmap = imageLayoutBinding.root.captureLayoutBitmap()

            var placeHolder: BitmapDrawable? = null
            // If capturing fails the placeholder stays null, so the request has no placeholder or
            // error drawable.
            if (bitmap != null) {
                placeHolder = BitmapDrawable(
                    rootLayout.context.resources,
                    bitmap
                )

            }

            val data = "https://profiles.fitstudio.example/user_profile_pictures/".plus(profile.userProfile?.image)
            // Only success hides the progress bar; an error leaves it showing next to the initial
            // bitmap.
            val request = ImageRequest.Builder(progressIndicator.context)
                .data(data)
                .target(progressIndicator)
                .placeholder(placeHolder)
                .error(placeHolder)
                .transformations(CircleCropTransformation())
                .listener(onSuccess = { _, _ -> progressBar.isVisible = false })
                .build()
            requestBuilder.enqueue(request)


            progressIndicator.setOnClickListener(onImageClickListener)
            icon.setOnClickListener(onClickListener)
            thumbnail.setOnClickListener(null)
        }

    }

}
