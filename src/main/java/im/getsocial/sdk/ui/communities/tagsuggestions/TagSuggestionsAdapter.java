/*
 * List adapter for tag suggestions that shows each item's name in a row inflated from a layout. It
 * reuses recycled rows through a view holder kept in the row's tag.
 */
package im.getsocial.sdk.ui.communities.tagsuggestions;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import im.getsocial.sdk.ui.R;
import im.getsocial.sdk.ui.communities.suggestions.ItemProvider;
import im.getsocial.sdk.ui.internal.style.ViewStyler;

public class TagSuggestionsAdapter extends ItemProvider<HashtagPatterns>
{
  public TagSuggestionsAdapter(Context context)
  {
    super(context);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    View view;
    ViewHolder viewHolder;
    if (convertView == null)
    {
      view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tag_suggestion, parent, false);
      viewHolder = new ViewHolder();
      viewHolder.tagName = (TextView) view.findViewById(R.id.text_view_tag_name);
      view.setTag(viewHolder);
    }
    else
    {
      view = convertView;
      // A recycled row already carries the holder that was set when it was first inflated.
      viewHolder = (ViewHolder) view.getTag();
    }
    // Styling and the transparent background are applied on every bind, to new and recycled rows
    // alike.
    ViewStyler viewStyler = ViewStyler.create(getContext());
    viewStyler.styleDefaultText(viewHolder.tagName);
    viewHolder.tagName.setText(getItem(position).getName());
    view.setBackgroundColor(Color.TRANSPARENT);
    return view;
  }

  public static class ViewHolder
  {
    public TextView tagName;
  }
}
