/*
 * Abstract binding for a layout with an included header binding, a RecyclerView and a
 * SwipeRefreshLayout; inflate creates the generated subclass for fragment_widget_srl.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telnonex.R;

public abstract class SwipeRefreshBinding2 extends ViewDataBinding {
  /**
   * The field is named toolbarInclude but holds a LinearLayoutBindingBase.
   */
  public final LinearLayoutBindingBase toolbarInclude;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout refreshLayout;

  public SwipeRefreshBinding2(Object bindingComponent, View root, int localFieldCount,
      LinearLayoutBindingBase toolbarInclude, RecyclerView recyclerView,
      SwipeRefreshLayout refreshLayout) {
    super(bindingComponent, root, localFieldCount);
    this.toolbarInclude = toolbarInclude;
    // Registers the included binding as a child of this one, so the library treats it as part of
    // this binding rather than a separate root.
    setContainedBinding(this.toolbarInclude);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  public static SwipeRefreshBinding2 inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only provides layout parameters.
    return (SwipeRefreshBinding2)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_widget_srl, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
