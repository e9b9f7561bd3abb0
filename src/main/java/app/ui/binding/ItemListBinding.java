/*
 * Holds an action button and a list from an inflated layout and declares two SuperPowerListAdapter
 * variables, whose setters each subclass must supply. The constructor also accepts headerText and
 * footerText but does not store them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telnonex.customviews.FlatButton;

import app.campaign.adapter.SuperPowerListAdapter;

public abstract class ItemListBinding extends ViewDataBinding  {

  public final FlatButton actionButton;
    /**
     * Neither variable has a getter here, and both start null.
     */
    public SuperPowerListAdapter mTopItem;
  public final RecyclerView itemList;
    public SuperPowerListAdapter mBottomItem;


    public ItemListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FlatButton actionButton
        , TextView headerText
        , RecyclerView itemList
        , TextView footerText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.itemList = itemList;
    }

    public abstract void setTopItem(SuperPowerListAdapter TopItem);

    public abstract void setBottomItem(SuperPowerListAdapter BottomItem);

}
