/*
 * Lays out a horizontal row: the title stretches over the free width and the menu button sits at
 * the right end. Both views forward their taps to whatever EventDelegate is set at the moment of
 * the tap. setTitle changes the text and the button's visibility together.
 */
package im.getsocial.sdk.ui.internal.views;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import im.getsocial.sdk.ui.internal.style.ViewStyler;
import im.getsocial.sdk.ui.internal.theme.StyleRegistry;

/**
 * A list's section header: its title and, when asked for, a menu button. Taps go to the event delegate.
 */
public class SectionHeaderView extends LinearLayout {
    public final TextView titleView;
    public final AssetButton menuButton;
    /**
     * Read on each tap rather than at construction, so it can be set after the header is built,
     * but it must be set before the first tap.
     */
    public EventDelegate eventDelegate;

    public SectionHeaderView(final Context context) {
        super(context);
        final ViewStyler styler = ViewStyler.create(context);
        setGravity(Gravity.CENTER_VERTICAL);
        final int padding = StyleRegistry.getInstance().dpToPx(12);
        setPadding(padding, padding, padding, padding);
        titleView = new TextView(context);
        styler.styleTitle(titleView);
        titleView.setOnClickListener(view -> eventDelegate.onHeaderClick());
        // Width 0 with weight 1 gives the title all the width the button leaves, which pushes the
        // button to the right edge.
        addView(titleView, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        menuButton = new AssetButton(context);
        styler.styleVisibleButton(true, menuButton);
        menuButton.setOnClickListener(view -> eventDelegate.onHeaderMenuClick());
        addView(menuButton);
    }

    public void setTitle(final String title, final boolean menuVisible) {
        titleView.setText(title);
        // GONE rather than INVISIBLE, so a hidden button takes no space and the title gets its
        // width.
        menuButton.setVisibility(menuVisible ? VISIBLE : GONE);
    }

    public void setEventDelegate(final EventDelegate eventDelegate) {
        this.eventDelegate = eventDelegate;
    }

    public interface EventDelegate {
        void onHeaderClick();

        void onHeaderMenuClick();
    }
}
