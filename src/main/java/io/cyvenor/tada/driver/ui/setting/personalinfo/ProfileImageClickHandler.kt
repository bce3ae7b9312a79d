/*
 * Click callback that forwards a profile-image tap to the activity view model's
 * onProfileImageClicked.
 */
package io.cyvenor.tada.driver.ui.setting.personalinfo

class ProfileImageClickHandler(private val activity: PersonalInfoActivity) : () -> Unit {
    override fun invoke() {
        activity.viewModel.onProfileImageClicked()
    }
}
