package im.getsocial.sdk.ui.internal.views;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import im.getsocial.sdk.ui.internal.theme.StyleRegistry;
import im.getsocial.sdk.ui.internal.theme.elements.TextStyle;

/**
 * The row past a list's end that loads more: its label, the label while loading, and what it loads.
 */
public class OverscrollView extends LinearLayout {
    public final String activeLabel;
    public final Runnable action;

    public OverscrollView(final Context context, final String label, final String activeLabel, final Runnable action) {
        super(context);
        this.activeLabel = activeLabel;
        this.action = action;
        final TextView labelView = new TextView(context);
        labelView.setTextColor(StyleRegistry.getInstance().getTextAppearance(TextStyle.SUBTITLE).getTextColor().getArgb());
        final int padding = StyleRegistry.getInstance().dpToPx(8);
        labelView.setPadding(padding, padding, padding, padding);
        labelView.setText(label);
        addView(labelView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
