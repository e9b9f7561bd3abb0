/*
 * Shows one activity post as a RelativeLayout: initViews inflates the item layout, finds and
 * styles the child views, and bind turns a GetSocialActivity into an ActivityModel and updates the
 * views. bind keeps that model as its last state and, on later calls, redraws only the parts whose
 * values changed. Post text is built as a Spannable with clickable mention and hashtag spans, plus
 * web links for verified authors, and onLayout shortens it to maxLines with an ellipsis. Clicks
 * from the children, the spans and the media view all go to one OnActivityEventListener, which
 * setEventListener must install before any click arrives.
 */
package im.getsocial.sdk.ui.internal.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import im.getsocial.sdk.communities.ActivityButton;
import im.getsocial.sdk.communities.GetSocialActivity;
import im.getsocial.sdk.communities.Mention;
import im.getsocial.sdk.communities.User;
import im.getsocial.sdk.internal.c.bootstrap.EventBus;
import im.getsocial.sdk.internal.c.bootstrap.Inject;
import im.getsocial.sdk.internal.language.LocalizationProvider;
import im.getsocial.sdk.internal.util.MediaLoader;
import im.getsocial.sdk.ui.R;
import im.getsocial.sdk.ui.communities.common.ActivityModel;
import im.getsocial.sdk.ui.communities.tagsuggestions.HashtagPatterns;
import im.getsocial.sdk.ui.internal.touch.LinkTouchListener;
import im.getsocial.sdk.ui.internal.theme.StyleRegistry;
import im.getsocial.sdk.ui.internal.style.ViewStyler;
import im.getsocial.sdk.ui.internal.style.ViewUtils;
import im.getsocial.sdk.ui.internal.views.recycling.Recyclable;

import java.util.List;
import java.util.regex.Matcher;

public class ActivityContainerView extends RelativeLayout implements View.OnClickListener, Recyclable {

    @Inject public LocalizationProvider core;

    public ViewStyler viewStyler;
    /**
     * Last bound model, or null before the first bind; hasLastState uses it to choose between a
     * full redraw and a partial one.
     */
    public ActivityModel model;
    /**
     * Line limit applied to activityTextView and also the threshold onLayout checks; setMaxLines
     * keeps both in step.
     */
    public int maxLines;

    /**
     * Gets every click forwarded by onClick, both span types and onMediaContentClick; it stays
     * null until setEventListener runs.
     */
    public OnActivityEventListener eventListener;

    public ImageView avatarView;
    public TextView userNameView;
    public TextView activityTextView;
    public TextView postedTimeView;
    public TextView commentsView;
    public TextView commentsCountView;
    public TextView likesView;
    public TextView likesCountView;
    public AssetButton likeButton;
    public View divider;
    public LinearLayout likesContainer;
    public View extrasContainer;
    public MediaContentView mediaContentView;
    public AssetButton actionButton;
    public AssetButton moreButton;

    /**
     * Every callback is an empty method, so a listener only overrides the events it cares about.
     */
    public static class OnActivityEventListener {
        public void onLikeClick() {
        }

        public void onActionClick() {
        }

        public void onTextClick() {
        }

        public void onCommentsClick() {
        }

        public void onLikesClick() {
        }

        public void onMediaClick() {
        }

        public void onAvatarClick() {
        }

        public void onMoreClick() {
        }

        public void onMentionClick(final Mention mention) {
        }

        public void onHashtagClick(final String hashtag) {
        }
    }

    /**
     * Each constructor ends in initViews, so all child fields are set before any other method can
     * run.
     */
    public ActivityContainerView(final Context context) {
        super(context);
        initViews();
    }

    public ActivityContainerView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ActivityContainerView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ActivityContainerView(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    /**
     * True once bind has stored a model; the view then compares new data with it.
     */
    private boolean hasLastState() {
        return model != null;
    }

    /**
     * Takes text that onLayout has already cut and appends one ellipsis character.
     */
    private void setTruncatedText(final CharSequence text) {
        final SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        ssb.append("\u2026"); // add ellipsis
        activityTextView.setText(ssb);
    }

    private void initViews() {
        // Injection runs first, then the layout is inflated into this view, so the findViewById
        // lookups below resolve against it.
        EventBus.inject(this);
        inflate(getContext(), R.layout.item_activity_post, this);

        viewStyler = ViewStyler.create(getContext());

        avatarView = (ImageView) findViewById(R.id.image_view_user_avatar);
        avatarView.setContentDescription("User avatar");
        userNameView = (TextView) findViewById(R.id.text_view_user_name);
        userNameView.setContentDescription("User name");
        moreButton = (AssetButton) findViewById(R.id.button_more);
        moreButton.setContentDescription("More option");
        activityTextView = (TextView) findViewById(R.id.text_view_activity_text);
        activityTextView.setContentDescription("Text content");
        postedTimeView = (TextView) findViewById(R.id.text_view_posted_time);
        postedTimeView.setContentDescription("Posted at");
        extrasContainer = findViewById(R.id.container_extras);
        mediaContentView = (MediaContentView) findViewById(R.id.media_content);
        mediaContentView.setContentDescription("Media content");
        actionButton = (AssetButton) findViewById(R.id.button_action);
        actionButton.setContentDescription("Action button");

        commentsView = (TextView) findViewById(R.id.text_view_comments);
        commentsView.setContentDescription("Comments");
        commentsCountView = (TextView) findViewById(R.id.text_view_comments_count);
        commentsCountView.setContentDescription("Comments count");
        likesView = (TextView) findViewById(R.id.text_view_likes);
        likesView.setContentDescription("Likes");
        likesCountView = (TextView) findViewById(R.id.text_view_likes_count);
        likesCountView.setContentDescription("Likes count");

        likeButton = (AssetButton) findViewById(R.id.button_like);
        likeButton.setContentDescription("Like");
        divider = findViewById(R.id.divider);
        likesContainer = (LinearLayout) findViewById(R.id.container_likes);

        viewStyler.styleDivider(divider, true);
        viewStyler.stylePrimaryButton(actionButton);

        viewStyler.styleTitle(userNameView);
        viewStyler.styleDefaultText(activityTextView);
        viewStyler.styleSubtitle(postedTimeView);
        // Media placeholder uses the theme's alternate background color, the same color as the
        // mention and hashtag highlights.
        mediaContentView.setPlaceholderColor(StyleRegistry.getInstance().getConfig().getElements().getBackground().getAlternateColor().getArgb());

        // Starts at one line, as both this limit and the truncation threshold used in onLayout.
        setMaxLines(1);

        // Only the bottom edge of the extras container gets padding (10).
        ViewLayoutHelper.setPadding(extrasContainer, 0, 0, 0, 10);
        activityTextView.setClickable(true);
        // LinkMovementMethod lets the ClickableSpans added in bind (mentions, hashtags and
        // linkified URLs) react to taps inside the text.
        activityTextView.setMovementMethod(LinkMovementMethod.getInstance());
        activityTextView.setOnTouchListener(new LinkTouchListener());
    }

    /**
     * Media is released only when isShown is false, that is when this view or an ancestor is not
     * visible or the view is not attached.
     */
    private void recycleMedia() {
        if (!isShown()) {
            mediaContentView.release();
        }
    }

    @Override
    public final void recycle() {
        recycleMedia();
    }

    public final void setLikeVisible(boolean visible) {
        likeButton.setVisibility(visible ? VISIBLE : GONE);
    }

    public final void setMoreVisible(boolean visible) {
        moreButton.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Dispatches by view id; the comment label and its count share one callback, as do the like
     * label and count. Any other id, such as the container or the text view, falls through to
     * onTextClick.
     */
    @Override
    public void onClick(View view) {
        final int id = view.getId();
        if (id == R.id.button_like) {
            eventListener.onLikeClick();
        } else if (id == R.id.button_action) {
            eventListener.onActionClick();
        } else if (id == R.id.text_view_comments || id == R.id.text_view_comments_count) {
            eventListener.onCommentsClick();
        } else if (id == R.id.text_view_likes || id == R.id.text_view_likes_count) {
            eventListener.onLikesClick();
        } else if (id == R.id.image_view_user_avatar) {
            eventListener.onAvatarClick();
        } else if (id == R.id.media_content) {
            eventListener.onMediaClick();
        } else if (id == R.id.button_more) {
            eventListener.onMoreClick();
        } else {
            eventListener.onTextClick();
        }
    }

    @Override
    public void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
        super.onLayout(changed, l, t, r, b);
        final Layout layout = activityTextView.getLayout();
        if (layout != null && layout.getLineCount() > maxLines) {
            // Post-layout check: text is shortened only when the rendered line count exceeds
            // maxLines.
            final CharSequence betterTextValue = activityTextView.getText().subSequence(0, layout.getLineEnd(maxLines - 1) - 1); // remove last char and add ellipsis
            // post to allow layout to get back after new text
            post(() -> setTruncatedText(betterTextValue));
        }
    }

    public final void hideComments() {
        commentsView.setVisibility(GONE);
        commentsCountView.setVisibility(GONE);
    }

    /**
     * The timestamp is set before the equality check, so a rebind with unchanged data still
     * updates the shown time.
     */
    public final void bind(final GetSocialActivity activity) {
        final ActivityModel newModel = new ActivityModel(activity);
        String authorName = MediaLoader.formatTimestamp(newModel.getCreatedAt());
        postedTimeView.setText(authorName);
        postedTimeView.setContentDescription(authorName);
        // Equal data returns here, leaving every other view and the stored model as they are.
        if (hasLastState() && newModel.equals(model)) {
            return;
        }
        // Counters are restyled only on the first bind or when the count differs from the stored
        // model.
        if ((!hasLastState()) || newModel.getCommentsCount() != model.getCommentsCount()) {
            final int commentsCount = newModel.getCommentsCount();
            viewStyler.styleCounterFormatted(commentsCount, commentsCountView, commentsView);
        }
        if ((!hasLastState()) || newModel.getLikeCount() != model.getLikeCount()) {
            final int likesCount = newModel.getLikeCount();
            // With zero likes, the whole likes row is hidden rather than showing a count of 0.
            if (likesCount > 0) {
                likesContainer.setVisibility(VISIBLE);
                viewStyler.styleCounter(likesCount, likesCountView, likesView);
            } else {
                likesContainer.setVisibility(GONE);
            }
        }
        // On the first bind, the like button is styled only if it is already visible. Later it is
        // restyled only when the liked state flips.
        if ((likeButton.getVisibility() == VISIBLE && !hasLastState()) || (hasLastState() && newModel.isLiked() != model.isLiked())) {
            final boolean isLiked = newModel.isLiked();
            viewStyler.styleToggleButton(isLiked, likeButton);
        }
        // Compares activity references with != rather than equals, so any new GetSocialActivity
        // instance redraws the author, text, media and action button.
        if (!hasLastState() || newModel.getActivity() != model.getActivity()) {
            final User author = newModel.getAuthor();
            userNameView.setText(author.getDisplayName());
            viewStyler.loadAvatar(author.getAvatarUrl(), avatarView);

            viewStyler.styleTrailingIcon(author.isVerified(), userNameView);
            final StringBuilder builder = new StringBuilder();
            builder.append(author.getDisplayName());
            if (author.isVerified()) {
                builder.append(" verified");
            }
            userNameView.setContentDescription(builder.toString());

            // The more button is shown only for authors who are not verified.
            viewStyler.styleVisibleButton(!author.isVerified(), moreButton);

            if (newModel.hasText()) {
                final String text = newModel.getText();
                final List<Mention> mentions = newModel.getMentions();
                final boolean verified = newModel.getAuthor().isVerified();
                activityTextView.setVisibility(VISIBLE);
                // Spans go onto a SpannableString before setText, so mentions and hashtags are in
                // place when the text is displayed.
                final Spannable spannable = new SpannableString(text);
                applyMentions(spannable, mentions);
                applyHashtags(spannable);
                // Link color comes from the banner background color, the same color used for
                // mention and hashtag text.
                final int engageText = StyleRegistry.getInstance().getConfig().getElements().getBanner().getBackgroundColor().getArgb();
                activityTextView.setLinkTextColor(engageText);
                activityTextView.setText(spannable);
                activityTextView.setContentDescription(text);
                // Web URLs are turned into links only for verified authors; the other branch
                // passes a mask of 0, which requests no link types.
                if (verified) {
                    Linkify.addLinks(activityTextView, Linkify.WEB_URLS);
                } else {
                    Linkify.addLinks(activityTextView, 0);
                }
            } else {
                activityTextView.setVisibility(GONE);
            }

            // Video takes priority over an image. The view is reset before new media is set, and
            // the click callback is routed to onMediaClick.
            if (newModel.hasVideo()) {
                mediaContentView.reset();
                mediaContentView.setVisibility(VISIBLE);
                mediaContentView.setMedia(newModel.getVideoUrl2x(), newModel.getImageUrl2x(), this::onMediaContentClick);
            } else if (newModel.hasImage()) {
                mediaContentView.setVisibility(VISIBLE);
                mediaContentView.setImage(newModel.getImageUrl2x());
            } else {
                // With no media, the view is hidden and its media released if the view is not
                // shown.
                mediaContentView.setVisibility(GONE);
                recycleMedia();
            }
            // The action button shows the activity button's title; when there is no button, it is
            // hidden.
            if (newModel.hasButton()) {
                final ActivityButton action = newModel.getButton();
                actionButton.setVisibility(VISIBLE);
                actionButton.setText(action.getTitle());
                actionButton.setContentDescription(action.getTitle());
            } else {
                actionButton.setVisibility(GONE);
            }
        }

        // save last state
        model = newModel;
    }

    private void onMediaContentClick(final View view) {
        eventListener.onMediaClick();
    }

    /**
     * Registers this view as the click listener on each interactive child and on the container
     * itself, so every tap reaches onClick. Ripples are added to the like and more buttons only.
     */
    public final void setEventListener(final OnActivityEventListener arg) {
        eventListener = arg;
        likeButton.setOnClickListener(this);
        actionButton.setOnClickListener(this);
        commentsView.setOnClickListener(this);
        commentsCountView.setOnClickListener(this);
        likesView.setOnClickListener(this);
        likesCountView.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        mediaContentView.setOnClickListener(this);
        moreButton.setOnClickListener(this);

        activityTextView.setOnClickListener(this);
        ViewUtils.addRipple(likeButton);
        ViewUtils.addRipple(moreButton);
        setOnClickListener(this);
    }

    /**
     * Restyles the divider with false, where initViews used true.
     */
    public final void showDivider() {
        viewStyler.styleDivider(divider, false);
    }

    /**
     * Updates the field and the TextView together so onLayout's threshold matches the limit the
     * TextView applies; the value should be at least 1.
     */
    public final void setMaxLines(final int maxLines) {
        this.maxLines = maxLines;
        activityTextView.setMaxLines(maxLines);
    }

    /**
     * Clickable span that carries its Mention and passes it to notifyMention on tap. Underlining
     * is turned off, so the mention looks styled only by its background and foreground color
     * spans.
     */
    public class MentionSpan extends ClickableSpan {
        public final Mention mention;

        public MentionSpan(final Mention mention) {
            this.mention = mention;
        }

        @Override
        public void onClick(View widget) {
            notifyMention(ActivityContainerView.this, mention);
        }

        @Override
        public void updateDrawState(TextPaint drawState) {
            super.updateDrawState(drawState);
            drawState.setUnderlineText(false);
        }
    }

    /**
     * A mention is used only if its end is after its start and within the text. For example, with
     * a 10-character text a mention from 4 to 12 is skipped. Each valid mention gets a background,
     * click and foreground span over the same range.
     */
    private void applyMentions(final Spannable text, final List<Mention> mentions) {
        final int engageColor = StyleRegistry.getInstance().getConfig().getElements().getBackground().getAlternateColor().getArgb();
        final int engageText = StyleRegistry.getInstance().getConfig().getElements().getBanner().getBackgroundColor().getArgb();

        for (final Mention mention : mentions) {
            final boolean mentionIsValid = mention.getEndIndex() > mention.getStartIndex() && text.length() >= mention.getEndIndex();
            if (mentionIsValid) {
                final int startIndex = mention.getStartIndex();
                final int endIndex = mention.getEndIndex();
                text.setSpan(new BackgroundColorSpan(engageColor), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                text.setSpan(new MentionSpan(mention), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                text.setSpan(new ForegroundColorSpan(engageText), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /**
     * Clickable span for a matched hashtag; updateDrawState turns off underlining, as in
     * MentionSpan.
     */
    public class HashtagSpan extends ClickableSpan {
        public final String hashtag;

        public HashtagSpan(String hashtag) {
            this.hashtag = hashtag;
        }

        @Override
        public void onClick(View widget) {
            // The listener gets the matched text without its first character.
            notifyHashtag(ActivityContainerView.this, hashtag.substring(1));
        }

        @Override
        public void updateDrawState(TextPaint drawState) {
            super.updateDrawState(drawState);
            drawState.setUnderlineText(false);
        }
    }

    /**
     * Scans the text with the shared hashtag pattern and gives each match the same three spans as
     * a mention.
     */
    private void applyHashtags(final Spannable text) {
        final int engageColor = StyleRegistry.getInstance().getConfig().getElements().getBackground().getAlternateColor().getArgb();
        final int engageText = StyleRegistry.getInstance().getConfig().getElements().getBanner().getBackgroundColor().getArgb();
        final Matcher hashtagMatcher = HashtagPatterns.hashtag.matcher(text);
        while (hashtagMatcher.find()) {
            final int startIndex = hashtagMatcher.start();
            final int endIndex = hashtagMatcher.end();
            // Matches longer than 81 characters get no spans; for example, an 82-character match
            // stays plain text.
            if (endIndex - startIndex <= 81) {
                text.setSpan(new BackgroundColorSpan(engageColor), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                text.setSpan(new HashtagSpan(hashtagMatcher.group()), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                text.setSpan(new ForegroundColorSpan(engageText), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /**
     * Static helpers through which both span types reach the container's listener; they use
     * whatever listener is set at click time.
     */
    public static void notifyMention(final ActivityContainerView activityContainerView, final Mention mention) {
        activityContainerView.eventListener.onMentionClick(mention);
    }

    public static void notifyHashtag(final ActivityContainerView activityContainerView, final String hash) {
        activityContainerView.eventListener.onHashtagClick(hash);
    }
}
