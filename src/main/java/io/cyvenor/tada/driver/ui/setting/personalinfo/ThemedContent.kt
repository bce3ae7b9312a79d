/*
 * Wraps the profile box composable in TadaDriverTheme, so the profile content renders with that
 * theme applied.
 */
package io.cyvenor.tada.driver.ui.setting.personalinfo

import androidx.compose.runtime.Composable
import theme.TadaDriverTheme

class ThemedContent(
    private val state: DriverProfileContents,
    private val activity: PersonalInfoActivity
) {
    @Composable
    operator fun invoke() {
        TadaDriverTheme {
            ProfileBoxContent(state, activity).invoke()
        }
    }
}
