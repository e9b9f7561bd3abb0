/*
 * Binding for the create-post screen: a card, an included toolbar binding, a title input and one
 * custom view for each post kind (image, product, topic, video and YouTube video). The included
 * toolbar is registered as a child binding, so the two bindings are linked for rebinding.
 * inflate() builds the whole view tree from the fragment_community_create_post layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.telnonex.R;
import com.telnonex.customviews.telnonex2.communitypost.ImagePostView;
import com.telnonex.customviews.telnonex2.communitypost.ProductPostView;
import com.telnonex.customviews.telnonex2.communitypost.TopicView;
import com.telnonex.customviews.telnonex2.communitypost.VideoPostView;
import com.telnonex.customviews.telnonex2.communitypost.YoutubeVideoPostView;

public abstract class CreatePostBinding extends ViewDataBinding {
    @NonNull
    public final CardView cardView;
    /**
     * Child binding for the toolbar include; its views sit inside this layout's own view tree.
     */
    @NonNull
    public final LinearLayoutBindingBase includedToolbar;
    @NonNull
    public final ImagePostView imagePost;
    @NonNull
    public final ProductPostView productPost;
    @NonNull
    public final TopicView topicPost;
    @NonNull
    public final TextInputEditText titleInput;
    @NonNull
    public final VideoPostView videoPost;
    @NonNull
    public final YoutubeVideoPostView youtubePost;

    public CreatePostBinding(Object obj, View view, int localFieldCount, CardView cardView, LinearLayoutBindingBase linearLayoutBindingBase, RecyclerView recyclerView, TextInputEditText textInputEditText, ImagePostView imagePostView, ProductPostView productPostView, TopicView topicView, VideoPostView videoPostView, YoutubeVideoPostView youtubeVideoPostView) {
        super(obj, view, localFieldCount);
        this.cardView = cardView;
        this.includedToolbar = linearLayoutBindingBase;
        // setContainedBinding() links the child back to this binding, so a rebind the child asks
        // for is routed through this parent; when no include binding is passed the link is
        // skipped.
        if (linearLayoutBindingBase != null) {
            setContainedBinding(linearLayoutBindingBase);
        }
        this.titleInput = textInputEditText;
        this.imagePost = imagePostView;
        this.productPost = productPostView;
        this.topicPost = topicView;
        this.videoPost = videoPostView;
        this.youtubePost = youtubeVideoPostView;
    }

    /**
     * With attachToParent true the inflated root is added to viewGroup; with false the parent only
     * supplies layout params, and viewGroup may be null.
     */
    @NonNull
    public static CreatePostBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return (CreatePostBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_community_create_post, viewGroup, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
