package app.recyclerview.selection;

import android.os.Parcelable;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerSelectionHelper {

    // Never intercepts touch events; all callbacks are no-ops.
    public RecyclerView.q_2 touchListener = new RecyclerView.q_2() {

        @Override
        public boolean b(RecyclerView rv, MotionEvent e) {
            return false;
        }

        @Override
        public void a(RecyclerView rv, MotionEvent e) {

        }

        @Override
        public void c(boolean disallowIntercept) {

        }
    };

    /**
     * A value of -1 means no key is selected.
     */
    public long selectedKey = -1;

    public RecyclerView recyclerView;

    public int position;

    // The given state is not used.
    public RecyclerSelectionHelper(Parcelable rv){

    }
}
