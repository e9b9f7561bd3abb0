/*
 * Builds a fixed row layout once in the constructor, then setNotification rebinds it to a
 * notification's data, so one view can be reused for many notifications. The row, the menu button
 * and the action buttons all forward clicks to eventDelegate, which is read at tap time. The
 * background depends on the status string, and the action buttons are rebuilt on every bind.
 */
package im.getsocial.sdk.ui.internal.views;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import im.getsocial.sdk.notifications.Notification;
import im.getsocial.sdk.notifications.NotificationButton;
import im.getsocial.sdk.ui.internal.style.ViewStyler;
import im.getsocial.sdk.ui.internal.theme.StyleRegistry;

import java.util.List;

/**
 * A notification's row in the notification center: its title and text, its first two action buttons (the
 * others are in the row's menu) and the menu button. An unread row has the alternate background, and a
 * consumed one no buttons. Taps go to the event delegate.
 */
public class NotificationContainerView extends LinearLayout {
    public final ViewStyler styler;
    public final TextView titleView;
    public final TextView textView;
    public final LinearLayout buttonsView;
    public final AssetButton menuButton;
    /**
     * Must be set before the first tap, because the click lambdas dereference it without a null
     * check.
     */
    public EventDelegate eventDelegate;

    public NotificationContainerView(final Context context) {
        super(context);
        styler = ViewStyler.create(context);
        setOrientation(VERTICAL);
        // Converts 12 dp to pixels, used on all four sides.
        final int padding = StyleRegistry.getInstance().dpToPx(12);
        setPadding(padding, padding, padding, padding);
        final LinearLayout top = new LinearLayout(context);
        final LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        titleView = new TextView(context);
        styler.styleTitle(titleView);
        textView = new TextView(context);
        styler.styleSubtitle(textView);
        texts.addView(titleView);
        texts.addView(textView);
        // Width 0 with weight 1 lets the texts fill the space left by the menu button.
        top.addView(texts, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        menuButton = new AssetButton(context);
        styler.styleVisibleButton(true, menuButton);
        menuButton.setOnClickListener(view -> eventDelegate.onMenuClick());
        top.addView(menuButton);
        addView(top);
        buttonsView = new LinearLayout(context);
        addView(buttonsView);
        setOnClickListener(view -> eventDelegate.onClick());
    }

    public void setNotification(final Notification notification) {
        final String title = notification.getTitle();
        titleView.setText(title);
        // A null or empty title collapses the title view, so the text sits at the top.
        titleView.setVisibility(title == null || title.isEmpty() ? GONE : VISIBLE);
        textView.setText(notification.getText());
        // Putting the constant first makes a null status fall to the normal background instead of
        // throwing.
        if ("unread".equalsIgnoreCase(notification.getStatus())) {
            styler.styleAltBackground(this);
        } else {
            styler.styleBackground(this);
        }
        // Clearing first stops a reused row from keeping the previous notification's buttons, even
        // when this one is consumed.
        buttonsView.removeAllViews();
        if ("consumed".equalsIgnoreCase(notification.getStatus())) {
            return;
        }
        final List<NotificationButton> buttons = notification.getActionButtons();
        // Shows at most two buttons: with three, indexes 0 and 1 are shown; with none, the loop
        // does not run.
        for (int i = 0; i < Math.min(2, buttons.size()); i++) {
            final NotificationButton button = buttons.get(i);
            final AssetButton buttonView = new AssetButton(getContext());
            buttonView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            buttonView.setText(button.getTitle());
            // The first button gets the primary style, and the second gets the secondary style.
            if (i == 0) {
                styler.stylePrimaryButton(buttonView);
            } else {
                styler.styleSecondaryButton(buttonView);
            }
            buttonView.setOnClickListener(view -> eventDelegate.onButtonClick(button));
            buttonsView.addView(buttonView);
        }
    }

    public interface EventDelegate {
        void onClick();

        void onButtonClick(NotificationButton button);

        void onMenuClick();
    }
}
