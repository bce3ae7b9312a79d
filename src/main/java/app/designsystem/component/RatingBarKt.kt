/*
 * Draws a horizontal row of star icons that works as a single-choice rating control. Stars up to
 * the current rating use the filled icon and the primary tint, and the rest use the empty icon and
 * gray. Tapping a star sends its position to the caller's callback through a helper that ignores
 * taps on the current rating, so the rating state stays with the caller. A preview connects the
 * bar to local state.
 */
package app.designsystem.component

import app.theme.ColorPalette
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Composable
fun MvlRatingBar(
    modifier: Modifier = Modifier,
    count: Int = 5,
    rating: Int,
    onRatingChanged: (Int) -> Unit,
) {
    // Every star shares this one interaction source, and because indication is null, tapping a
    // star shows no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    Row (
        modifier = modifier.selectableGroup(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.Start),
    ) {
        // Stars are numbered from 1. With count 5 and rating 3, stars 1 to 3 are on and stars 4
        // and 5 are off, and a rating of 0 leaves every star off.
        for(i in 1..count) {
            val isSelected = i <= rating
            val icon = if (isSelected) {
                R.drawable.ic_star_on
            } else {
                R.drawable.ic_star_off
            }
            // The tint fades between the two palette colors when the rating moves past this star,
            // instead of switching at once.
            val color by animateColorAsState(
                if (isSelected) ColorPalette.primary else ColorPalette.gray300,
                label = ""
            )

            Icon(
                painter = painterResource(id = icon),
                contentDescription = null,
                modifier = Modifier
                    .size(40.dp)
                    .selectable(
                        selected = isSelected,
                        onClick = {
                            onStarSelected(i, rating, onRatingChanged)
                        },
                        interactionSource = interactionSource,
                        indication = null,
                    ),
                tint = color,
            )
        }
    }
}

// Reports a new rating only when the tapped star differs from the current one.
private fun onStarSelected(
    star: Int,
    rating: Int,
    onRatingChanged: (Int) -> Unit,
) {
    // Tapping the star that matches the rating again does not clear or lower the rating.
    if (star == rating) {
        return
    }
    onRatingChanged(star)
}

@Preview
@Composable
fun MvlRatingBarPreView() {
    // The rating starts at 5, so the preview first shows all five stars on, and taps update this
    // remembered state.
    var rating by remember { mutableStateOf(5) }
    MvlRatingBar(
        rating = rating,
        onRatingChanged = {
            rating = it
        },
    )
}
