/*
 * Abstract binding for the select-topic view that exposes its autocomplete field and its text
 * input layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.telnonex.R;

public abstract class SelectTopicViewBinding extends ViewDataBinding {
  public static SelectTopicViewBinding bind(View root) {
    // Binds a view that is already inflated instead of inflating one; root is expected to come
    // from the view_select_topic layout so that the library returns this binding type.
    return (SelectTopicViewBinding)ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), root, R.layout.view_select_topic);
  }

  public final AutoCompleteTextView autoCompleteView;

  public final TextInputLayout inputLayout;

  public SelectTopicViewBinding(Object dataBindingComponent, View root, int localFieldCount, AutoCompleteTextView autoCompleteView, TextInputLayout inputLayout, TextView textView2) {
    super(dataBindingComponent, root, localFieldCount);
    this.autoCompleteView = autoCompleteView;
    this.inputLayout = inputLayout;
  }
}
