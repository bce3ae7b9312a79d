/*
 * Starts the driver tutorial welcome screen with an intent built from the given tutorial model.
 */
package io.cyvenor.tada.driver.ui.receiving

import io.cyvenor.tada.driver.model.response.TutorialModel
import io.cyvenor.tada.driver.ui.tutorial.welcome.DriverTutorialWelcomeActivity

fun ReceivingActivity.TutorialWelcomeCollector(model: TutorialModel) {
    startActivity(DriverTutorialWelcomeActivity.createIntent(context, model))
}
