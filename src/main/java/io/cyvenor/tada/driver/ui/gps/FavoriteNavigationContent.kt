/*
 * Shows a header with a close-or-back button and a title, then a list of navigation apps to choose
 * from. The caller's containerType decides both the header button and the title. Each AppItem in
 * items is turned into an icon, a label, a selected flag and an installed flag, in the order
 * given. The composable keeps no state of its own. Every click is passed out through onAction as a
 * NavigationEvent, so selection changes only appear once the caller supplies new items.
 */
package io.cyvenor.tada.driver.ui.gps

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.ColorPalette
import app.badge.TadaList
import io.cyvenor.tada.driver.R
import app.mvi.ActionHandler
import theme.getBold
import theme.getRegular
import theme.getTadaTextStyle

@Composable
fun FavoriteNavigationContent(
    containerType: State.ContainerType,
    items: List<State.AppItem>,
    onAction: ActionHandler = ActionHandler,
) = Column(
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
) {
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 10.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // Setting the minimum interactive size to 0.dp removes the touch-target padding Material3
        // adds around IconButton, so the icon lines up with the Box's 12/10 dp padding.
        CompositionLocalProvider(LocalMinimumInteractiveComponentSize provides 0.dp) {
            IconButton(
                onClick = {
                    when (containerType) {
                        // A full-screen container closes and a bottom sheet steps back. These when
                        // blocks have no else branch, so adding a ContainerType will not compile
                        // until this block, the icon and the title all handle it.
                        State.ContainerType.ScreenContainer ->
                            onAction(NavigationEvent.OnCloseButtonClicked)
                        State.ContainerType.BottomSheetContainer ->
                            onAction(NavigationEvent.OnBackButtonClicked)
                    }
                },
            ) {
                // The icon follows the same branches as onClick, so the close icon always goes
                // with the close event and the back icon with the back event.
                val backIcon =
                    when (containerType) {
                        State.ContainerType.ScreenContainer -> R.drawable.ic_close
                        State.ContainerType.BottomSheetContainer -> R.drawable.ic_back
                    }
                Icon(
                    painter = painterResource(id = backIcon),
                    contentDescription = null,
                )
            }
        }
    }
    Spacer(modifier = Modifier.height(4.dp))
    val titleRes =
        when (containerType) {
            State.ContainerType.ScreenContainer ->
                R.string.set_gps
            State.ContainerType.BottomSheetContainer ->
                R.string.set_navi
        }
    Text(
        text = stringResource(titleRes),
        modifier = Modifier.padding(horizontal = 24.dp),
        style = getBold(getTadaTextStyle().title1),
    )
    Spacer(modifier = Modifier.height(24.dp))
    LazyColumn {
        // The list is built by count and index instead of by item, so each row can compare its
        // index with lastIndex.
        items(items.size) { index ->
            val item = items[index]
            val icon =
                when (item) {
                    is State.AppItem.WazeItem -> R.drawable.ic_waze
                    is State.AppItem.GoogleItem -> R.drawable.ic_google_maps
                    is State.AppItem.AmapItem -> R.drawable.ic_amap
                }
            val text =
                when (item) {
                    is State.AppItem.WazeItem ->
                        R.string.waze_navigation
                    is State.AppItem.GoogleItem ->
                        R.string.google_maps
                    is State.AppItem.AmapItem ->
                        R.string.amap_navigation
                }
            // Each subtype's own selected flag is read. Nothing here limits the check mark to one
            // row, so several rows can show it if the caller marks several as selected.
            val selected =
                when (item) {
                    is State.AppItem.WazeItem -> item.selected
                    is State.AppItem.GoogleItem -> item.selected
                    is State.AppItem.AmapItem -> item.selected
                }
            // With three items, indices 0 and 1 get a divider and index 2 does not. A single item
            // gets none.
            val showDivider = index != items.lastIndex
            TadaList.Normal(
                startContent = {
                    Image(
                        painter = painterResource(id = icon),
                        contentDescription = null,
                        modifier = Modifier.size(32.dp),
                    )
                },
                endContent = {
                    if (selected) {
                        // When the item is not selected, endContent stays empty.
                        Image(
                            painter = painterResource(id = R.drawable.ic_check),
                            contentDescription = null,
                            modifier = Modifier.size(16.dp),
                        )
                    }
                },
                bottomContent = {
                    if (!item.installed) {
                        // This red warning only labels the row. onClick below still sends
                        // OnItemSelected for an app that is not installed, so the caller has to
                        // deal with that case.
                        Text(
                            text = stringResource(id = R.string.app_not_installed),
                            style = getRegular(getTadaTextStyle().label4).copy(color = ColorPalette.solidRed),
                        )
                    }
                },
                text = stringResource(text),
                showDivider = showDivider,
                onClick = { onAction(NavigationEvent.OnItemSelected(item)) },
            )
        }
    }
}
