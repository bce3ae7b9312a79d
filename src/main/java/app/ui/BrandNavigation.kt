/*
 * Builds intents for the support and issue report screens, with overloads on Context and Activity
 * receivers. Support intents take their brand flag from isTada(). On the Coop brand, as told by
 * isCoop(), an issue report becomes a support intent. These functions only create the intents and
 * leave starting them to the caller.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.ui.issuereport.IssueReportActivity
import io.cyvenor.tada.driver.ui.setting.support.SupportActivity

fun Context.navigateToSupport(
    region: String? = null,
    city: String? = null
): Intent {
    // The brand flag is read on every call, not stored.
    return SupportActivity.createIntent(this, region, city, isTada())
}

fun Activity.navigateToSupport(
    region: String? = null,
    city: String? = null
): Intent {
    return SupportActivity.createIntent(this, region, city, isTada())
}

fun Context.navigateToIssueReport(
    region: RegionConfiguration? = null,
    phone: String? = null
): Intent {
    // The Coop brand opens support instead, and region and phone are then ignored.
    return if (isCoop()) {
        // Support is opened with no region or city.
        navigateToSupport()
    } else {
        IssueReportActivity.createIntent(
            this,
            region,
            phone
        )
    }
}

fun Activity.navigateToIssueReport(
    region: RegionConfiguration? = null,
    phone: String? = null
): Intent {
    // The Activity overloads repeat the Context ones, so a change must be made in both.
    return if (isCoop()) {
        navigateToSupport()
    } else {
        IssueReportActivity.createIntent(
            this,
            region,
            phone
        )
    }
}

/**
 * The issue report of the brand, for callers that reach it through BrandExtensions.
 */
fun BrandExtensions.navigateToIssueReport(activity: Activity, regionInfo: RegionConfiguration? = null, phoneNumber: String? = null): Intent =
    activity.navigateToIssueReport(regionInfo, phoneNumber)
