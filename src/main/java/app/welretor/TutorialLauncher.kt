/*
 * Opens the tutorial welcome activity for the given tutorial model.
 */
package app.welretor

import io.cyvenor.tada.driver.model.response.TutorialModel
import io.cyvenor.tada.driver.ui.tutorial.welcome.DriverTutorialWelcomeActivity

internal suspend fun WelreTorBottomSheet.TutorialLauncher(tutorial: TutorialModel) {
    // When context is null, no activity is started and the call simply returns without error.
    context?.let {
        startActivity(
            DriverTutorialWelcomeActivity.createIntent(
                it,
                tutorial
            )
        )
    }
}
