/*
 * Abstract binding holding the two image views of the recent_imageview layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telnonex.R;

public abstract class RecentImageBinding extends ViewDataBinding {
  public final ImageView imageOne;

  public final ImageView imageTwo;

  public RecentImageBinding(Object bindingComponent, View root, int localFieldCount,
      ImageView imageOne, ImageView imageTwo) {
    super(bindingComponent, root, localFieldCount);
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
  }

  public static RecentImageBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no parent layout parameters
    // until a container adds it.
    return (RecentImageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.recent_imageview, null, false, DataBindingUtil.getDefaultComponent());
  }
}
