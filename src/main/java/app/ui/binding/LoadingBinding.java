/*
 * Plain view holder rather than a data binding: the static bind looks each view up by id under the
 * given root once and nests the bindings for the question form and topic picker views. Nothing is
 * observed or refreshed, so the fields stay as they were when bind returned.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.telnonex.R;

public final class LoadingBinding {
  public final ConstraintLayout rootLayout;

  public final QuestionFormBinding toolbarBinding;

  public final ImageView logoView;

  public final LinearLayout contentLayout;

  public final Button retryButton;

  public final TextView messageText;

  public final SelectTopicViewBinding loadingBinding;

  public LoadingBinding(ConstraintLayout rootLayout,
      QuestionFormBinding toolbarBinding, Barrier logoBarrier,
      ImageView logoView, ConstraintLayout contentContainer,
      ProgressBar progressBar, LinearLayout contentLayout,
      Button retryButton, TextView messageText, Guideline topGuide,
      Guideline bottomGuide, SelectTopicViewBinding loadingBinding) {
    this.rootLayout = rootLayout;
    this.toolbarBinding = toolbarBinding;
    this.logoView = logoView;
    this.contentLayout = contentLayout;
    this.retryButton = retryButton;
    this.messageText = messageText;
    this.loadingBinding = loadingBinding;
  }

  /**
   * Binds fragment_create_question: the question form, the question's image and its upload
   * prompt, the submit button, the progress overlay and the topic picker.
   */
  public static LoadingBinding bind(View root) {
    // The root must itself be a ConstraintLayout or the cast throws ClassCastException; each
    // findViewById result is cast to its parameter's type, so an id that lands on a view of
    // another class fails the same way, while an id absent from the tree yields null for that
    // field.
    return new LoadingBinding((ConstraintLayout) root,
        QuestionFormBinding.bind(root.findViewById(R.id.askQuestCustomView)), null,
        root.findViewById(R.id.ivQuestionImage), null, null, root.findViewById(R.id.progressBarParentLayout),
        root.findViewById(R.id.submitQuestion), root.findViewById(R.id.tvUploadImage), null, null,
        SelectTopicViewBinding.bind(root.findViewById(R.id.vwSelectTopic)));
  }
}
