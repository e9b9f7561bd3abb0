/*
 * Builds a vertical, centred pair of text views: a bold title above a message. Their colour and
 * size come from the shared style registry's title and subtitle appearances. setTexts fills them
 * in, and the static hide strips every placeholder out of a container.
 */
package im.getsocial.sdk.ui.internal.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import im.getsocial.sdk.ui.internal.theme.StyleRegistry;
import im.getsocial.sdk.ui.internal.theme.elements.TextStyle;

/** What an empty list shows: a title and a message, centred. */
public class PlaceholderView extends LinearLayout {
    private final TextView title;
    private final TextView message;

    public PlaceholderView(final Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // 16 dp converted to pixels by the style registry, used on all four sides.
        final int padding = StyleRegistry.getInstance().dpToPx(16);
        setPadding(padding, padding, padding, padding);
        title = text(context, TextStyle.TITLE);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        message = text(context, TextStyle.SUBTITLE);
    }

    /** The message takes the colour given as "#RRGGBB", or its text style's colour without one. */
    public void setTexts(final String titleText, final String messageText, final String messageColor) {
        title.setText(titleText);
        message.setText(messageText);
        // A null or empty colour keeps the colour text() set. Color.parseColor throws
        // IllegalArgumentException on a string it can't parse.
        if (messageColor != null && !messageColor.isEmpty()) {
            message.setTextColor(Color.parseColor(messageColor));
        }
    }

    /** Removes the placeholders that the container holds. */
    public static void hide(final ViewGroup container) {
        // Walks from the last child back to the first, so removing one doesn't shift the indices
        // still to visit. With a forward loop, two adjacent placeholders would leave the second
        // behind.
        for (int i = container.getChildCount() - 1; i >= 0; i--) {
            if (container.getChildAt(i) instanceof PlaceholderView) {
                container.removeViewAt(i);
            }
        }
    }

    private TextView text(final Context context, final TextStyle style) {
        final TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(StyleRegistry.getInstance().getTextAppearance(style).getTextColor().getArgb());
        view.setTextSize(StyleRegistry.getInstance().getTextAppearance(style).getTextSize());
        // Each view is added as it is made, so the call order in the constructor fixes the order
        // on screen: title above message.
        addView(view, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }
}
