/*
 * Keeps a ViewStateController tied to an Activity by adding a headless StateFragment under a fixed
 * tag, the StateFragment class name. attach adds the fragment, getController looks it up by that
 * tag and returns its controller, and detach removes it if present. Both transactions use
 * commitAllowingStateLoss, so they also commit after the activity's state has been saved.
 */
package im.getsocial.sdk.ui.internal.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;

import im.getsocial.sdk.internal.c.d.Logger;
import im.getsocial.sdk.internal.c.d.LoggerFactory;
import im.getsocial.sdk.ui.internal.window.ViewStateController;

public final class FragmentHelper {
    public static final Logger logger = LoggerFactory.getLogger(FragmentHelper.class);
    public static final String TAG = StateFragment.class.getName();

    public static ViewStateController getController(Activity activity) {
        StateFragment fragment = null;
        try {
            fragment = (StateFragment) activity.getFragmentManager().findFragmentByTag(TAG);
        } catch (RuntimeException ignore) {
            logger.warn("Exception while getting fragment state, just ignore it.");
        }

        // Null here means either nothing was attached under the tag or the lookup threw.
        if (fragment == null) {
            return null;
        }

        return fragment.getController();
    }

    public static void attach(Activity activity, ViewStateController controller) {
        StateFragment fragment = StateFragment.create(controller);
        activity.getFragmentManager().beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
    }

    public static void detach(Activity activity) {
        FragmentManager fragmentManager = activity.getFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(TAG);
        if (fragment != null) {
            fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }
}
