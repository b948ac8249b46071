package app.profile.epoxy

import G.zzh
import app.R
import app.profile.model.TrackOption
import app.util2.MiscUtils
import android.content.res.Resources
import android.view.ViewParent
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.zzaa
import com.airbnb.epoxy.zzaj
import com.airbnb.epoxy.zzq
import com.airbnb.epoxy.zzu
import com.airbnb.epoxy.zzy

class AchievementTagModel : zzaa(), zzaj {
  lateinit var achievementType: TrackOption

  override fun equals(other: Any?): Boolean {
    if (other === this) {
      return true
    }
    if (other !is AchievementTagModel) {
      return false
    }
    if (!super.equals(other)) {
      return false
    }
    // Attributes that were never set compare as null.
    val type = if (::achievementType.isInitialized) achievementType else null
    val otherType = if (other::achievementType.isInitialized) other.achievementType else null
    if (type != otherType) {
      return false
    }
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode()
    // An unset achievementType adds 0, which matches equals treating it as null.
    result = 28629151 * result + if (::achievementType.isInitialized) achievementType.hashCode() else 0
    return result
  }

  override fun toString(): String {
    return "AchievementsTagView_{" +
        "achievementType=" + (if (::achievementType.isInitialized) achievementType else null) +
    "}" + super.toString()
  }

  override fun zza(
    position: Int,
    previouslyBoundModel: Any?,
  ) {
    // zzz gets a message naming this check's stage: a change to the model during the bind call.
    zzz(position, "The model was changed during the bind call.")
  }

  override fun zzaa(holder: zzu) {
    bindHolder(holder as AchievementTagHolder)
  }

  override fun zzab(parent: ViewParent): zzu {
    return AchievementTagHolder()
  }

  override fun zzb(
    position: Int,
    previouslyBoundModel: Any?,
  ) {
    zzz(
        position,
        "The model was changed between being added to the controller and being bound.",
    )
  }

  override fun zzc(holder: zzq) {
    holder.addInternal(this)
    zzd(holder)
  }

  override fun zzg(`object`: Any) {
    bindHolder(`object` as AchievementTagHolder)
  }

  /**
   * achievementType must be set before binding; reading an unset lateinit throws.
   */
  fun bindHolder(holder: AchievementTagHolder) {
    val binding = holder.binding

    val displayMetrics = Resources.getSystem().displayMetrics
    val screenWidth = displayMetrics.widthPixels
    // Four tags share the screen width minus 56 dp, measured on the whole display rather than the
    // parent. Example: 1080 px wide with 56 dp = 154 px gives (1080 - 154) / 4 = 231 px each.
    val itemWidth = (screenWidth - MiscUtils.dpToPx(56)) / 4
    (binding.inputField as ConstraintLayout).layoutParams.width = itemWidth.toInt()

    val color = zzh.zzc((binding.root as ConstraintLayout).context, R.color.white8)

    val titleText = binding.titleText as TextView
    titleText.setTextColor(color)

    val imageView = binding.imageView as ImageView
    // A missing drawable still issues a request, with an empty string as the URL.
    val imageUrl = achievementType.drawable ?: ""
    val imageLoader = a1.zza.zza(imageView.context)
    val request = j1.zzg(imageView.context)
    request.zzc_2 = imageUrl
    request.zze(imageView)
    // The result is built through ImageResultFactory, which passes result.zza and the request
    // options on.
    request.zzk_2 = ImageResultFactory
    request.zzb(2131231043)
    imageLoader.zzb(request.zza())

    with (titleText) {
      // The title is enabled only for the default achievement type.
      isEnabled = achievementType.isDefault
      val languageTag: String = Zb.zzj.zzbo(achievementType.languageTag).toString()
      text = languageTag
    }
  }

  override fun zzk(): Int {
    return R.layout.view_achievements_tag
  }

  override fun zzn(id: Long): zzy {
    super.zzn(id)
    return this
  }

  override fun zzu(
    totalSpanCount: Float,
    width: Float,
    height: Int,
    position: Int,
    holder: Any,
  ) {
    holder as AchievementTagHolder
  }

  override fun zzv(previouslyBoundPosition: Int, postModel: Any) {
    val holder = postModel as AchievementTagHolder
  }

  override fun zzy(`object`: Any) {
    val holder = `object` as AchievementTagHolder
  }
}
