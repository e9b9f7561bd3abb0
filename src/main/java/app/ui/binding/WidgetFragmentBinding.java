/*
 * Abstract binding for a fragment layout with an included toolbar binding and a RecyclerView of
 * widgets; inflate builds it from fragment_widget.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telnonex.R;
import androidx.databinding.DataBindingUtil;

public abstract class WidgetFragmentBinding extends ViewDataBinding {

  public final LinearLayoutBindingBase toolbar;

  public final RecyclerView widgetList;

  public WidgetFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
      , LinearLayoutBindingBase toolbar, RecyclerView widgetList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    // The included toolbar becomes a child binding through setContainedBinding; a null toolbar is
    // skipped.
    if(toolbar != null) {
      setContainedBinding(this.toolbar);
    }
    this.widgetList = widgetList;
  }

  public static WidgetFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot go straight to the inflater, so a non-null root with attachToRoot
    // false only supplies layout params.
    return (WidgetFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_widget, root,
        attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
