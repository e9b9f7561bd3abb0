/*
 * Abstract binding for a tabbed pager screen that exposes a header with icon and text views, a
 * progress bar, a tab layout, a view pager and an optional included avatar-card binding. The
 * constructor keeps these as public fields and registers the include as contained by this binding
 * when it is present.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class TabbedPagerBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    public final android.widget.LinearLayout header;
    /**
     * The only nullable view field, so callers have to null-check it before use.
     */
    @Nullable
    public final app.ui.binding.AvatarCardBinding toolbarBinding;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 pager;
    @NonNull
    public final android.widget.TextView subtitle;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final com.google.android.material.tabs.TabLayout tabs;

    public TabbedPagerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout container, androidx.constraintlayout.widget.ConstraintLayout headerLayout, android.widget.ImageView icon, android.widget.LinearLayout header, android.widget.ProgressBar progressBar, android.widget.TextView caption, android.widget.TextView title, com.google.android.material.tabs.TabLayout tabs, android.widget.TextView subtitle, app.ui.binding.AvatarCardBinding toolbarBinding, androidx.viewpager2.widget.ViewPager2 pager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.header = header;
        this.progressBar = progressBar;
        this.title = title;
        this.tabs = tabs;
        this.subtitle = subtitle;
        this.toolbarBinding = toolbarBinding;
        // Only a present include is registered; a null one is skipped instead of failing.
        if (this.toolbarBinding != null) {
            setContainedBinding(this.toolbarBinding);
        }
        this.pager = pager;
    }

}
