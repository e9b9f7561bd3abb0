/*
 * Abstract holder for a small header made of an AppCompat icon and text label, which it stores as
 * given and leaves to a concrete subclass to bind.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class HeaderIconBinding extends ViewDataBinding {
  public final AppCompatImageView iconView;

  public final AppCompatTextView labelView;

  public HeaderIconBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView iconView, AppCompatTextView labelView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.labelView = labelView;
  }
}
