/*
 * Shows or hides the driving screen's guide label based on nullable text.
 */
package io.cyvenor.tada.driver.ui.driving

import android.view.View

class GuideLabelCollector(private val activity: DrivingActivity) {
	suspend fun collect(text: String?) {
		val label = activity.slideLayoutBinding.guideLabel
		if (text != null) {
			label.visibility = View.VISIBLE
			label.text = text
		} else {
			// Null hides the label but leaves its previous text in place.
			label.visibility = View.GONE
		}
	}
}
