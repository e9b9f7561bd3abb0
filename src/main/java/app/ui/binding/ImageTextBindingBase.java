/*
 * Abstract binding base for a title text and an icon image; both views are fixed at construction,
 * and the DeliverableCountItem they show is supplied through the subclass's setItem.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import api.model.DeliverableCountItem;

public abstract class ImageTextBindingBase extends ViewDataBinding {
  public final TextView titleText;

  public final ImageView iconImage;

  public DeliverableCountItem mItem;

  public ImageTextBindingBase(Object bindingComponent, View root,
      int localFieldCount, TextView titleText, ImageView iconImage) {
    super(bindingComponent, root, localFieldCount);
    this.titleText = titleText;
    this.iconImage = iconImage;
  }

  public abstract void setItem(DeliverableCountItem item);
}
