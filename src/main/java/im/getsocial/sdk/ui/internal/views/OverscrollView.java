/*
 * A one-label row with a small state machine. pull shows the label and, once pulled far enough,
 * switches to the active label and runs the action; release hides the row unless it is active;
 * hide resets everything. The active flag makes the action run at most once between two hide
 * calls.
 */
package im.getsocial.sdk.ui.internal.views;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import im.getsocial.sdk.ui.internal.theme.StyleRegistry;
import im.getsocial.sdk.ui.internal.theme.elements.TextStyle;

/**
 * The row past a list's end that loads more: its label, the label while loading, and what it loads.
 * Hidden (no height) until the list is dragged past that end.
 */
public class OverscrollView extends LinearLayout {
    public final String label;
    public final String activeLabel;
    public final Runnable action;
    public final TextView labelView;
    public boolean active;

    public OverscrollView(final Context context, final String label, final String activeLabel, final Runnable action) {
        super(context);
        this.label = label;
        this.activeLabel = activeLabel;
        this.action = action;
        labelView = new TextView(context);
        // Takes the label colour from the SUBTITLE style. That style's size is not applied.
        labelView.setTextColor(StyleRegistry.getInstance().getTextAppearance(TextStyle.SUBTITLE).getTextColor().getArgb());
        final int padding = StyleRegistry.getInstance().dpToPx(8);
        labelView.setPadding(padding, padding, padding, padding);
        addView(labelView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Starts in the hidden, inactive state with the plain label set.
        hide();
    }

    /**
     * While pulled short of the distance the row shows its label; once pulled far enough it shows the active label and
     * runs its action, once until {@link #hide()}.
     */
    public final void pull(final boolean far) {
        // While active, further pulls change nothing, so pull(true) followed by pull(true) runs
        // the action a single time.
        if (active) {
            return;
        }
        labelView.setVisibility(VISIBLE);
        if (far) {
            active = true;
            labelView.setText(activeLabel);
            action.run();
        }
    }

    /**
     * Let go short of the distance: the row hides again.
     */
    public final void release() {
        // An active row keeps showing its active label until hide() is called.
        if (!active) {
            hide();
        }
    }

    /**
     * A list row keeps its height when GONE, so the label is hidden instead, leaving the row empty.
     */
    public final void hide() {
        active = false;
        labelView.setText(label);
        labelView.setVisibility(GONE);
    }
}
