/*
 * ArrayAdapter base for suggestion rows, which starts empty.
 */
package im.getsocial.sdk.ui.communities.suggestions;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * The rows of one kind of suggestion; subclasses build each row in getView.
 */
public abstract class ItemProvider<T> extends ArrayAdapter<T> {
    public ItemProvider(Context context) {
        // Resource id 0 gives ArrayAdapter no layout to inflate, so every subclass must override
        // getView.
        super(context, 0);
    }
}
