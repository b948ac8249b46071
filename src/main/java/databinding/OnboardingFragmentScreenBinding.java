/*
 * Binds one onboarding survey page's already-inflated view to typed fields. bind looks up eleven
 * child ids in a fixed order into a parallel array, throwing on the first id it cannot find. It
 * then casts each found view, by its position, to the type the constructor expects. The order of
 * ids and the indexes used in the constructor call must stay in step; reordering one without the
 * other sends a view to the wrong field or fails its cast with a ClassCastException.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvevio.R;

/**
 * Binding of onboarding_fragment_screen, one page of the onboarding survey: the question (label), the welcome
 * lines shown on the first page (thankYou, membership), the single-choice options (singleOptionLayout with its
 * radioGroup) or the multiple-choice ones (multiOptionLayout with its container), "n of m" (message), the
 * error label, next (button) and close (image).
 */
public final class OnboardingFragmentScreenBinding implements ViewBinding {

    /**
     * The page's root, which bind casts from the view it is given; a root that is not a
     * LinearLayout fails that cast.
     */
    public final LinearLayout root;
    public final TextView label;
    public final TextView thankYou;
    public final TextView membership;
    public final View singleOptionLayout;
    public final View multiOptionLayout;
    public final TextView message;
    public final TextView errorLabel;
    public final Button button;
    public final ImageView image;
    public final RadioGroup radioGroup;
    public final LinearLayout container;

    public OnboardingFragmentScreenBinding(LinearLayout root, TextView label, TextView thankYou, TextView membership,
            View singleOptionLayout, View multiOptionLayout, TextView message, TextView errorLabel, Button button,
            ImageView image, RadioGroup radioGroup, LinearLayout container) {
        this.root = root;
        this.label = label;
        this.thankYou = thankYou;
        this.membership = membership;
        this.singleOptionLayout = singleOptionLayout;
        this.multiOptionLayout = multiOptionLayout;
        this.message = message;
        this.errorLabel = errorLabel;
        this.button = button;
        this.image = image;
        this.radioGroup = radioGroup;
        this.container = container;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Inflates nothing itself: view must be the layout's already-inflated root, since every child
     * is searched for beneath it.
     */
    public static OnboardingFragmentScreenBinding bind(View view) {
        int[] ids = {R.id.survey_question, R.id.survey_thank_you, R.id.survey_membership, R.id.survey_single_options,
                R.id.survey_multi_options, R.id.survey_page_count, R.id.survey_error, R.id.survey_next,
                R.id.survey_close, R.id.survey_radio_group, R.id.survey_check_boxes};
        // found[i] pairs with ids[i]. The constructor call below reads found[0] as the question
        // label, through to found[10] as the check-box container.
        View[] found = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            found[i] = ViewBindings.findChildViewById(view, ids[i]);
            // Stops at the first missing id, so the message names that one even if later ids are
            // also missing; no binding is returned with a null field.
            if (found[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        return new OnboardingFragmentScreenBinding((LinearLayout) view, (TextView) found[0], (TextView) found[1],
                (TextView) found[2], found[3], found[4], (TextView) found[5], (TextView) found[6], (Button) found[7],
                (ImageView) found[8], (RadioGroup) found[9], (LinearLayout) found[10]);
    }
}
