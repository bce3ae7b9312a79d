/*
 * Opens the location search screen. createIntent packs the current destination point into an
 * extra, and onCreate draws LocationSearchRoute inside the app theme.
 */
package io.cyvenor.tada.driver.ui.welretor.location.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import io.cyvenor.tada.driver.model.response.MyDestinationPoint
import theme.TadaDriverTheme

class LocationSearchActivity : LocationSearchActivityBase() {

    companion object {
        fun createIntent(
            context: Context,
            currentMyDestinationPoint: MyDestinationPoint?,
        ): Intent {
            return Intent(
                context,
                LocationSearchActivity::class.java
            ).apply {
                // The key is a plain string literal, so any code that reads the extra must use the
                // same text.
                putExtra("EXTRA_CURRENT_MY_DESTINATION", currentMyDestinationPoint)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate runs before setContent, as Android requires.
        super.onCreate(savedInstanceState)
        setContent {
            TadaDriverTheme {
                LocationSearchRoute()
            }
        }
    }
}
