/*
 * Binds one PostData item onto a row whose views are inherited from ItemHeaderBinding2. The
 * constructor locates the views, clears their binding tags and schedules a first bind.
 * setViewModel, or setVariable with id 21, stores the model and sets a dirty bit. executeBindings
 * then copies the model's username, post text, posting time, like flag and like count into the
 * views, choosing the like color, thumb drawable and singular or plural string. Dirty bits are
 * read and cleared under the instance lock, so a change made during a bind schedules another pass.
 */
package app.ui.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.creditpoints.request.PostData;
import com.telnonex.R;

public class CommentLikeBinding extends ItemHeaderBinding2 {
    /**
     * Maps the two view ids that carry no binding tag to slots 6 and 7 of the mapped array; the
     * other slots are filled from the views' binding tags.
     */
    public static final SparseIntArray idIndexMap = new SparseIntArray();
    public final ConstraintLayout rootLayout;
    /**
     * Bit 1 marks a new view model and bit 2 a full invalidation; the initial all-ones value is
     * replaced by invalidateAll at the end of the constructor.
     */
    public long dirtyFlags = -1L;
    static {
        idIndexMap.put(R.id.grey_square, 6);
        idIndexMap.put(R.id.txtComment, 7);
    }

    public CommentLikeBinding(DataBindingComponent component, View view) {
        // Eight slots: index 0 is the root layout, and indices 1 to 7 are the child views passed
        // to the superclass in its parameter order.
        this(component, view, ViewDataBinding.mapBindings(component, view, 8, null, idIndexMap));
    }

    private CommentLikeBinding(DataBindingComponent component, View view, Object[] mapped) {
        super(component, view, 0,
                (ConstraintLayout) mapped[6],
                (ImageView) mapped[1],
                (TextView) mapped[7],
                (TextView) mapped[3],
                (TextView) mapped[4],
                (TextView) mapped[5],
                (TextView) mapped[2]);
        ImageView icon = this.icon;
        TextView actionText = this.actionText;
        TextView subText = this.subtitleText;
        // Clearing the tags removes the markers mapBindings used to find these views.
        icon.setTag(null);
        rootLayout = (ConstraintLayout) mapped[0];
        rootLayout.setTag(null);
        this.titleText.setTag(null);
        subText.setTag(null);
        this.valueText.setTag(null);
        actionText.setTag(null);
        // Storing this binding under the dataBinding key lets the data binding library find it
        // again from the root view.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long localDirty;
        String username = null;
        Boolean likedByMe = null;
        String postText = null;
        String createdAt = null;
        Number numberOfLikes = null;

        // Snapshot and clear in one locked step, so a setViewModel call made during this bind sets
        // a fresh bit rather than being lost.
        synchronized (this) {
            localDirty = dirtyFlags;
            dirtyFlags = 0;
        }
        PostData model = viewModel;
        // Either bit, 1 or 2, rebinds every view; with a null model every value below stays null.
        if ((localDirty & 3) != 0 && model != null) {
            username = model.getUsername();
            likedByMe = model.isLikedByMe();
            postText = model.getPostText();
            createdAt = model.getPostedAt();
            numberOfLikes = model.getNumberOfLikes();
        }
        if ((localDirty & 3) != 0) {
            // The model is passed as is, including null.
            PostData.setAvatarBackground(icon, model);
            // By the code, the title shows the posting time, the subtitle the post text, and the
            // action text the username.
            TextViewBindingAdapter.setText(titleText, createdAt);
            TextViewBindingAdapter.setText(subtitleText, postText);
            TextView likes = valueText;
            // A null like flag leaves whatever color and thumb drawable an earlier bind set.
            if (likedByMe != null) {
                if (likedByMe) {
                    likes.setTextColor(ContextCompat.getColor(likes.getContext(), R.color.peachy_pink));
                    likes.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(likes.getContext(), R.drawable.liked_thumb_comment), null, null, null);
                } else {
                    likes.setTextColor(ContextCompat.getColor(likes.getContext(), R.color.brownish_grey_two));
                    likes.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(likes.getContext(), R.drawable.like_thumb_comment), null, null, null);
                }
            }
            TextView textview = valueText;
            // A null count leaves the previous text in place.
            if (numberOfLikes != null) {
                // intValue truncates a fractional count, so 2.7 becomes 2 and takes the plural
                // string; a count of 5 gives likes_string formatted with 5.
                int i = numberOfLikes.intValue();
                // No text for zero likes; the singular string also covers other counts below two
                if (i > 1) {
                    textview.setText(textview.getContext().getResources().getString(R.string.likes_string, i));
                } else if (i == 0) {
                    textview.setText("");
                } else  {
                    textview.setText(textview.getContext().getResources().getString(R.string.like_string, i));
                }
            }
            TextViewBindingAdapter.setText(actionText, username);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only this binding's own bits are checked, as it registers no contained bindings.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the pending bits rather than adding to them; bit 2 alone still passes the
            // mask 3 check in executeBindings.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = true;
        // 21 is the id of the view model variable; a value of another type throws
        // ClassCastException here.
        if (21 == variableId) {
            setViewModel((PostData) variable);
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public void setViewModel(PostData viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        // Observers hear of the change at once, while the views update only in the next
        // executeBindings.
        notifyPropertyChanged(21);
        super.requestRebind();
    }
}
