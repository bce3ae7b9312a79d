/*
 * Logs the driver out in a fixed order: sign out of the Google client, cancel the location-updates
 * health-check worker, log the logout event, then start the login activity.
 */
package io.cyvenor.tada.driver.ui.setting.personalinfo

import io.cyvenor.tada.driver.ui.login.LoginActivity
import io.cyvenor.tada.driver.worker.LocationUpdatesServiceHealthCheckWorker

class LogoutAction(private val activity: PersonalInfoActivity) {
    suspend operator fun invoke(value: Unit) {
        activity.googleSignInClient.signOut()
        // The worker is cancelled with the application context.
        LocationUpdatesServiceHealthCheckWorker.cancel(activity.context.applicationContext)
        activity.logger.logLogoutEvent()
        activity.startActivity(LoginActivity.createIntent(activity.context))
    }
}
