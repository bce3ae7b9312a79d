/*
 * Renders a list of BulletItemData as a padded vertical column of rows, each showing a gray dot
 * followed by the item's text. BulletItems walks the list and hands each entry to BulletItem,
 * which lays out the dot and text side by side with the same label style.
 */
package ui.balance.bullet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.ColorPalette
import theme.regular
import theme.tadaTextStyle

@Composable
fun BulletItem(itemData: BulletItemData) {
    // Top alignment keeps the dot level with the first line when the item text wraps.
    Row(
        modifier = Modifier.padding(bottom = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = "·",
            color = ColorPalette.gray600,
            style = tadaTextStyle.label4.regular
        )
        Text(
            text = itemData.text,
            modifier = Modifier.padding(start = 8.dp),
            // Items without their own color fall back to the bullet's gray
            color = itemData.color ?: ColorPalette.gray600,
            style = tadaTextStyle.label4.regular
        )
    }
}

@Composable
fun BulletItems(descList: List<BulletItemData>) {
    // An empty list still yields a column that takes up its padding.
    Column(
        modifier = Modifier.padding(start = 24.dp, end = 24.dp, bottom = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Items render in list order, and duplicates each get their own row.
        descList.forEach { data ->
            BulletItem(data)
        }
    }
}
