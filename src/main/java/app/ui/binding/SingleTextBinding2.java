/*
 * Abstract binding with one label TextView and a DeliverableAdapter variable; setText, for the
 * subclass to implement, receives that adapter.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.campaign.adapter.DeliverableAdapter;

public abstract class SingleTextBinding2 extends ViewDataBinding {

  public final TextView label;

  public DeliverableAdapter mText;

  public SingleTextBinding2(Object _bindingComponent, View _root, int _localFieldCount
      , TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
  }

  public abstract void setText(DeliverableAdapter text);
}
