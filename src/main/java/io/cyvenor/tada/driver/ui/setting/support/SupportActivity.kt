/*
 * Shows the support screen in Compose under the app theme, and builds the Intent that opens it.
 * The Intent's extras carry the region, the city and whether buttons are visible, under keys that
 * SupportViewModel reads back from its SavedStateHandle.
 */
package io.cyvenor.tada.driver.ui.setting.support

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import theme.TadaDriverTheme

class SupportActivity : SupportActivityBase() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            TadaDriverTheme {
                SupportScreen(this)
            }
        }
    }

    companion object {
        const val EXTRA_REGION_CODE = "extra_region_code"
        const val EXTRA_CITY_CODE = "extra_city_code"
        const val EXTRA_VISIBLE_BUTTONS = "extra_visible_buttons"

        fun createIntent(
            context: Context,
            region: String? = null,
            city: String? = null,
            isVisibleButtons: Boolean = true
        ): Intent {
            return Intent(context, SupportActivity::class.java).apply {
                // A null or empty region or city is left out, so the view model reads null for
                // that key.
                if (region.isNullOrEmpty().not()) {
                    putExtra(EXTRA_REGION_CODE, region)
                }
                if (city.isNullOrEmpty().not()) {
                    putExtra(EXTRA_CITY_CODE, city)
                }
                // Always written, so the view model's fallback of true applies only when an Intent
                // lacks this extra.
                putExtra(EXTRA_VISIBLE_BUTTONS, isVisibleButtons)
            }
        }
    }
}
