/*
 * Opens the tutorial welcome screen for a given tutorial model.
 */
package io.cyvenor.tada.driver.ui.driving

import io.cyvenor.tada.driver.model.response.TutorialModel
import io.cyvenor.tada.driver.ui.tutorial.welcome.DriverTutorialWelcomeActivity

/**
 * 전달받은 [TutorialModel] 로 [DriverTutorialWelcomeActivity] 를 시작.
 */
internal fun DrivingActivity.handleTutorialModel(model: TutorialModel) {
    // The welcome screen's createIntent builds the intent from this activity's context and the
    // model.
    startActivity(DriverTutorialWelcomeActivity.createIntent(context = context, model = model))
}
