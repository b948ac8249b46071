/*
 * View-binding holder for a survey screen. It holds four TextInputLayouts, title and subtitle
 * texts, an image, a next button, a content ConstraintLayout, six nested included layouts and a
 * FrameTextsBinding for one nested item. All are final and set by the constructor, and getRoot
 * returns the ConstraintLayout root.
 */
package app.ui.binding;

import app.layout.binding.IncludedLayoutBinding;
import androidx.viewbinding.ViewBinding;
import app.view.binding.FrameTextsBinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

public final class SurveyBinding implements ViewBinding {

  public final TextInputLayout answerLayout;

  public final IncludedLayoutBinding sixthInclude;

  public final IncludedLayoutBinding firstInclude;

  public final IncludedLayoutBinding fourthInclude;

  public final TextView subtitleText;

  public final IncludedLayoutBinding thirdInclude;

  public final TextView titleText;

  public final ConstraintLayout contentLayout;

  public final IncludedLayoutBinding fifthInclude;

  public final TextInputLayout noteLayout;

  public final TextInputLayout extraLayout;

  public final MaterialButton nextButton;

  public final ImageView imageView;

  public final IncludedLayoutBinding secondInclude;

  public final ConstraintLayout rootView;

  /**
   * A nested binding of a different type from the six IncludedLayoutBinding fields, so its views
   * are reached through it.
   */
  public final FrameTextsBinding surveyItem;

  public final TextInputLayout questionLayout;

  /**
   * Seventeen arguments in a fixed order: root, nextButton, imageView, the six includes in
   * numbered order, contentLayout, surveyItem, the four TextInputLayouts (question, answer, note,
   * extra), then titleText and subtitleText. Swapping same-typed arguments still compiles, so the
   * order must be kept.
   */
  public SurveyBinding(
      ConstraintLayout rootView,
      MaterialButton nextButton,
      ImageView imageView,
      IncludedLayoutBinding firstInclude,
      IncludedLayoutBinding secondInclude,
      IncludedLayoutBinding thirdInclude,
      IncludedLayoutBinding fourthInclude,
      IncludedLayoutBinding fifthInclude,
      IncludedLayoutBinding sixthInclude,
      ConstraintLayout contentLayout,
      FrameTextsBinding surveyItem,
      TextInputLayout questionLayout,
      TextInputLayout answerLayout,
      TextInputLayout noteLayout,
      TextInputLayout extraLayout,
      TextView titleText,
      TextView subtitleText) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.imageView = imageView;
    this.firstInclude = firstInclude;
    this.secondInclude = secondInclude;
    this.thirdInclude = thirdInclude;
    this.fourthInclude = fourthInclude;
    this.fifthInclude = fifthInclude;
    this.sixthInclude = sixthInclude;
    this.contentLayout = contentLayout;
    this.surveyItem = surveyItem;
    this.questionLayout = questionLayout;
    this.answerLayout = answerLayout;
    this.noteLayout = noteLayout;
    this.extraLayout = extraLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
