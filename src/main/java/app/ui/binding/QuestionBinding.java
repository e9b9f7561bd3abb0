/*
 * Binds a question row: a text view shows the user-name variable, and a guideline, an image and an
 * inner ConstraintLayout are found by resource id. setUserName, or setVariable with id 53, stores
 * the string and sets bit 0x1, while invalidateAll sets 0x2. executeBindings snapshots and clears
 * the flags under the lock, then writes the name into nameText when either bit is set.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.telnonex.R;

public class QuestionBinding extends UserNameBinding {

    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.barrier, 2);
        viewIds.put(R.id.mainLayout, 3);
        viewIds.put(R.id.imgQuestion, 4);
    }

    public final ConstraintLayout container;

    public long dirtyFlags = -1L;

    public QuestionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIds));
    }

    private QuestionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is not in viewIds; mapBindings fills it from the layout, and the parent exposes
        // it as nameText.
        super(bindingComponent, root, 0
                , (Guideline) bindings[2]
                , (ImageView) bindings[4]
                , (ConstraintLayout) bindings[3]
                , (TextView) bindings[1]
        );

        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        // nameText is bound, so its layout tag is cleared along with the root's.
        this.nameText.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared under the lock, so a setUserName during this pass marks
        // bit 0x1 for the next one.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String userName = this.mUserName;

        // After setUserName the flags are 0x1, and 0x1 & 3 is 1, so the text is written; a pass
        // with flags 0 skips the write.
        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.nameText, userName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (53 == variableId) {
            setUserName((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUserName(String userName) {
        this.mUserName = userName;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed (the local field count is 0), so there is nothing to react to.
        return false;
    }
}
