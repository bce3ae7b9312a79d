/*
 * Reacts to a Unit signal by rerunning the activity's permission check.
 */
package io.cyvenor.tada.driver.ui.login

internal suspend fun ActivityRefreshHandler(activity: LoginActivity, it: Unit) {
    activity.checkAllPermissions()
}
