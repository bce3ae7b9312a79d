// Stand-in for Huawei's install-referrer listener (Huawei's ads SDK is not served). Branch's
// Huawei store-referrer class names it; the Huawei client itself is absent, so Branch never calls it.
package com.huawei.hms.ads.installreferrer.api;

/**
 * Callbacks of a store connection.
 */
public interface InstallReferrerStateListener {
    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
