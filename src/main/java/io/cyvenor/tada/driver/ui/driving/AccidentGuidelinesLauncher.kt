/*
 * Starts AccidentGuidelinesActivity from the driving screen, using the intent built by that
 * activity's createIntent.
 */
package io.cyvenor.tada.driver.ui.driving

import io.cyvenor.tada.driver.ui.driving.helpline.AccidentGuidelinesActivity

fun accidentGuidelinesLauncher(activity: DrivingActivity) {
    activity.startActivity(AccidentGuidelinesActivity.createIntent(activity))
}
