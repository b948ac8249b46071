/*
 * Describes one onboarding survey page as an Epoxy model. Its attributes carry the question, the
 * page position, the error flag and the click and check listeners. The paired holder builds the
 * option buttons from the model it holds. bind then refreshes the texts, visibilities and
 * listeners each time the page is shown.
 */
package onboarding

import android.view.View
import android.view.ViewParent
import android.widget.CompoundButton

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zenvevio.R
import com.zenvevio.data.OnBoardingSurvey

import models.ModelList

@EpoxyModelClass(layout = R.layout.onboarding_fragment_screen)
abstract class OnboardingPageItemView : EpoxyModelWithHolder<OnboardingPageItemViewHolder>() {

    /**
     * Supplies the question text, the selection mode and, through the holder, the option list; it
     * must be set before bind runs or reading it throws.
     */
    @EpoxyAttribute
    lateinit var onBoardingSurvey : OnBoardingSurvey

    /**
     * Page position, compared with 1 to decide whether the greeting views show and with maxSize to
     * choose the button label.
     */
    @EpoxyAttribute
    var pageNo : Int = 0

    @EpoxyAttribute
    var dataNotSelected : Boolean = false

    @EpoxyAttribute
    var maxSize : Int  =0

    @EpoxyAttribute
    var models : ModelList?= null

    @EpoxyAttribute
    lateinit var  onClickListener: View.OnClickListener

    @EpoxyAttribute
    lateinit var  onCloseClickListener: View.OnClickListener

    @EpoxyAttribute
    lateinit var  onCheckedChangeListener: CompoundButton.OnCheckedChangeListener

    /**
     * Given to each check box in multi-selection mode, while onCheckedChangeListener goes to each
     * radio button in single-selection mode.
     */
    @EpoxyAttribute
    lateinit var  onMultipleCheckedChangeListener: android.widget.CompoundButton.OnCheckedChangeListener


    /**
     * The holder keeps this model so that bindView can read the survey options when Epoxy first
     * hands it the created view.
     */
    override fun createNewHolder(parent: ViewParent): OnboardingPageItemViewHolder = OnboardingPageItemViewHolder(this)

    override fun bind(holder: OnboardingPageItemViewHolder) {
        super.bind(holder)
        // A holder recycled from another page builds this page's options instead of that page's.
        if (holder.model.pageNo != pageNo) {
            holder.model = this
            holder.binding.radioGroup.removeAllViews()
            holder.binding.container.removeAllViews()
            // Both groups are cleared first because bindView only appends views; rebuilding
            // without clearing would duplicate every option.
            holder.bindView(holder.binding.root)
        }
        val binding = holder.binding

         binding.label.text = onBoardingSurvey.question
         // For example, pageNo 1 shows the thank-you and membership views, and pageNo 2 or higher
         // hides them.
         binding.thankYou.visibility = if(pageNo > 1) View.GONE else View.VISIBLE
         binding.membership.visibility = if(pageNo > 1) View.GONE else View.VISIBLE
         binding.singleOptionLayout.visibility = if(onBoardingSurvey.allowMultipleSelection) View.GONE else View.VISIBLE
        binding.multiOptionLayout.visibility = if(onBoardingSurvey.allowMultipleSelection) View.VISIBLE else View.GONE
        // With pageNo 3 and maxSize 5 this reads "3 of 5".
        binding.message.text = "$pageNo of $maxSize"
        // INVISIBLE rather than GONE keeps the label's space, so the layout does not shift when
        // the error appears.
        binding.errorLabel.visibility = if(dataNotSelected ) View.VISIBLE else View.INVISIBLE
        // Only the page whose number equals maxSize gets the start string: page 5 of 5 shows
        // start, while page 4 of 5 shows next.
        val btnText = if(pageNo ==  maxSize) binding.root.context.getString(R.string.start) else binding.root.context.getString(R.string.next)
        binding.button.text = btnText
        binding.button.setOnClickListener(onClickListener)
        binding.image.setOnClickListener(onCloseClickListener)
    }

}
