/*
 * Binds users to list rows showing avatar and display name. Each row view is reused through a
 * ViewHolder kept in its tag, and row backgrounds alternate between two colors from the style
 * configuration.
 */
package im.getsocial.sdk.ui.communities.activity.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import im.getsocial.sdk.communities.User;
import im.getsocial.sdk.ui.R;
import im.getsocial.sdk.ui.internal.style.ViewStyler;
import im.getsocial.sdk.ui.internal.theme.StyleRegistry;

import java.util.List;

public class LikersAdapter extends ArrayAdapter<User> {

    public final ViewStyler styler;

    public LikersAdapter(Context context, List<User> likers, ViewStyler styler) {
        super(context, 0, likers);
        this.styler = styler;
    }

    /**
     * Caches a row's child views so findViewById runs only when a row is first inflated, not on
     * each bind.
     */
    public static class ViewHolder {

        public ImageView avatar;
        public TextView nameText;

    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        final StyleRegistry styles = StyleRegistry.getInstance();
        final ViewHolder viewHolder;

        // A null view means there is no recycled row. The layout is inflated with attachToRoot
        // false because the list itself attaches the row.
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_activity_liker, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.avatar = view.findViewById(R.id.image_view_user_avatar);
            viewHolder.nameText = view.findViewById(R.id.text_view_user_name);

            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        final User liker = getItem(position);
        styler.loadAvatar(liker.getAvatarUrl(), viewHolder.avatar);
        styler.styleTitle(viewHolder.nameText);
        viewHolder.nameText.setText(liker.getDisplayName());


        // Even positions use the alternate color and odd ones the primary: rows 0, 1, 2 get
        // alternate, primary, alternate. The color is set on every bind because a recycled view
        // keeps the color from its previous position.
        if (position % 2 == 0) {
            view.setBackgroundColor(styles.getConfig().getElements().getBackground().getAlternateColor().getArgb());
        } else {
            view.setBackgroundColor(styles.getConfig().getElements().getBackground().getPrimaryColor().getArgb());
        }

        return view;
    }

}
