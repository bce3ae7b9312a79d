/*
 * Draws one row of a location search list as a Compose composable. The row shows an icon picked by
 * item type, then the model's name and address, each capped at two lines. An optional bookmark
 * icon follows, and a divider sits under every row except the last. The row holds no state of its
 * own, so the caller supplies type, selection and isLastItem. A tap on the row passes the whole
 * model to onClick, and a tap on the bookmark passes id and placeId to onBookmarkClick, so the
 * bookmark tint changes only after the caller recomposes the row with a new type.
 */
package io.cyvenor.tada.driver.ui.welretor.location.search

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import io.cyvenor.tada.driver.R
import app.theme.ColorPalette
import app.compose.util.toSp

@Composable
fun LocationSearchItem(
    type: LocationItemType,
    locationItemModel: LocationItemModel,
    isLastItem: Boolean,
    onClick: (LocationItemModel) -> Unit,
    onBookmarkClick: (String?, String) -> Unit
) {
    // Computed once and read at the bookmark check below, so current-location rows never get a
    // bookmark icon.
    val isCurrentLocation = type is LocationItemType.CurrentLocation
    // The when has no else branch and is exhaustive over the sealed interface, so a new
    // LocationItemType must get a branch here. Current and saved rows share the pin icon; recent
    // rows use the clock icon.
    val icon = when (type) {
        is LocationItemType.CurrentLocation, is LocationItemType.SavedLocation -> R.drawable.ic_location
        is LocationItemType.RecentLocation -> R.drawable.ic_time
    }
    // background comes before clickable in the chain, so the selected tint and the tap area both
    // cover the full row.
    Row(
        Modifier
            .background(if (locationItemModel.selected) colorResource(id = R.color.surface_background) else Color.White)
            .clickable { onClick(locationItemModel) },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon takes 24dp plus 16dp on each side, a fixed 56dp strip on the left.
        Image(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .size(24.dp),
            painter = painterResource(id = icon),
            contentDescription = "Icon"
        )
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the text all the width the bookmark icon leaves, so long text
                // wraps and ellipsizes instead of pushing the icon off the row.
                Column(
                    modifier = Modifier
                        .padding(vertical = 12.dp)
                        .weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // With maxLines 2 and Ellipsis, a name longer than two lines is cut with an
                    // ellipsis.
                    Text(
                        locationItemModel.name,
                        style = TextStyle(
                            fontSize = 16.dp.toSp(),
                            fontWeight = FontWeight.W400,
                            lineHeight = 20.dp.toSp()
                        ),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        text = locationItemModel.address, style = TextStyle(
                            color = ColorPalette.gray600,
                            fontSize = 14.dp.toSp(),
                            fontWeight = FontWeight.W400,
                            lineHeight = 16.dp.toSp()
                        ),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                }
                // Saved and recent rows both show the bookmark and differ only in tint: primary
                // for saved, gray300 for recent.
                if (!isCurrentLocation) {
                    val isSaved = type is LocationItemType.SavedLocation
                    Image(
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .clickable {
                                // The icon has its own clickable, which takes the tap, so the
                                // row's onClick does not fire for it. id may be null per the
                                // callback type, while placeId is passed as non-null.
                                onBookmarkClick(
                                    locationItemModel.id,
                                    locationItemModel.placeId
                                )
                            },
                        painter = painterResource(id = R.drawable.ic_favorite),
                        contentDescription = "Bookmark",
                        colorFilter = ColorFilter.tint(if (isSaved) ColorPalette.primary else ColorPalette.gray300)
                    )
                }
            }
            // The divider sits inside the text column, so it starts after the icon instead of
            // spanning the row. It is skipped on the last item, so the list ends without a line.
            if (isLastItem.not()) {
                Divider(
                    thickness = 1.dp,
                    color = colorResource(id = R.color.surface_divider)
                )
            }
        }
    }
}
