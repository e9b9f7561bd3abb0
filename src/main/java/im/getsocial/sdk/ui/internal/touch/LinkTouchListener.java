/*
 * Maps the touch point to a character offset in the text layout and passes the event to a
 * ClickableSpan found there. Returning true for every event over a link, the down included, keeps
 * the gesture so the click fires on the up.
 */
package im.getsocial.sdk.ui.internal.touch;

import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Lets a text view's links take their own taps: a tap on a link is handled by its span; any other
 * tap falls through to the view's click listener.
 */
public class LinkTouchListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Precondition: the listener is set only on TextViews, otherwise this cast throws.
        TextView textView = (TextView) view;
        if (!(textView.getText() instanceof Spannable) || textView.getLayout() == null) {
            return false;
        }
        // Converts view coordinates to layout coordinates, e.g. a tap at x 50 with 10 px of left
        // padding and no scroll lands at layout x 40.
        int x = (int) event.getX() - textView.getTotalPaddingLeft() + textView.getScrollX();
        int y = (int) event.getY() - textView.getTotalPaddingTop() + textView.getScrollY();
        int line = textView.getLayout().getLineForVertical(y);
        int offset = textView.getLayout().getOffsetForHorizontal(line, x);
        ClickableSpan[] links = ((Spannable) textView.getText()).getSpans(offset, offset, ClickableSpan.class);
        if (links.length == 0) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            links[0].onClick(textView);
        }
        return true;
    }
}
