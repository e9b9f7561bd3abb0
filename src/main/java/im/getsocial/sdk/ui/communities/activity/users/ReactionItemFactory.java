/*
 * Builds rows for the user suggestion list, and each row shows a ReactionItem's avatar and display
 * name. Rows are recycled: a new row is inflated once, and its child views are cached in a
 * ViewHolder stored as the view's tag. A reused row takes the holder back from the tag instead of
 * looking its views up again.
 */
package im.getsocial.sdk.ui.communities.activity.users;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import im.getsocial.sdk.ui.R;
import im.getsocial.sdk.ui.communities.suggestions.ItemProvider;
import im.getsocial.sdk.ui.internal.style.ViewStyler;

public class ReactionItemFactory extends ItemProvider<ReactionItem> {

    public ReactionItemFactory(Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means there is no recycled row, so a new row is inflated. Passing
        // false leaves attaching the row to the list itself.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.item_user_suggestion, parent, false);

            viewHolder = new ViewHolder();
            viewHolder.avatar = (ImageView) convertView.findViewById(R.id.image_view_user_avatar);
            viewHolder.name = (TextView) convertView.findViewById(R.id.text_view_user_name);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Binding runs for both new and recycled rows, so every field is reset and no stale data
        // from an earlier item remains.
        ReactionItem item = getItem(position);
        ViewStyler viewStyler = ViewStyler.create(getContext());
        viewStyler.loadAvatar(item.getAvatarUrl(), viewHolder.avatar, 24);
        viewStyler.styleDefaultText(viewHolder.name);
        viewHolder.name.setText(item.getDisplayName());
        // Color 0 is fully transparent in ARGB, so any background left on a recycled row is
        // cleared.
        convertView.setBackgroundColor(0);
        return convertView;
    }

    private static class ViewHolder {
        ImageView avatar;
        TextView name;
    }
}
