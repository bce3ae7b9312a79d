/*
 * Renders a location search screen: a yellow gradient header with back, title and current-location
 * controls, a single-line search field, and below it a list of location rows. The caller owns all
 * state. The field shows the `text` it is given and reports edits through `onTextChanged`. The
 * list, the empty message and the bottom button are chosen only from which of the three lists
 * passed in are empty. Row taps and bookmark taps are forwarded to the caller's callbacks, each
 * tagged with the `LocationItemType` of the section it came from.
 */
package io.cyvenor.tada.driver.ui.welretor.location.search

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.designsystem.component.MvlButton
import app.designsystem.component.TextSize
import com.google.android.gms.maps.model.LatLng
import app.compose.util.toSp
import io.cyvenor.tada.driver.R
import app.theme.ColorPalette.gray800 as Gray800
import app.theme.gray600
import theme.bold
import theme.regular
import theme.tadaTextStyle

/**
 * Five fixed `LocationItemModel` entries at `LatLng(0.0, 0.0)`, with only the first marked
 * selected. The last one has a very long name and address, which exercises text wrapping or
 * truncation in a row.
 */
private val sampleLocations = listOf(
    LocationItemModel(placeId = "", name = "aaa", address = "aaa", latlng = LatLng(0.0, 0.0), selected = true),
    LocationItemModel(placeId = "", name = "bbb", address = "bbb", latlng = LatLng(0.0, 0.0), selected = false),
    LocationItemModel(placeId = "", name = "ccc", address = "ccc", latlng = LatLng(0.0, 0.0), selected = false),
    LocationItemModel(placeId = "", name = "ddd", address = "ddd", latlng = LatLng(0.0, 0.0), selected = false),
    LocationItemModel(
        placeId  = "",
        name = "long long long long long long long long long long long long long long long long long long long long long",
        address = "long long long long long long long long long long long long long long long long long long long long long long long long long long",
        latlng = LatLng(0.0, 0.0),
        selected = false,
    ),
)

/**
 * Stateless screen: every value shown comes from the parameters, and every user action goes out
 * through a callback, so the caller must feed updated `text` and lists back in for the screen to
 * change.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterial3Api::class)
@Composable
fun LocationSearchScreen(
    title: String,
    onBackButtonClicked: () -> Unit,
    onMapButtonClicked: () -> Unit,
    placeHolderText: String,
    text: String,
    onTextChanged: (String) -> Unit,
    searchResultList: List<LocationItemModel>,
    favoriteList: List<LocationItemModel>,
    recentList: List<LocationItemModel>,
    onItemClicked: (LocationItemType, LocationItemModel) -> Unit,
    onBookmarkButtonClicked: (String?, String) -> Unit,
    onSetLocationButtonClicked: () -> Unit,
) {
    // Remembered so the same source survives recomposition; it is passed to both the
    // `BasicTextField` and its `DecorationBox`, which keeps their focus and press state in sync.
    val interactionSource = remember { MutableInteractionSource() }
    // Focus is collected as state, so gaining or losing focus recomposes the screen and shows or
    // hides the clear icon.
    val isFocused by interactionSource.collectIsFocusedAsState()
    // Status-bar insets are applied as padding on the Scaffold itself, so the gradient background
    // fills the area behind the status bar while the content starts below it.
    Scaffold(
        modifier = Modifier
            .background(
                brush = Brush.horizontalGradient(
                    listOf(
                        Color(0xFFFFD74F),
                        Color(0xFFFFC400),
                    )
                )
            )
            .windowInsetsPadding(WindowInsets.statusBars),
    ) { innerPadding ->
        Box(Modifier.background(Color.White).padding(innerPadding)) {
            // Vertical stack: the header block, then the list area taking the remaining height,
            // then an optional button at the bottom.
            Column {
                // Repeats the Scaffold's gradient, so the header area looks continuous with the
                // status-bar strip above it.
                Column(
                    modifier = Modifier.background(
                        brush = Brush.horizontalGradient(
                            listOf(
                                Color(0xFFFFD74F),
                                Color(0xFFFFC400),
                            )
                        )
                    )
                ) {
                    // The title gets `weight(1f)`, so it takes all width left after the back icon
                    // and the map control, and its text is centered in that space.
                    Row(modifier = Modifier.padding(start = 20.dp, end = 12.dp, top = 10.dp, bottom = 10.dp), verticalAlignment = Alignment.CenterVertically){
                        Image(
                            painter = painterResource(R.drawable.ic_back),
                            contentDescription = null,
                            modifier = Modifier.clickable { onBackButtonClicked() },
                        )
                        Text(
                            text = title,
                            modifier = Modifier.weight(1f),
                            textAlign = TextAlign.Center,
                            style = tadaTextStyle.label2.bold,
                        )
                        // The icon and its label sit in one clickable column, so tapping either
                        // one calls `onMapButtonClicked`.
                        Column(
                            modifier = Modifier.clickable { onMapButtonClicked() },
                            verticalArrangement = Arrangement.Center,
                        ) {
                            Image(painter = painterResource(id = R.drawable.ic_location), contentDescription = null)
                            Text(
                                text = stringResource(id = R.string.current_location),
                                style = tadaTextStyle.label4.regular,
                            )
                        }
                    }
                    // This is a controlled field: `value` is always the `text` parameter, so typed
                    // characters appear only after the caller updates `text` from `onTextChanged`.
                    Box {
                        // The decoration box draws the Material placeholder and trailing icon
                        // around the bare text field. Its colors are all transparent and its
                        // padding is zero, so only the gradient behind it shows and the text lines
                        // up with the 24dp start padding.
                        BasicTextField(
                            value = text,
                            onValueChange = onTextChanged,
                            modifier = Modifier
                                .padding(start = 24.dp, bottom = 16.dp)
                                .fillMaxWidth(),
                            textStyle = TextStyle(fontSize = 20.dp.toSp(), fontWeight = FontWeight.W800),
                            singleLine = true,
                            interactionSource = interactionSource,
                            cursorBrush = SolidColor(Color.Black),
                            decorationBox = { textField ->
                                val colors = TextFieldDefaults.colors(
                                    focusedContainerColor = Color.Transparent,
                                    unfocusedContainerColor = Color.Transparent,
                                    disabledContainerColor = Color.Transparent,
                                    focusedIndicatorColor = Color.Transparent,
                                    unfocusedIndicatorColor = Color.Transparent,
                                )
                                val contentPadding = TextFieldDefaults.contentPaddingWithoutLabel(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
                                TextFieldDefaults.DecorationBox(
                                    value = text,
                                    innerTextField = textField,
                                    enabled = true,
                                    singleLine = true,
                                    visualTransformation = VisualTransformation.None,
                                    interactionSource = interactionSource,
                                    placeholder = {
                                        Text(
                                            text = placeHolderText,
                                            style = tadaTextStyle.title2.bold,
                                        )
                                    },
                                    trailingIcon = {
                                        // The clear button is only shown while the field is focused and has text
                                        if (isFocused && text.isNotEmpty()) {
                                            // Clearing goes through the same callback as typing,
                                            // so the caller sees it as an ordinary edit to an
                                            // empty string.
                                            Icon(
                                                painter = painterResource(R.drawable.ic_clear),
                                                contentDescription = "Clear Button",
                                                modifier = Modifier
                                                    .clickable {
                                                        // Passes an empty string up; the field only empties
                                                        // once the caller passes `text` back as empty.
                                                        onTextChanged("")
                                                    }
                                                    .padding(8.dp),
                                            )
                                        }
                                    },
                                    colors = colors,
                                    contentPadding = contentPadding,
                                )
                            },
                        )
                    }
                }

                // True only when all three lists are empty. If any one has items, the list area
                // shows rows instead of the message.
                val showEmptyMessage = searchResultList.isEmpty() && favoriteList.isEmpty() && recentList.isEmpty()
                // `weight(1f)` makes the list area fill the height between the header and the
                // optional bottom button.
                Box(modifier = Modifier.fillMaxWidth().weight(1f)) {
                    // Search results take priority: while `searchResultList` has items, favorites
                    // and recent entries are not shown at all, even if those lists are non-empty.
                    LazyColumn(modifier = Modifier.fillMaxSize()) {
                        if (searchResultList.isNotEmpty()) {
                            // Search rows are tagged `CurrentLocation` and given a no-op bookmark
                            // callback. The last-row flag compares each item to `last()` with
                            // equality, so an earlier item equal to the last one is also flagged;
                            // e.g. in [A, B, A], both A rows get `true`.
                            items(searchResultList) { item ->
                                LocationSearchItem(
                                    LocationItemType.CurrentLocation,
                                    item,
                                    searchResultList.last() == item,
                                    { locationItemModel ->
                                        onItemClicked(LocationItemType.CurrentLocation, locationItemModel)
                                    },
                                    { _, _ -> },
                                )
                            }
                        } else if (favoriteList.isNotEmpty() || recentList.isNotEmpty()) {
                            // Favorites come first, under a sticky header that stays pinned while
                            // its rows scroll.
                            if (favoriteList.isNotEmpty()) {
                                stickyHeader {
                                    ListHeader(text = stringResource(R.string.favorites))
                                }
                                items(favoriteList) { item ->
                                    LocationSearchItem(
                                        LocationItemType.SavedLocation,
                                        item,
                                        favoriteList.last() == item,
                                        { locationItemModel ->
                                            onItemClicked(LocationItemType.SavedLocation, locationItemModel)
                                        },
                                        { id, placeId -> onBookmarkButtonClicked(id, placeId) },
                                    )
                                }
                            }
                            // The recent section is added independently, so it appears with or
                            // without favorites above it.
                            if (recentList.isNotEmpty()) {
                                stickyHeader {
                                    // The 8dp divider is part of the sticky header and is drawn
                                    // only when a favorites section sits above. When only recent
                                    // entries exist, the header starts flush at the top.
                                    if (favoriteList.isNotEmpty()) {
                                        Divider(
                                            thickness = 8.dp,
                                            color = colorResource(id = R.color.divider),
                                        )
                                    }
                                    ListHeader(text = stringResource(R.string.recent_searches))
                                }
                                items(recentList) { item ->
                                    LocationSearchItem(
                                        LocationItemType.RecentLocation,
                                        item,
                                        recentList.last() == item,
                                        { locationItemModel ->
                                            onItemClicked(LocationItemType.RecentLocation, locationItemModel)
                                        },
                                        { id, placeId -> onBookmarkButtonClicked(id, placeId) },
                                    )
                                }
                            }
                        }
                    }
                    // Drawn in the same Box as the LazyColumn and centered over it. It only
                    // appears when the list emits no items.
                    if (showEmptyMessage) {
                        Text(
                            text = stringResource(R.string.no_search_result),
                            modifier = Modifier.align(Alignment.Center),
                            color = gray600,
                            style = tadaTextStyle.label1.regular.copy(lineHeight = 20.dp.toSp()),
                        )
                    }
                }
                // The button depends only on `searchResultList`. For example, with 0 search
                // results and 2 favorites, both the favorites list and the button show; with 3
                // search results, the button is hidden and the list area grows to fill the freed
                // height.
                if (searchResultList.isEmpty()) {
                    MvlButton(
                        Modifier.padding(16.dp),
                        stringResource(R.string.set_location),
                        TextSize.Medium,
                    ) { onSetLocationButtonClicked() }
                }
            }
        }
    }
}

/**
 * Section title used in sticky headers for favorites and recent searches.
 */
@Composable
private fun ListHeader(text: String) {
    // The opaque white background lets a pinned header hide the rows scrolling underneath it;
    // `fillMaxWidth` makes that cover span the whole row.
    Text(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 12.dp),
        color = Gray800,
        style = tadaTextStyle.label3.bold.copy(lineHeight = 16.dp.toSp()),
    )
}
