package app.ui.binding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

public final class HomeBinding {
  public final ConstraintLayout rootLayout;

  public final TextView titleView;

  public final SelectTopicViewBinding innerBinding;

  /**
   * Only the root layout, title and nested topic binding are kept; every other view passed in is
   * accepted and dropped, so callers must pass them in this order.
   */
  public HomeBinding(ConstraintLayout rootLayout, Button actionButton,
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
}
