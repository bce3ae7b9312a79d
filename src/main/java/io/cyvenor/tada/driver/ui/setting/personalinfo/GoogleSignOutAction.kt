/*
 * Calls signOut on the activity's googleSignInClient and ignores the Unit value passed in.
 */
package io.cyvenor.tada.driver.ui.setting.personalinfo

class GoogleSignOutAction(private val activity: PersonalInfoActivity) {
    suspend operator fun invoke(value: Unit) {
        activity.googleSignInClient.signOut()
    }
}
