/*
 * Binds a scroll-view layout with six buttons, filling the button fields of
 * FragmentSocialConnectBinding from a single walk of the view tree. The public constructor
 * collects the views into a seven-slot array; the private one hands them to the superclass and
 * schedules a first pass through invalidateAll. mDirtyFlags is the only state: invalidateAll sets
 * it, executeBindings clears it, and no view takes a bound value. setVariable recognises one
 * variable id and writes nothing to the views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.telnonex.R;

import app.account.SocialAccountViewModel;

public class ConnectSocialBinding extends FragmentSocialConnectBinding  {

    /**
     * Maps each button's view id to its slot in the bindings array; slot 0 is left for the root
     * ScrollView, so the array needs 7 slots for indices 0 to 6.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.connectInstagram, 1);
        sViewsWithIds.put(R.id.connectYoutube, 2);
        sViewsWithIds.put(R.id.connectFacebook, 3);
        sViewsWithIds.put(R.id.connectTwitter, 4);
        sViewsWithIds.put(R.id.connectBlog, 5);
        sViewsWithIds.put(R.id.nextbtn, 6);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces that with the single bit
     * 0x2.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final android.widget.ScrollView mboundView0;

    public ConnectSocialBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 7-element array, putting each view whose id is in
        // sViewsWithIds at its mapped index, for example connectBlog at 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private ConnectSocialBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means nothing is observed. The array is read out of index order,
        // slot 5 first, to match the superclass parameter list.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[6]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the tag that let mapBindings locate the root.
        this.mboundView0.setTag(null);
        // setRootTag stores this binding on root so the library can find it again from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Guarded by this binding's monitor, the same lock that hasPendingBindings and
        // executeBindings take.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // requestRebind schedules a pass that ends in executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the initial all-ones value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 73 is recognised; any other id returns false.
        if (73 == variableId) {
            // the view model is accepted but not bound by this layout
            SocialAccountViewModel viewmodel = (SocialAccountViewModel) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the dirty bits is the whole pass, since no view takes a bound value.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is observed, so no field change ever calls for a rebind.
        return false;
    }
}
