/*
 * Abstract binding with one title TextView and a MyRewardsItem variable; getTitle returns the
 * stored item and subclasses implement setTitle.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import api.model.MyRewardsItem;

public abstract class TitleTextBinding extends ViewDataBinding {

  public final TextView titleLabel;

  /**
   * Null until something assigns it; getTitle returns it unchanged.
   */
  public MyRewardsItem mTitle;

  public TitleTextBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView titleLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleLabel = titleLabel;
  }

  public MyRewardsItem getTitle() {
    return mTitle;
  }

  public abstract void setTitle(MyRewardsItem title);
}
