/*
 * Draws one horizontal Compose row of four parts spaced 8dp apart: a 20dp icon, a label of fixed
 * width, a bar that takes the leftover width, and the count text.
 */
package app.driver.profile

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.ColorPalette
import theme.getRegular
import theme.tadaTextStyle

/**
 * One row of the review summary: the quality's icon and label, a bar filled to progressRate
 * (0 to 1) and the count of reviews that named it.
 */
@Composable
fun MvlFillingBar(
    @DrawableRes icon: Int,
    emotionString: String,
    progressRate: Float,
    countString: String,
    modifier: Modifier = Modifier,
) {
    // The row fills the parent's width and centres its parts vertically, so the 8dp bar lines up
    // with the middle of the text.
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // A null content description means accessibility services skip the icon.
        Image(painter = painterResource(id = icon), contentDescription = null, modifier = Modifier.size(20.dp))
        // With a fixed 96dp label width, each row's bar starts at the same distance from the icon,
        // whatever the label's length.
        Text(
            text = emotionString,
            color = ColorPalette.gray900,
            style = tadaTextStyle.paragraph4.getRegular(),
            modifier = Modifier.width(96.dp),
        )
        // The rate is clamped before drawing, so 1.3 draws a full bar and -0.2 an empty one;
        // weight(1f) gives the bar whatever width the icon, label and count leave.
        LinearProgressIndicator(
            progress = { progressRate.coerceIn(0f, 1f) },
            modifier = Modifier.weight(1f).height(8.dp).clip(RoundedCornerShape(4.dp)),
            color = ColorPalette.primary,
            trackColor = ColorPalette.gray200,
        )
        // The count keeps its natural width, so a longer count string shortens the bar.
        Text(
            text = countString,
            color = ColorPalette.gray600,
            style = tadaTextStyle.paragraph4.getRegular(),
        )
    }
}
