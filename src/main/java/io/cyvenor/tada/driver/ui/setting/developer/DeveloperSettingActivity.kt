/*
 * Hosts the developer settings screen by setting DeveloperSettingScreen, wrapped in
 * TadaDriverTheme, as the Compose content once the base class's onCreate has run.
 */
package io.cyvenor.tada.driver.ui.setting.developer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import theme.TadaDriverTheme

class DeveloperSettingActivity: DeveloperSettingActivityBase() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            TadaDriverTheme {
                DeveloperSettingScreen()
            }
        }
    }

    companion object {
        /**
         * Builds an explicit intent for this activity that carries no extras.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, DeveloperSettingActivity::class.java)
        }
    }
}
