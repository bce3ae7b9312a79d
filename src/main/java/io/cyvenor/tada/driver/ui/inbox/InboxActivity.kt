/*
 * Hosts the inbox as Compose content: the activity builds no views of its own and renders
 * InboxRoute inside the app theme, and createIntent gives callers an explicit intent to open it.
 */
package io.cyvenor.tada.driver.ui.inbox

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import theme.TadaDriverTheme
import ui.inbox.list.InboxRoute

class InboxActivity : InboxBaseActivity() {

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, InboxActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            TadaDriverTheme {
                InboxRoute()
            }
        }
    }
}
