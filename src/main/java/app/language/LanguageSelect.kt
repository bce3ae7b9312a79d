/*
 * Renders a language picker: a caption, a wrapping row of chips (one per state item, then an add
 * chip), and an optional error line. LanguageSelect reads items, onClickOther and error from Root
 * and passes each item to ChipItem. A chip styles itself from its item's selected flag and reports
 * a tap by passing the item's data to that item's own onSelected callback. Selection state is held
 * outside these composables, so a chip's look changes only when the caller supplies new items.
 */
package app.language

import androidx.compose.material3.Text
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import app.compose.util.throttleClickable
import app.compose.util.toSp
import app.theme.gray600
import app.theme.solidRed
import theme.regular
import theme.tadaFontFamily
import theme.tadaTextStyle

@Composable
fun ChipItem(
    item: LanguageItem,
    modifier: Modifier = Modifier,
) {
    // The interaction source is remembered across recompositions, and with indication = null no
    // press feedback is drawn.
    val interactionSource = remember { MutableInteractionSource() }

    // Border and background come before padding in the chain, so both span the 20.dp by 12.dp
    // padding around the text.
    Box(
        modifier
            .then(
                // Only unselected chips are outlined
                if (!item.selected) Modifier.border(
                    width = 1.dp,
                    color = Color(0xFFDFE1E3),
                    shape = RoundedCornerShape(20.dp)
                ) else
                    Modifier
            )
            .background(
                color = Color(if (item.selected) 0xFFFFC400 else 0xFFFFFFFF),
                shape = RoundedCornerShape(20.dp)
            )
            .padding(start = 20.dp, top = 12.dp, end = 20.dp, bottom = 12.dp)
            .throttleClickable(interactionSource = interactionSource, indication = null, onClick = remember(item) {
                {
                    // remember(item) rebuilds this lambda only when item changes by equality; the
                    // callback receives item.data, not the whole item.
                    item.onSelected(item.data)
                }
            }),
        contentAlignment = Alignment.TopStart,
    ) {
        // Only nameEnglish is shown, and the selected flag switches the text color along with the
        // background.
        Text(
            text = item.data.nameEnglish,
            color = Color(if (item.selected) 0xFF000000 else 0xFF747678),
            fontSize = 16.sp,
            style = tadaTextStyle.label3.regular
        )
    }
}

/**
 * Trailing chip that asks to add another language; it carries its own 4.dp outer padding, matching
 * the padding LanguageSelect gives each ChipItem, and uses plain clickable instead of
 * throttleClickable.
 */
@Composable
fun AddChipItem(
    onClickOther: () -> Unit
) {
    val interactionSource = remember { MutableInteractionSource() }

    Box(
        Modifier
            .padding(4.dp)
            .border(
                width = 1.dp,
                color = Color(0xFFDFE1E3),
                shape = RoundedCornerShape(20.dp)
            )
            .background(
                color = Color(0xFFFFFFFF),
                shape = RoundedCornerShape(20.dp)
            )
            .padding(start = 20.dp, top = 12.dp, end = 20.dp, bottom = 12.dp)
            .clickable(interactionSource = interactionSource, indication = null, onClick = onClickOther),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_plus),
                contentDescription = "",
                modifier = Modifier
                    .padding(end = 4.dp)
                    .align(alignment = Alignment.CenterVertically),
                colorFilter = ColorFilter.tint(Color(0xFF747678))
            )

            Text(
                text = stringResource(id = R.string.add_language),
                color = Color(0xFF747678),
                fontSize = 16.sp,
                style = tadaTextStyle.label3.regular
            )
        }

    }
}

/**
 * FlowRow needs the ExperimentalLayoutApi opt-in, and the Column stacks caption, chips and error
 * from the top.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun LanguageSelect(
    state: Root,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(id = R.string.add_language_must),
            modifier = Modifier.padding(bottom = 4.dp),
            color = gray600,
            fontFamily = tadaFontFamily,
            fontSize = 14.dp.toSp(),
        )

        FlowRow(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // Chips keep list order and wrap onto new lines. Each has 4.dp padding on every side,
            // so neighbouring chips sit 8.dp apart.
            state.items.forEach { item ->
                ChipItem(
                    item = item,
                    modifier = Modifier.padding(4.dp)
                )
            }

            // The add chip is always placed after every item, so it still shows when items is
            // empty.
            AddChipItem(state.onClickOther)
        }

        // An empty error string hides the line, and the 8.dp top gap goes with it.
        if (state.error.isNotEmpty()) {
            Text(
                text = state.error,
                modifier = Modifier.padding(top = 8.dp),
                color = solidRed,
                fontFamily = tadaFontFamily,
                fontSize = 12.dp.toSp(),
            )
        }
    }
}
