/*
 * Renders document descriptions as a vertical stack of text rows, each optionally preceded by a
 * heavy dot bullet. DescriptionList walks the list and hands each entry to DescriptionText,
 * putting a 3dp gap only between rows.
 */
package io.cyvenor.tada.driver.ui.registration

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import io.cyvenor.tada.driver.model.response.DocumentDescription
import theme.getBold
import theme.getRegular
import theme.tadaTextStyle

@Composable
fun DescriptionList(
    modifier: Modifier = Modifier,
    list: List<DocumentDescription>,
) {
    // For an empty list lastIndex is -1, so no index matches it and the Column simply draws
    // nothing.
    val lastIndex = list.lastIndex
    Column(modifier, Arrangement.Top, Alignment.Start) {
        list.forEachIndexed { index, description ->
            DescriptionText(description = description)
            // Skipping the spacer after the last row keeps trailing space out of the column; with
            // three items, two spacers are drawn.
            if (index != lastIndex) {
                Spacer(modifier = Modifier.height(3.dp))
            }
        }
    }
}

@Composable
private fun DescriptionText(description: DocumentDescription) {
    Row(modifier = Modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        // Only bulleted entries get the dot plus an 8dp gap, so unbulleted text starts flush at
        // the row's start.
        if (description.bulleted) {
            // W900 overrides the bold style's weight to thicken the middle-dot glyph.
            Text(text = "\u00b7", style = tadaTextStyle.paragraph2.getBold().copy(fontWeight = FontWeight.W900))
            Spacer(modifier = Modifier.width(8.dp))
        }

        Text(text = description.description, style = tadaTextStyle.paragraph2.getRegular())
    }
}
