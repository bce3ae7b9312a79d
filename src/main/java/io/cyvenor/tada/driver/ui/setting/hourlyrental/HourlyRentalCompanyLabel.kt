/*
 * Draws a company option as a full-width text row with fixed padding, in the regular label2 style.
 * Only the display text (the first element of the pair) is shown; the RentalCompany value is held
 * but not read.
 */
package io.cyvenor.tada.driver.ui.setting.hourlyrental

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.checkbooking.RentalCompany
import theme.getRegular
import theme.getTadaTextStyle

class HourlyRentalCompanyLabel constructor(
    private val pair: Pair<String, RentalCompany>
) {
    @Composable
    operator fun invoke() {
        Text(
            text = pair.first,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 22.dp),
            style = getTadaTextStyle().label2.getRegular(),
        )
    }
}
