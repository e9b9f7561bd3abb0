package im.getsocial.sdk.ui.internal.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A list with optional views that show while more items load at its bottom or top. Either view may be null.
 */
public class OverscrollingListView extends ListView {
    public final View bottomView;
    public final View topView;

    public OverscrollingListView(final Context context, final View bottomView, final View topView) {
        super(context);
        this.bottomView = bottomView;
        this.topView = topView;
    }

    public final void addHeader(final View header) {
        addHeaderView(header);
    }

    public final void setItemsAdapter(final ListAdapter adapter) {
        setAdapter(adapter);
    }

    public final void setSeparator(final Drawable separator) {
        setDivider(separator);
    }

    /**
     * The position counts the header rows.
     */
    public final void scrollToPosition(final int position) {
        setSelection(position);
    }

    /**
     * Hides the loading views once the items came.
     */
    public final void finishLoading() {
        if (bottomView != null) {
            bottomView.setVisibility(GONE);
        }
        if (topView != null) {
            topView.setVisibility(GONE);
        }
    }
}
