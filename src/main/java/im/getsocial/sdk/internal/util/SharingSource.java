/*
 * Lists the apps that can take plain text sent with ACTION_SEND, as a map from package name to the
 * label that the package manager loads for it. The Context comes in through the @Inject
 * constructor and is read on each call.
 */
package im.getsocial.sdk.internal.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import im.getsocial.sdk.internal.c.bootstrap.Inject;

import java.util.HashMap;
import java.util.Map;

/**
 * The installed apps that can share text: package name to label, as Android resolves a text share.
 */
public final class SharingSource {
    public final Context context;

    @Inject
    public SharingSource(Context context) {
        this.context = context;
    }

    public Map<String, String> getInstalledApps() {
        PackageManager packageManager = context.getPackageManager();
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain");
        Map<String, String> apps = new HashMap<>();
        for (ResolveInfo info : packageManager.queryIntentActivities(share, 0)) {
            // Several matching activities in one package share one key, so the label of the last
            // one resolved wins.
            apps.put(info.activityInfo.packageName, String.valueOf(info.loadLabel(packageManager)));
        }
        return apps;
    }
}
