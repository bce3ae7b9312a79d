/*
 * Renders a driver's profile card in Compose from one DriverProfileContents value. The left column
 * holds a clickable avatar inside a circular border, an optional star rating and optional cancel
 * and acceptance percentages. The right column holds the total review count and one MvlFillingBar
 * per review quality. Data flows one way into the layout, and the only outward path is the
 * onProfileImageClicked callback. Two threshold helpers pick the color of each percentage, and a
 * private formatter caps the counts shown.
 */
package app.driver.profile

import coil.compose.AsyncImage
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.compose.util.noRippleClickable
import app.compose.util.toSp
import app.theme.ColorPalette
import app.ui.toRateString
import io.cyvenor.tada.driver.ui.setting.personalinfo.DriverProfileContents
import io.cyvenor.tada.driver.ui.setting.personalinfo.ReviewQuality
import theme.getBold
import theme.getRegular
import theme.tadaTextStyle
import androidx.compose.foundation.Image
import androidx.compose.foundation.border

/**
 * Lays out two columns in a row. Each optional field (rate, cancelRatio, acceptanceRatio) hides
 * its own widget when absent, so the card still renders with only a picture, a count and a quality
 * list.
 */
@Composable
fun DriverProfileBox(
    modifier: Modifier = Modifier,
    driverProfileContents: DriverProfileContents,
    onProfileImageClicked: () -> Unit
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(24.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Column(
            modifier = Modifier.wrapContentWidth().padding(top = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The corner radius of 44dp is half the 88dp size, so the border draws as a circle.
            // The padding after the border insets the image 2dp inside it. Placeholder and error
            // use the same drawable, so a null picture and a failed load look alike.
            AsyncImage(
                model = driverProfileContents.profilePicture,
                contentDescription = "driver profile",
                modifier = Modifier
                    .size(88.dp)
                    .border(
                        width = 2.dp,
                        color = ColorPalette.gray200,
                        shape = RoundedCornerShape(44.dp)
                    )
                    .padding(2.dp)
                    .noRippleClickable {
                        // The click is forwarded to the callback with no ripple.
                        onProfileImageClicked.invoke()
                    },
                placeholder = painterResource(id = R.drawable.bg_profile_empty),
                error = painterResource(id = R.drawable.bg_profile_empty),
                contentScale = ContentScale.Crop
            )
            Spacer(modifier = Modifier.height(10.dp))
            // The rating row appears only when rate is non-null and above zero, so a rate of 0 is
            // hidden just like null.
            driverProfileContents.rate?.takeIf { it > 0 }?.let { rate ->
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_star),
                        contentDescription = "star icon"
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    Text(
                        text = rate.toRateString(),
                        color = ColorPalette.black,
                        style = tadaTextStyle.label3.getBold().copy(
                            lineHeight = 16.dp.toSp()
                        )
                    )
                }
            }
            // This gap stays even when the rating row is hidden, so the percentages sit 14dp below
            // the avatar in that case.
            Spacer(modifier = Modifier.height(4.dp))
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top,
            ) {
                // The 6dp spacer is added only together with the cancel text. If only the
                // acceptance ratio exists, it starts flush with no leading gap.
                driverProfileContents.cancelRatio?.let { cancelRate ->
                    Text(
                        text = stringResource(id = R.string.driver_profile_cancel_rate, cancelRate),
                        color = getCancelRatioColor(cancelRate),
                        style = tadaTextStyle.label4.getBold()
                    )
                    Spacer(modifier = Modifier.width(6.dp))
                }
                driverProfileContents.acceptanceRatio?.let { acceptanceRate ->
                    Text(
                        text = stringResource(
                            id = R.string.driver_profile_acceptance_rate,
                            acceptanceRate
                        ),
                        color = getAcceptanceRatioColor(acceptanceRate),
                        style = tadaTextStyle.label4.getBold()
                    )
                }
            }
        }
        Spacer(modifier = Modifier.width(16.dp))
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = buildAnnotatedString {
                    withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                        // The count goes through formatReviewCount, so a total of 9999 or more
                        // reads "9999+".
                        append(driverProfileContents.totalReviewCount.formatReviewCount())
                    }
                    append(" ")
                    withStyle(style = SpanStyle(fontWeight = FontWeight.Normal)) {
                        append(stringResource(id = R.string.profile_review_description))
                    }
                },
                color = ColorPalette.gray600,
                style = tadaTextStyle.paragraph4.getRegular(),
            )
            Spacer(modifier = Modifier.height(6.dp)) /* vertical: 6 */
            Column(
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Each bar's progress is count divided by the total. For example, 20 of 9999 gives
                // about 0.002 and 9999 of 9999 gives 1.0. A total of 0 uses 0f, so the float
                // division never yields NaN or infinity.
                driverProfileContents.qualities.forEach { quality ->
                    MvlFillingBar(
                        icon = quality.iconRes,
                        emotionString = quality.label,
                        progressRate = (if (driverProfileContents.totalReviewCount > 0) quality.count / driverProfileContents.totalReviewCount.toFloat() else 0f),
                        countString = quality.count.formatReviewCount()
                    )
                }
            }
        }
    }
}

/**
 * The sample sets both the total and the first quality to 9999, so both show "9999+" and the first
 * bar is full. The long first label tests wrapping, and the ratios of 21 and 79 both land in
 * orange.
 */
@Preview
@Composable
fun DriverProfileBoxPreView() {
    DriverProfileBox(
        driverProfileContents = DriverProfileContents(
            profilePicture = null,
            rate = 4.59f,
            cancelRatio = 21,
            acceptanceRatio = 79,
            totalReviewCount = 9999,
            qualities = listOf(
                ReviewQuality(
                    iconRes = R.drawable.ic_gem,
                    label = "Excellent Service excellent service",
                    count = 9999
                ),
                ReviewQuality(
                    iconRes = R.drawable.ic_umbrella,
                    label = "Awesome Personality",
                    count = 20
                ),
                ReviewQuality(
                    iconRes = R.drawable.ic_smile,
                    label = "Clean Vehicle",
                    count = 20
                ),
                ReviewQuality(
                    iconRes = R.drawable.ic_thumbs_up,
                    label = "Safe/Skilled Driving",
                    count = 20
                ),
                ReviewQuality(
                    iconRes = R.drawable.ic_map,
                    label = "Expert Navigator",
                    count = 20
                ),
            )
        ),
        onProfileImageClicked = { }
    )
}

/**
 * A higher acceptance ratio is better. Below 90 is orange, 90 to 94 is lime, and anything else
 * takes green. For example, 79 falls in 0 until 90 and gives orange.
 */
fun getAcceptanceRatioColor(rate: Int) = when (rate) {
    in 0 until 90 -> ColorPalette.solidOrange
    in 90 until 95 -> ColorPalette.solidLime
    else -> ColorPalette.solidGreen
}

/**
 * The scale runs the other way, because a lower cancel ratio is better. 0 to 19 is green, 20 to 49
 * is orange, and anything else is red. For example, 21 falls in 20 until 50 and gives orange.
 */
fun getCancelRatioColor(rate: Int) = when (rate) {
    in 0 until 20 -> ColorPalette.solidGreen
    in 20 until 50 -> ColorPalette.solidOrange
    else -> ColorPalette.solidRed
}

private fun Int.formatReviewCount(): String {
    // The comparison is >=, so 9999 itself becomes "9999+" while 9998 prints as "9998".
    return if (this >= 9999) {
        "9999+"
    } else {
        this.toString()
    }
}
