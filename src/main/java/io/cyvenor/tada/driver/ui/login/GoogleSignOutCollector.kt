/*
 * Signs the activity's Google sign-in client out whenever invoked with Unit.
 */
package io.cyvenor.tada.driver.ui.login

class GoogleSignOutCollector(
    private val activity: OtpCheckActivity
) : suspend (Unit) -> Unit {
    override suspend fun invoke(value: Unit) {
        activity.googleSignInClient.signOut()
    }

}
