/*
 * Renders the ride-detail part of a balance detail screen: a clickable header row that calls
 * onClickRideDetail, then the ride id, the date and one row per location from the model.
 * BalanceRideDetail lays out the column and passes each location to Address with a flag that says
 * whether it is the first. Address draws an 8dp marker through drawDivider before the text.
 * Everything shown comes from the RideDetailModel passed in.
 */
package app.receipt

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.ColorPalette
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.ui.revamp.balance.detail.BalanceDetailState
import theme.FontResolver
import theme.getBold
import theme.tadaTextStyle
import app.compose.util.throttleClickable
import app.compose.util.toSp

@Composable
fun BalanceRideDetail(model: BalanceDetailState.RideDetailModel, onClickRideDetail: () -> Unit) {
    Column(
        modifier = Modifier
            .padding(24.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Tapping anywhere in the header row, title or arrow, goes through throttleClickable to
        // onClickRideDetail.
        Row(
            modifier = Modifier
                .throttleClickable(onClick = onClickRideDetail),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) lets the title take all width the arrow leaves free, so the arrow sits at
            // the row's end.
            Text(
                text = stringResource(R.string.history_detail_ride_detail),
                style = tadaTextStyle.title2.getBold(),
                color = ColorPalette.black,
                modifier = Modifier.weight(1f)
            )
            // The 24dp start padding falls inside the 32dp width, so the arrow image itself gets
            // 8dp.
            Image(
                painter = painterResource(R.drawable.history_arrow_right),
                contentDescription = "history_detail_arrow",
                modifier = Modifier
                    .width(32.dp)
                    .padding(start = 24.dp)
            )
        }
        Spacer(modifier = Modifier.height(24.dp))
        // Text sizes are given in dp and converted with toSp.
        Text(
            text = model.rideId,
            style = TextStyle(
                color = ColorPalette.black,
                fontSize = 14.dp.toSp(),
                fontWeight = FontWeight.W400,
                fontFamily = FontResolver.tadaFontFamily,
                lineHeight = 15.dp.toSp(),
            )
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = model.date,
            style = TextStyle(
                color = ColorPalette.gray600,
                fontSize = 14.dp.toSp(),
                fontWeight = FontWeight.W400,
                fontFamily = FontResolver.tadaFontFamily,
                lineHeight = 15.dp.toSp()

            )
        )
        Spacer(modifier = Modifier.height(8.dp))
        // spacedBy puts 8dp between address rows only, not before the first or after the last.
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Only index 0 gets the first-location marker; an empty list draws no rows at all.
            model.locationList.forEachIndexed { index, location ->
                Address(
                    isFirst = index == 0,
                    text = location
                )
            }
        }
    }
}

@Composable
private fun Address(isFirst: Boolean, text: String) {
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // size fixes the marker at 8dp by 8dp; drawDivider draws into that area.
        Canvas(
            modifier = Modifier
                .size(8.dp)
                .fillMaxWidth(),
            onDraw = {
                drawDivider(isFirst, this)
            }
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = text,
            style = TextStyle(
                fontSize = 14.dp.toSp(),
                fontWeight = FontWeight.W700,
                fontFamily = FontResolver.tadaFontFamily,
                lineHeight = 16.dp.toSp()
            )
        )
    }
}

// The first location gets a hollow circle, every later one a filled square.
private fun drawDivider(isFirst: Boolean, drawScope: DrawScope) {
    // With no radius or center given, drawCircle fills the 8dp canvas with a 4dp radius, and its
    // 1dp stroke is converted to pixels in this scope. drawRect with no size also covers the whole
    // 8dp canvas.
    if (isFirst) drawScope.drawCircle(
        color = ColorPalette.black,
        style = Stroke(with(drawScope) { 1.dp.toPx() })
    )
    else drawScope.drawRect(
        color = ColorPalette.black
    )
}
