package app.community.handlers;

import android.view.MenuItem;

import com.telnonex.community.fragments.CommunityCreatePostFragment;
import androidx.appcompat.widget.PopupMenu;

// Listener for menu item clicks in CommunityCreatePostFragment

public final class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

    public final CommunityCreatePostFragment fragment;

    public MenuItemClickListener(CommunityCreatePostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // Every menu item is routed to the attachment handler, which decides what the item means.
        CommunityCreatePostFragment.handleAddAttachmentItem(fragment, item);
        // Returning false leaves the click unconsumed.
        return false; // Click is not reported as consumed
    }
}
