/*
 * Composable that draws DriverProfileBox from the given profile contents and sends profile-image
 * clicks to the activity's view model through ProfileImageClickHandler.
 */
package io.cyvenor.tada.driver.ui.setting.personalinfo

import androidx.compose.runtime.Composable
import app.driver.profile.DriverProfileBox

class ProfileBoxContent(
    private val state: DriverProfileContents,
    private val activity: PersonalInfoActivity
) {
    @Composable
    operator fun invoke() {
        DriverProfileBox(
            driverProfileContents = state,
            onProfileImageClicked = ProfileImageClickHandler(activity)
        )
    }
}
