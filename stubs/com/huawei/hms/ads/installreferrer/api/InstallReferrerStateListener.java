// Stand-in for the Huawei install-referrer SDK (not served by any registry), which the Branch SDK reaches for when it
// looks for the store that installed the app. Called members only.
package com.huawei.hms.ads.installreferrer.api;

public interface InstallReferrerStateListener {
    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
