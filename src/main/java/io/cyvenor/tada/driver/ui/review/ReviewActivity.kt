/*
 * Hosts the review flow: a companion factory builds the launch intent carrying the review source
 * and ride id, and onCreate renders ReviewRoute as Compose content.
 */
package io.cyvenor.tada.driver.ui.review

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent

class ReviewActivity : ReviewActivityBase() {
    companion object {
        // Returns null when riderUuid is null or blank.
        fun createIntent(context: Context, from: ReviewSource, rideId: String, riderUuid: String?): Intent? {
            if (riderUuid.isNullOrBlank()) return null
            return Intent(context, ReviewActivity::class.java).apply {
                putExtra("_Review/EXTRA_REVIEW_FROM", from)
                putExtra("_Review/EXTRA_RIDE_ID", rideId)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The Activity lifecycle requires super.onCreate first, so base class setup finishes
        // before the composable tree is installed.
        super.onCreate(savedInstanceState)
        setContent {
            ReviewRoute()
        }
    }
}
