/*
 * Binds one PostData feed item to a post card. setVariable or setModel stores the item and sets
 * bit 0x1, while invalidateAll sets 0x2; either one schedules a rebind. executeBindings then takes
 * and clears the flags under the lock, reads every model field once, derives visibilities and the
 * like-count text, and writes them to the views. The higher bits only record, within one pass,
 * which side of each null, empty or count test was taken. The author line is built as plain text,
 * or as a SpannableString with an arrow image when the post has a group name.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ui.PlayerView;
import com.telnonex.R;

import de.hdodenhof.circleimageview.CircleImageView;

import app.creditpoints.request.PostData;
import kotlin.text.StringsKt;

public class PostItemBinding2 extends FeedItemBaseBinding {

    /**
     * Maps ids to slots 12 to 26 of the bindings array. Slots 0 to 11 are not in this map.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_is_featured_badge, 12);
        sViewsWithIds.put(R.id.cl_data_layout, 13);
        sViewsWithIds.put(R.id.barrier_name_time, 14);
        sViewsWithIds.put(R.id.ivAction, 15);
        sViewsWithIds.put(R.id.ll_content_layout, 16);
        sViewsWithIds.put(R.id.iv_post_video, 17);
        sViewsWithIds.put(R.id.tvAddedProductsHeader, 18);
        sViewsWithIds.put(R.id.rvProductsAddedToPost, 19);
        sViewsWithIds.put(R.id.horizontal_seperator, 20);
        sViewsWithIds.put(R.id.likeLayout, 21);
        sViewsWithIds.put(R.id.commentLayout, 22);
        sViewsWithIds.put(R.id.txtCommentPost, 23);
        sViewsWithIds.put(R.id.shareLayout, 24);
        sViewsWithIds.put(R.id.txtSharePost, 25);
        sViewsWithIds.put(R.id.separatorView, 26);
    }

    /**
     * All bits are set at first, so the binding reports pending work until invalidateAll narrows
     * it to 0x2.
     */
    public long dirtyFlags = -1;

    public PostItemBinding2(DataBindingComponent bindingComponent,
                            View root) {
        // 27 slots: index 0 plus every index up to 26 used above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, null, sViewsWithIds));
    }

    private PostItemBinding2(DataBindingComponent bindingComponent,
                             View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (Barrier) bindings[14],
                (Button) bindings[9],
                (ConstraintLayout) bindings[13],
                (ConstraintLayout) bindings[0],
                (LinearLayout) bindings[22],
                (View) bindings[20],
                (ImageView) bindings[15],
                (CircleImageView) bindings[2],
                (PlayerView) bindings[17],
                (ImageView) bindings[7],
                (LinearLayout) bindings[21],
                (LinearLayout) bindings[16],
                (LinearLayout) bindings[1],
                (LinearLayout) bindings[10],
                (ImageView) bindings[8],
                (RecyclerView) bindings[19],
                (View) bindings[26],
                (LinearLayout) bindings[24],
                (TextView) bindings[18],
                (TextView) bindings[6],
                (TextView) bindings[4],
                (TextView) bindings[12],
                (TextView) bindings[5],
                (TextView) bindings[3],
                (TextView) bindings[23],
                (TextView) bindings[11],
                (TextView) bindings[25]);
        // Clears the tag on each of these twelve views, then registers this binding on root under
        // the data binding id so it can be found from the view.
        this.actionButton.setTag(null);
        this.rootLayout.setTag(null);
        this.avatarImage.setTag(null);
        this.mediaImage.setTag(null);
        this.leftLayout.setTag(null);
        this.rightLayout.setTag(null);
        this.playIcon.setTag(null);
        this.nameText.setTag(null);
        this.captionText.setTag(null);
        this.timeText.setTag(null);
        this.countText.setTag(null);
        this.statusText.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Schedules the first executeBindings with bit 0x2, which passes the 0x3 checks and runs
        // the full bind block.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 means everything is invalid. It passes the same 0x3 mask as the model bit 0x1,
            // so both lead to a full rebind.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 50 is the post model. Any other id returns false so the caller knows
        // this binding does not take it, and a value for 50 that is not PostData fails the cast.
        if (50 == variableId) {
            setModel((PostData) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(PostData Model) {
        // Stores the item, marks it dirty under the lock, notifies observers of property 50, then
        // asks for a rebind. The bit must be set before requestRebind so the scheduled pass sees
        // it.
        this.mFeedItem = Model;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Takes and clears the flags atomically. A setModel that arrives during this pass then
        // sets fresh bits and causes another rebind rather than being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The item is read once into a local, so the whole pass works on one item even if
        // mFeedItem is replaced meanwhile.
        PostData model = this.mFeedItem;

        String modelPostedAt;
        Boolean modelIsLikedByMe;
        String modelPostText;
        Boolean modelIsFeaturedPost;
        String modelButtonTitle;
        String modelImageUrls;
        String modelTopicName;
        Integer modelNumberOfLikes;
        boolean modelPostTextIsNull;
        boolean modelButtonTitleIsNull;
        boolean modelNumberOfLikesIsGreaterThan0;
        int rightLayoutVisibility;
        int playIconVisibility;
        int mediaImageVisibility;

        // Either 0x1 (a new model) or 0x2 (invalidateAll) triggers the reads. With neither bit
        // set, every value falls to a neutral default in the else branch.
        if ((dirtyFlags & 0x3L) != 0) {
            String modelTaggedProductIds;
            String modelVideoUrls;
            if (model != null) {
                // read model.taggedProductIds
                modelTaggedProductIds = model.getTaggedProductIds();
                // read model.videoUrls
                modelVideoUrls = model.getVideoUrlsJoined();
                // read model.postedAt
                modelPostedAt = model.getPostedAt();
                // read model.isLikedByMe
                modelIsLikedByMe = model.isLikedByMe();
                // read model.postText
                modelPostText = model.getPostText();
                // read model.isFeaturedPost
                modelIsFeaturedPost = model.isFeaturedPost();
                // read model.buttonTitle
                modelButtonTitle = model.getButtonTitle();
                // read model.imageUrls
                modelImageUrls = model.getImageUrlsJoined();
                // read model.topicName
                modelTopicName = model.getTopicName();
                // read model.numberOfLikes
                modelNumberOfLikes = model.getNumberOfLikes();
            } else {
                // A null model leaves every value null, so texts are cleared and the null checks
                // below take their null branches.
                modelTaggedProductIds = null;
                modelVideoUrls = null;
                modelPostedAt = null;
                modelIsLikedByMe = null;
                modelPostText = null;
                modelIsFeaturedPost = null;
                modelButtonTitle = null;
                modelImageUrls = null;
                modelTopicName = null;
                modelNumberOfLikes = null;
            }

            boolean modelTaggedProductIdsIsNull = modelTaggedProductIds == null;
            boolean modelVideoUrlsIsNotNull = modelVideoUrls != null;
            modelPostTextIsNull = modelPostText == null;
            modelButtonTitleIsNull = modelButtonTitle == null;
            boolean modelImageUrlsIsNotNull = modelImageUrls != null;
            // A missing like count is treated as 0, so both null and 0 give
            // modelNumberOfLikesIsGreaterThan0 false.
            int numberOfLikes = modelNumberOfLikes == null ? 0 : modelNumberOfLikes;

            // Each test sets one bit of a pair, for example 0x8 for null taggedProductIds and 0x4
            // otherwise. Later in this method only 0x40, 0x800 and 0x4000 are read, to decide
            // whether a value needs further work.
            if ((dirtyFlags & 0x3L) != 0) {
                if (modelTaggedProductIdsIsNull) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (modelVideoUrlsIsNotNull) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (modelPostTextIsNull) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (modelButtonTitleIsNull) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (modelImageUrlsIsNotNull) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            // read model.taggedProductIds == null ? View.GONE : View.VISIBLE
            rightLayoutVisibility = modelTaggedProductIdsIsNull ? View.GONE : View.VISIBLE;
            // read model.videoUrls != null ? View.VISIBLE : View.GONE
            playIconVisibility = modelVideoUrlsIsNotNull ? View.VISIBLE : View.GONE;
            // read model.imageUrls != null ? View.VISIBLE : View.GONE
            mediaImageVisibility = modelImageUrlsIsNotNull ? View.VISIBLE : View.GONE;
            // read model.numberOfLikes > 0
            modelNumberOfLikesIsGreaterThan0 = numberOfLikes > 0;
            // The visibilities just computed depend only on non-null, so an empty imageUrls string
            // still shows mediaImage. Here a like count of 3 sets 0x800 so its text is built
            // below, while 0 or null sets 0x400.
            if ((dirtyFlags & 0x3L) != 0) {
                if (modelNumberOfLikesIsGreaterThan0) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
        } else {
            // These are placeholders only. The write block at the end checks the same 0x3 mask, so
            // these values are never applied to views.
            modelPostedAt = null;
            modelIsLikedByMe = null;
            modelPostText = null;
            modelIsFeaturedPost = null;
            modelButtonTitle = null;
            modelImageUrls = null;
            modelTopicName = null;
            modelNumberOfLikes = null;
            modelPostTextIsNull = false;
            modelButtonTitleIsNull = false;
            modelNumberOfLikesIsGreaterThan0 = false;
            rightLayoutVisibility = 0;
            playIconVisibility = 0;
            mediaImageVisibility = 0;
        }

        // isEmpty runs only when 0x40 marked a non-null title. A null title is marked empty
        // further down instead.
        boolean modelButtonTitleIsEmpty = false;
        if ((dirtyFlags & 0x40L) != 0) {
            modelButtonTitleIsEmpty = TextUtils.isEmpty(modelButtonTitle);
        }
        String modelNumberOfLikesText = null;
        // Only a count above zero is turned into text; for example, 12 becomes "12".
        if ((dirtyFlags & 0x800L) != 0 && modelNumberOfLikes != null) {
            modelNumberOfLikesText = modelNumberOfLikes.toString();
        }
        boolean modelPostTextIsEmpty = false;
        if ((dirtyFlags & 0x4000L) != 0) {
            modelPostTextIsEmpty = TextUtils.isEmpty(modelPostText);
        }
        int actionButtonVisibility;
        int nameTextVisibility;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null title or post text counts as empty, so both null and "" hide the action
            // button or nameText.
            if (modelButtonTitleIsNull) {
                modelButtonTitleIsEmpty = true;
            }
            if (!modelNumberOfLikesIsGreaterThan0) {
                // Zero or missing likes show an empty label rather than "0".
                modelNumberOfLikesText = "";
            }
            if (modelPostTextIsNull) {
                modelPostTextIsEmpty = true;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (modelButtonTitleIsEmpty) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (modelPostTextIsEmpty) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
            // For example, a button title of "Buy" gives VISIBLE and "" gives GONE. nameText
            // follows postText in the same way.
            actionButtonVisibility = modelButtonTitleIsEmpty ? View.GONE : View.VISIBLE;
            nameTextVisibility = modelPostTextIsEmpty ? View.GONE : View.VISIBLE;
        } else {
            actionButtonVisibility = 0;
            nameTextVisibility = 0;
            modelNumberOfLikesText = null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.actionButton, modelButtonTitle);
            this.actionButton.setVisibility(actionButtonVisibility);
            // The avatar is set by a static PostData helper that receives the whole item rather
            // than one field.
            PostData.setAvatarBackground(this.avatarImage, model);
            this.mediaImage.setVisibility(mediaImageVisibility);
            ImageView mediaImage = this.mediaImage;
            // No load starts for a null imageUrls; the view is hidden by GONE above and keeps
            // whatever drawable it already had. Otherwise, the joined URL string itself is passed
            // to Glide as the load source.
            if (modelImageUrls != null) {
                Glide.with(mediaImage.getContext()).load(modelImageUrls).into(mediaImage);
            }
            LinearLayout featuredBadge = this.leftLayout;
            // A null isFeaturedPost leaves leftLayout's visibility as it was.
            if (modelIsFeaturedPost != null) {
                if (modelIsFeaturedPost) {
                    featuredBadge.setVisibility(View.VISIBLE);
                } else {
                    featuredBadge.setVisibility(View.GONE);
                }
            }
            this.rightLayout.setVisibility(rightLayoutVisibility);
            this.playIcon.setVisibility(playIconVisibility);
            TextViewBindingAdapter.setText(this.nameText, modelPostText);
            this.nameText.setVisibility(nameTextVisibility);
            // postedAt is written to captionText and topicName to timeText.
            TextViewBindingAdapter.setText(this.captionText, modelPostedAt);
            TextViewBindingAdapter.setText(this.timeText, modelTopicName);

            TextView authorView = this.countText;
            // model is dereferenced directly here, so this block needs a non-null item to reach
            // getGroupName and getUsername.
            String targetName = model.getGroupName();
            CharSequence authorText;
            // A group name that is null, empty or only whitespace shows the username alone.
            if (targetName == null || StringsKt.isBlank(targetName)) {
                authorText = model.getUsername();
            } else {
                // the placeholder between author and target is replaced by an arrow icon
                Drawable arrow = ContextCompat.getDrawable(authorView.getContext(), R.drawable.ic_arrow_right_6x7dp);
                if (arrow != null) {
                    // Bounds 3 to 15 draw the arrow 12 pixels square, offset 3 pixels from the
                    // span's origin.
                    arrow.setBounds(3, 3, 15, 15);
                }
                // Worked example: username "abc" and group "xyz" give "abc  %ic_arrow_right_6x7dp%
                // xyz". The marker starts at index 5, and replacing it with one space gives "abc
                // xyz", where index 5 is that space. The index taken before the replace stays
                // valid because the text before the marker is unchanged.
                String text = model.getUsername() + "  %ic_arrow_right_6x7dp%  " + model.getGroupName();
                int arrowIndex = StringsKt.indexOf(text, "%ic_arrow_right_6x7dp%", 0, false);
                String displayText = StringsKt.replace(text, "%ic_arrow_right_6x7dp%", " ", false);
                SpannableString spannable = new SpannableString(displayText);
                if (arrow != null) {
                    // The ImageSpan covers only that one space; 1 is ALIGN_BASELINE and 17 is
                    // SPAN_INCLUSIVE_EXCLUSIVE. Without a drawable, the plain space remains.
                    spannable.setSpan(new ImageSpan(arrow, 1), arrowIndex, arrowIndex + 1, 17);
                }
                authorText = spannable;
            }
            authorView.setText(authorText);

            // statusText shows the like-count text, which is empty when there are no likes.
            TextViewBindingAdapter.setText(this.statusText, modelNumberOfLikesText);
            TextView likeView = this.statusText;
            // Both branches set the same text color and differ only in the heart drawable,
            // liked_heart or like_heart. A null flag leaves both color and icon unchanged.
            if (modelIsLikedByMe != null) {
                if (modelIsLikedByMe) {
                    likeView.setTextColor(ContextCompat.getColor(likeView.getContext(), R.color.social_action_textcolor));
                    likeView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(likeView.getContext(),
                            R.drawable.liked_heart), null, null, null);
                } else {
                    likeView.setTextColor(ContextCompat.getColor(likeView.getContext(), R.color.social_action_textcolor));
                    likeView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(likeView.getContext(),
                            R.drawable.like_heart), null, null, null);
                }
            }
        }
    }
}
