/*
 * Headless fragment that only carries a ViewStateController; create sets it, and one built through
 * the no-argument constructor holds null.
 */
package im.getsocial.sdk.ui.internal.fragment;

import android.app.Fragment;

import im.getsocial.sdk.ui.internal.window.ViewStateController;

public final class StateFragment extends Fragment {
    public ViewStateController controller;

    public static StateFragment create(ViewStateController controller) {
        StateFragment fragment = new StateFragment();
        fragment.controller = controller;
        return fragment;
    }

    public final ViewStateController getController() {
        return controller;
    }
}
