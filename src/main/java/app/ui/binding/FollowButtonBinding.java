/*
 * Base binding that exposes a FlatButton and holds a ContactInfoAdapter, which subclasses store
 * and bind through setAdapter.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.campaign.adapter.ContactInfoAdapter;

import com.telnonex.customviews.FlatButton;

public abstract class FollowButtonBinding extends ViewDataBinding {

    public final FlatButton followButton;

    public ContactInfoAdapter adapter;


    public FollowButtonBinding(Object obj, View view, int i, FlatButton followButton) {
        super(obj, view, i);
        this.followButton = followButton;
    }


    public abstract void setAdapter(ContactInfoAdapter adapter);

}
