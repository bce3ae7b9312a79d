/*
 * Hosts FavoriteNavigationScreen as Compose content wrapped in TadaDriverTheme, set after the base
 * class's onCreate has run with the saved state.
 */
package io.cyvenor.tada.driver.ui.gps

import android.os.Bundle
import androidx.activity.compose.setContent
import theme.TadaDriverTheme

class FavoriteNavigationActivity : HiltFavoriteNavigationActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            TadaDriverTheme {
                FavoriteNavigationScreen()
            }
        }
    }
}
