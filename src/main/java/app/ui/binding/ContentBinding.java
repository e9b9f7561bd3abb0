/*
 * Abstract holder for a content layout that stores the recycler, text and divider views it is
 * handed once, and nests an avatar card binding as its header, linking the two so they form a
 * parent and child binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ContentBinding extends ViewDataBinding {
  public final RecyclerView commentList;

  public final TextView timeText;

  public final TextView authorText;

  public final TextView summaryText;

  public final TextView ratingText;

  public final TextView countText;

  public final View dividerView;

  public final View dividerTwo;

  public final View dividerThree;

  public final View dividerFour;

  public final TextView likesText;

  public final TextView repliesText;

  public final TextView shareText;

  public final TextView moreText;

  /**
   * May be null when no header is included; the constructor links it only when present.
   */
  public final AvatarCardBinding headerBinding;

  public ContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView commentList, TextView timeText, TextView authorText, TextView summaryText,
      TextView ratingText, TextView countText, View dividerView, View dividerTwo,
      View dividerThree, View dividerFour, TextView likesText, TextView repliesText,
      TextView shareText, TextView moreText, AvatarCardBinding header) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentList = commentList;
    this.timeText = timeText;
    this.authorText = authorText;
    this.summaryText = summaryText;
    this.ratingText = ratingText;
    this.countText = countText;
    this.dividerView = dividerView;
    this.dividerTwo = dividerTwo;
    this.dividerThree = dividerThree;
    this.dividerFour = dividerFour;
    this.likesText = likesText;
    this.repliesText = repliesText;
    this.shareText = shareText;
    this.moreText = moreText;
    this.headerBinding = header;
    // the included binding points back to this one
    if (header != null) {
      // Registering the header as contained sets its containing binding to this one, as the avatar
      // card's class comment describes, so rebind requests from the card are routed through this
      // binding.
      setContainedBinding(header);
    }
  }
}
