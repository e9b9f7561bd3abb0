/*
 * Hand-written view binding for the create-poll screen; it is not a ViewDataBinding. inflate
 * inflates fragment_create_poll, looks each view up by id and passes them to the constructor. The
 * constructor keeps only the root, the poll title and a nested SelectTopicViewBinding bound to the
 * select_topic_view child. Several slots, including the question form and both guidelines, are
 * passed as null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.telnonex.R;

/**
 * Holds the inflated root and the two children that callers use directly; any other view has to be
 * found again from rootLayout.
 */
public final class CreatePollBinding {
  public final ConstraintLayout rootLayout;

  public final TextView titleView;

  public final SelectTopicViewBinding innerBinding;

  /**
   * Only the root layout, title and nested topic binding are kept; every other view passed in is
   * accepted and dropped, so callers must pass them in this order.
   */
  public CreatePollBinding(ConstraintLayout rootLayout, Button actionButton,
      ConstraintLayout headerLayout, ConstraintLayout contentLayout,
      QuestionFormBinding questionForm, ImageView logoView,
      ImageView avatarView, LinearLayout firstRow,
      LinearLayout secondRow, LinearLayout thirdRow,
      ConstraintLayout bottomLayout, Barrier contentBarrier,
      LinearLayout footerLayout, RecyclerView listView,
      TextView subtitleView, TextView captionView, TextView titleView,
      Guideline startGuide, Guideline endGuide,
      SelectTopicViewBinding innerBinding) {
    this.rootLayout = rootLayout;
    this.titleView = titleView;
    this.innerBinding = innerBinding;
  }

  /** Inflates fragment_create_poll (the poll form, its two image slots and its topic picker). */
  public static CreatePollBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the inflater returns the parent, so the ConstraintLayout cast below
    // needs either attachToParent false or a ConstraintLayout parent.
    View root = inflater.inflate(R.layout.fragment_create_poll, parent, attachToParent);
    // Arguments follow the constructor's parameter order; the ones kept are the root, tvPollTitle
    // in the titleView slot, and the topic binding last.
    return new CreatePollBinding((ConstraintLayout) root, root.findViewById(R.id.btnCreatePoll),
        root.findViewById(R.id.clTextPoll), root.findViewById(R.id.clImagePoll), null,
        root.findViewById(R.id.ivFirstImage), root.findViewById(R.id.ivSecondImage),
        root.findViewById(R.id.llImage1), root.findViewById(R.id.llImage2), root.findViewById(R.id.llAddPollOption),
        null, null, root.findViewById(R.id.progressBarParentLayout), root.findViewById(R.id.rvTextPollOption),
        root.findViewById(R.id.tvTypeOfQuestion), null, root.findViewById(R.id.tvPollTitle), null, null,
        SelectTopicViewBinding.bind(root.findViewById(R.id.select_topic_view)));
  }
}
