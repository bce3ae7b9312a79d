/*
 * Renders the developer settings screen as a scrolling list with a single switch row for the fake
 * GPS setting. The screen only reads the current flag from its caller and reports taps through the
 * action handler as a toggle event. The shown switch position therefore changes only when the
 * caller passes a new allowFakeGpsLocation value. SettingItem is the reusable row, with the title
 * at the start, the switch at the end and a divider below.
 */
package io.cyvenor.tada.driver.ui.setting.developer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.mvi.ActionHandler
import theme.getRegular
import theme.tadaTextStyle

@Composable
fun DeveloperSettingContent(
    modifier: Modifier,
    allowFakeGpsLocation: Boolean,
    onAction: ActionHandler = ActionHandler,
) {
    LazyColumn(modifier = modifier) {
        item {
            // The switch's new value is dropped and a plain toggle event is sent, so whoever
            // handles it must flip the stored flag itself.
            SettingItem(
                title = "Allow fake GPS Location",
                checked = allowFakeGpsLocation,
                onCheckedChange = { checked -> onAction(DeveloperSettingEvent.OnToggleFakeGpsSetting) }
            )
        }
    }
}

@Composable
fun SettingItem(
    title: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Because of SpaceBetween, the title sits at the start and the switch at the end of the
        // full-width row.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = title,
                color = Color.Black,
                style = tadaTextStyle.label2.getRegular()
            )

            Switch(
                checked = checked,
                onCheckedChange = onCheckedChange
            )
        }

        HorizontalDivider()
    }
}
