/*
 * Opens the driver tutorial welcome screen for the given tutorial model, building the intent from
 * the activity's context and starting it from that activity.
 */
package io.cyvenor.tada.driver.ui.receiving

import io.cyvenor.tada.driver.model.response.TutorialModel
import io.cyvenor.tada.driver.ui.tutorial.welcome.DriverTutorialWelcomeActivity

internal class TutorialLauncher(
    private val activity: ReceivingActivity
) {
    suspend operator fun invoke(tutorialUiModel: TutorialModel) {
        activity.startActivity(
            DriverTutorialWelcomeActivity.createIntent(activity.context, tutorialUiModel)
        )
    }
}
