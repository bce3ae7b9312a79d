/*
 * Hosts the top-up channel screen: onCreate sets themed Compose content showing
 * TopUpChannelScreen, and callers launch the activity with the intent built by the companion's
 * createIntent.
 */
package io.cyvenor.tada.driver.ui.revamp.balance.channel

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import theme.TadaDriverTheme

class TopUpChannelActivity : TopUpChannelActivityBase() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            TadaDriverTheme {
                TopUpChannelScreen()
            }
        }
    }

    companion object {
        fun createIntent(context: Context) = Intent(context, TopUpChannelActivity::class.java)
    }
}
