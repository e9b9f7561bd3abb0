/*
 * Abstract binding for the master class details layout, holding its views as final fields so a
 * fragment can reach them without view lookups. The generated subclass built by inflate passes
 * every view to the constructor, and the included content layout is registered as a contained
 * binding of this one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.telnonex.R;

public abstract class MasterClassDetailsBinding extends ViewDataBinding {
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * A ConstraintLayout Group, which applies visibility and elevation changes to all of its
   * referenced views together.
   */
  public final Group group;

  public final AppCompatImageView backdropImage;

  public final ShapeableImageView avatarImage;

  public final AppCompatImageView imageOne;

  public final AppCompatImageView imageTwo;

  public final AppCompatImageView imageThree;

  public final YouTubePlayerView playerView;

  /**
   * Binding of an included layout rather than a plain view; its views are reached through that
   * binding's own fields.
   */
  public final LinearLayoutBindingBase contentInclude;

  public final ProgressBar progressBar;

  public final RecyclerView recyclerView;

  public final AppCompatTextView subtitleText;

  public final AppCompatTextView durationText;

  public final AppCompatTextView priceText;

  public final AppCompatTextView descriptionText;

  public final AppCompatTextView dateText;

  public final AppCompatTextView timeText;

  public final AppCompatTextView levelText;

  public final AppCompatTextView ratingText;

  public final AppCompatTextView authorText;

  public final AppCompatTextView tagText;

  public final AppCompatTextView countText;

  public final AppCompatTextView infoText;

  public final AppCompatTextView linkText;

  public final AppCompatTextView footerText;

  public MasterClassDetailsBinding(Object bindingComponent, View root, int localFieldCount,
      ConstraintLayout appBarLayout, ConstraintLayout progressView,
      CoordinatorLayout scrollView, CollapsingToolbarLayout collapsingToolbar, Group group,
      AppCompatImageView backdropImage, ShapeableImageView avatarImage,
      AppCompatImageView imageOne, AppCompatImageView imageTwo, AppCompatImageView imageThree,
      YouTubePlayerView playerView, LinearLayoutBindingBase contentInclude,
      ProgressBar progressBar, RecyclerView recyclerView, Toolbar toolbar,
      AppCompatTextView subtitleText, AppCompatTextView durationText,
      AppCompatTextView priceText, AppCompatTextView descriptionText,
      AppCompatTextView dateText, AppCompatTextView timeText, AppCompatTextView levelText,
      AppCompatTextView ratingText, AppCompatTextView authorText, AppCompatTextView tagText,
      AppCompatTextView countText, AppCompatTextView infoText, AppCompatTextView linkText,
      AppCompatTextView footerText) {
    // Passes the root view and the number of observed fields to ViewDataBinding; the remaining
    // parameters are the views found in the layout.
    super(bindingComponent, root, localFieldCount);
    this.collapsingToolbar = collapsingToolbar;
    this.group = group;
    this.backdropImage = backdropImage;
    this.avatarImage = avatarImage;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.playerView = playerView;
    this.contentInclude = contentInclude;
    // Marks the included binding as contained by this one, so the library treats it as a child of
    // this binding rather than a separate root.
    setContainedBinding(this.contentInclude);
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.subtitleText = subtitleText;
    this.durationText = durationText;
    this.priceText = priceText;
    this.descriptionText = descriptionText;
    this.dateText = dateText;
    this.timeText = timeText;
    this.levelText = levelText;
    this.ratingText = ratingText;
    this.authorText = authorText;
    this.tagText = tagText;
    this.countText = countText;
    this.infoText = infoText;
    this.linkText = linkText;
    this.footerText = footerText;
  }

  public static MasterClassDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Inflates fragment_master_class_details with the default binding component; with attachToRoot
    // false, root only supplies layout parameters, and the cast relies on the library creating the
    // matching subclass for that layout.
    return (MasterClassDetailsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_master_class_details, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
