/*
 * Lays out an EditText and a post button side by side, with the field taking the remaining width.
 * A button click trims the field text and, if anything is left and a listener is set, wraps it
 * with ActivityContent.createWithText and passes it on. The field is not cleared after posting, so
 * callers call clear() themselves.
 */
package im.getsocial.sdk.ui.internal.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import im.getsocial.sdk.communities.ActivityContent;
import im.getsocial.sdk.ui.communities.activity.users.ReactionItem;
import im.getsocial.sdk.ui.communities.tagsuggestions.HashtagPatterns;
import im.getsocial.sdk.ui.internal.streams.DataStream;
import im.getsocial.sdk.ui.internal.style.ViewStyler;

/**
 * A text field with a post button under a list. The post button hands the typed text to the listener;
 * an empty field posts nothing.
 */
public class InputContainer extends LinearLayout {

    public interface PostListener {
        void onPost(ActivityContent content);
    }

    public final EditText inputField;
    public final AssetButton postButton;
    public final DataStream<HashtagPatterns> hashtags = new DataStream<>();
    public final DataStream<ReactionItem> reactions = new DataStream<>();
    public PostListener listener;

    public InputContainer(final Context context) {
        this(context, null);
    }

    public InputContainer(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        inputField = new EditText(context);
        // Width 0 with weight 1 makes the field fill whatever space the button leaves.
        addView(inputField, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        postButton = new AssetButton(context);
        postButton.setText("Post");
        postButton.setContentDescription("Post");
        addView(postButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        ViewStyler.create(context).stylePrimaryButton(postButton);
        ViewLayoutHelper.setMargins(postButton, 8, 0, 8, 0);
        postButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming means a field holding only spaces posts nothing, and "  hi " is posted
                // as "hi".
                final String text = inputField.getText().toString().trim();
                // The listener is read at click time, so setting it later still takes effect. A
                // null listener makes the click do nothing.
                if (listener != null && !text.isEmpty()) {
                    listener.onPost(ActivityContent.createWithText(text));
                }
            }
        });
    }

    public final void setListener(final PostListener listener) {
        this.listener = listener;
    }

    public final void setHint(final String hint) {
        inputField.setHint(hint);
    }

    public final void clear() {
        inputField.setText("");
    }

    /**
     * Enables or disables the field and the button together, so text can be neither typed nor
     * posted while unavailable.
     */
    public final void setInputAvailable(final boolean available) {
        inputField.setEnabled(available);
        postButton.setEnabled(available);
    }

    public final DataStream<HashtagPatterns> hashtagStream() {
        return hashtags;
    }

    public final DataStream<ReactionItem> reactionsStream() {
        return reactions;
    }
}
