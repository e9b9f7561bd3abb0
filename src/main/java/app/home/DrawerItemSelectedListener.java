/*
 * Forwards each navigation drawer selection to the static
 * HomeBaseActivity.onNavigationItemSelected handler, passing the drawer and activity given at
 * construction, and reports every selection as handled.
 */
package app.home;

import android.view.MenuItem;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.telnonex.HomeBaseActivity;

public final class DrawerItemSelectedListener implements NavigationView.OnNavigationItemSelectedListener {

    public final DrawerLayout drawerLayout;
    public final HomeBaseActivity activity;

    public DrawerItemSelectedListener(DrawerLayout drawerLayout, HomeBaseActivity activity) {
        this.drawerLayout = drawerLayout;
        this.activity = activity;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        HomeBaseActivity.onNavigationItemSelected(drawerLayout, activity, item);
        // Returning true tells NavigationView the selection was handled, so it shows the item as
        // selected.
        return true;
    }
}
