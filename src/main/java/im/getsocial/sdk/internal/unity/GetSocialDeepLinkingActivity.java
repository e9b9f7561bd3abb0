/*
 * Acts as a pass-through entry Activity. On creation it looks up the app's launcher activity class
 * through the package manager, starts it, and then finishes itself, so this Activity never stays
 * on the back stack.
 */
package im.getsocial.sdk.internal.unity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Window;

import im.getsocial.sdk.internal.c.d.Logger;
import im.getsocial.sdk.internal.c.d.LoggerFactory;

public class GetSocialDeepLinkingActivity extends Activity {
    public static Logger logger = LoggerFactory.getLogger(GetSocialDeepLinkingActivity.class);

    /**
     * Gets the launch intent for this package, takes its component's class name and loads that
     * class by reflection. Any failure is caught, logged and turned into a null return, for
     * example when there is no launch intent and the component lookup throws, or when the class is
     * not found.
     */
    private Class<?> getMainActivityClass() {
        String packageName = getPackageName();
        PackageManager pm = getPackageManager();
        Intent launchIntent = pm.getLaunchIntentForPackage(packageName);

        Class<?> activity = null;
        try {
            activity = Class.forName(launchIntent.getComponent().getClassName());
        } catch (Exception e) {
            logger.error("Unable to find Main Activity Class, error: " + e.getMessage());
        }

        return activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        onResume();
        startActivity(new Intent(this, getMainActivityClass()));
        onPause();
        // Closes this Activity right after the hand-off, so Back from the main activity does not
        // return here.
        finish();
    }
}
