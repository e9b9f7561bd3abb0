/*
 * Holds selection state for a RecyclerView: a selected key starting at -1, the view, a touch slop
 * and a touch listener. The listener lets every touch event pass through untouched. The
 * constructor ignores its argument and sets nothing.
 */
package app.recyclerview.selection;

import android.os.Parcelable;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerSelectionHelper {

    // Never intercepts touch events; all callbacks are no-ops.
    public RecyclerView.OnItemTouchListener touchListener = new RecyclerView.OnItemTouchListener() {

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            // Returning false leaves every event to the RecyclerView and its children.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {

        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }
    };

    public long selectedKey = -1;

    public RecyclerView recyclerView;

    public int touchSlop;

    // The given state is not used.
    public RecyclerSelectionHelper(Parcelable rv){

    }
}
