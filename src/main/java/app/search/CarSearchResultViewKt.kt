/*
 * Renders the panel that drops below a car search field, picking its content from the
 * SearchViewState variant. Focused shows only the "can't find car" row, Typing shows a scrollable
 * list of matches above that row, and NoResult shows a message with the query above that row.
 * CarSearchResultView wraps each variant in AnimatedVisibility inside one Box, so switching
 * variants fades panels in and out in the same spot, and animateContentSize eases height changes.
 * Taps are passed back only through the state's nullable callbacks onCantFindClick and
 * onItemSelected. Over five matches, a custom scrollbar driven by the list's own LazyListState is
 * overlaid.
 */
package app.search

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.R
import app.badge.ShadowLevel
import app.badge.tadaShadow
import app.theme.ColorPalette
import theme.getBold
import theme.getRegular
import theme.getTadaTextStyle

@Composable
fun CarSearchResultView(state: SearchViewState) {
    // All three panels are children of one Box aligned top-start, so they overlap in the same
    // place rather than stacking vertically.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .animateContentSize()
            .padding(horizontal = 24.dp)
            .padding(bottom = 4.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Focused State View with animation
        AnimatedVisibility(
            visible = state is SearchViewState.Focused,
            enter = fadeIn() + slideInVertically(),
            exit = fadeOut() + slideOutVertically()
        ) {
            // The repeated type check means the panel is composed only while the current state
            // still matches; once state changes, the exiting AnimatedVisibility has no content of
            // its own.
            if (state is SearchViewState.Focused) {
                CantFindCarButton(state, showShadow = true)
            }
        }
        
        // Typing State View with animation
        AnimatedVisibility(
            visible = state is SearchViewState.Typing,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            if (state is SearchViewState.Typing) {
                TypingView(state)
            }
        }
        
        // NoResult State View with animation
        AnimatedVisibility(
            visible = state is SearchViewState.NoResult,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            if (state is SearchViewState.NoResult) {
                NoResultView(state)
            }
        }
    }
}

/**
 * Used for the NoResult variant: a white, shadowed card with a centred message and the "can't find
 * car" row under it.
 */
@Composable
fun NoResultView(state: SearchViewState) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxWidth()
            .tadaShadow(ShadowLevel.Low)  // 套用陰影效果
            .background(
                ColorPalette.white,
            ),
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.fillMaxWidth()
        ) {
            // A null param or null query becomes an empty string, so the format argument is never
            // null.
            val searchQuery = state.param?.searchQuery ?: ""
            // The fixed 72dp height followed by wrapContentHeight lets the text keep its own
            // measured height and sit vertically centred inside that 72dp box.
            Text(
                text = stringResource(R.string.gf_car_list_no_result_title, searchQuery),
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .height(72.dp)
                        .padding(horizontal = 14.dp)
                        .wrapContentHeight(),
                color = ColorPalette.primaryDarker,
                textAlign = TextAlign.Center,
                style = getRegular(getTadaTextStyle().label4),
            )

            // Called with showShadow false, so the row draws a divider above itself instead of its
            // own shadow, because the surrounding card already has one.
            CantFindCarButton(state)
        }
    }
}

/**
 * showShadow is true only for the standalone Focused case, where the row needs its own shadow;
 * inside a shadowed card it stays false.
 */
@Composable
private fun CantFindCarButton(state: SearchViewState, showShadow: Boolean = false) {
    // Remembered so the same interaction source, and its ripple state, survives recomposition.
    val interactionSource = remember { MutableInteractionSource() }
    
    // 在沒有陰影時添加分隔線
    if (!showShadow) {
        // The thickness is zero, so any visible separation comes from the tadaShadow modifier
        // applied to it.
        HorizontalDivider(
            modifier = Modifier.tadaShadow(ShadowLevel.Low),
            thickness = 0.dp
        )
    }
    
    // Shadow comes before background so it sits behind the white fill, and clickable comes before
    // padding so the whole row, padding included, takes taps and shows the ripple.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 50.dp)
            .then(
                if (showShadow) Modifier.tadaShadow(ShadowLevel.Low)
                else Modifier
            )
            .background(
                ColorPalette.white,
            )
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(),
                onClick = { state.onCantFindClick?.invoke() }
            )
            .padding(start = 18.dp, end = 7.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(R.drawable.gf_car_list_search),
            contentDescription = "Search Car Icon",
            modifier = Modifier.size(24.dp)
        )
        // weight(1f) takes all space left between the two 24dp icons, pushing the arrow to the
        // end.
        Text(
            text = stringResource(R.string.gf_car_list_no_result_cant_find_car),
            modifier =
                Modifier
                    .weight(1f)
                    .padding(horizontal = 8.dp),
            style = getBold(getTadaTextStyle().label4),
        )
        Image(
            painter = painterResource(R.drawable.gf_shop_arrow_right),
            contentDescription = "Arrow Right",
            modifier = Modifier.size(24.dp)
        )
    }
}

/**
 * Each match is a fixed 50dp row; tapping it passes the item to onItemSelected, and a null
 * callback makes the tap do nothing.
 */
@Composable
private fun SearchResultItem(item: SearchViewState.CarInfoItem, onItemSelected: ((SearchViewState.CarInfoItem) -> Unit)? = null) {
    val interactionSource = remember { MutableInteractionSource() }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(50.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(),
                onClick = { onItemSelected?.invoke(item) },
            ),
        contentAlignment = Alignment.CenterStart
    ) {
        // Long names are cut to one line with an ellipsis so the row height stays 50dp.
        Text(
            text = item.content,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 14.dp),
            style = getRegular(getTadaTextStyle().paragraph2),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

@Composable
private fun TypingView(state: SearchViewState) {
    // With no param the function returns before composing anything, so the Typing panel stays
    // empty.
    val param = state.param ?: return

    // The same list state is handed to both the LazyColumn and the scrollbar, so the thumb follows
    // the list's live scroll position.
    val listState = rememberLazyListState()

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxWidth()
            .tadaShadow(ShadowLevel.Low)  // 套用陰影效果
            .background(
                ColorPalette.white,
            )
    ) {
        // With 50dp rows the 250dp cap fits exactly five rows: five matches need 250dp and do not
        // scroll, while six need 300dp and do, which matches the "more than five" scrollbar rule
        // below.
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .heightIn(max = 250.dp)
        ) {
            LazyColumn(
                state = listState,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .heightIn(max = 250.dp)
            ) {
                // Ids are used as lazy-list keys, so they must be unique within searchResults;
                // LazyColumn rejects duplicate keys.
                items(
                    items = param.searchResults,
                    key = { it.id },
                ) { item ->
                    SearchResultItem(item, onItemSelected = state.onItemSelected)
                }
            }

            // 垂直滾動條 - 固定在右側
            if (param.searchResults.isNotEmpty() && param.searchResults.size > 5) {
                VerticalScrollbar(
                    modifier = Modifier.align(Alignment.CenterEnd),
                    listState = listState
                )
            }
        }

        CantFindCarButton(state)
    }
}

// 自定義垂直滾動條組件
@Composable
private fun VerticalScrollbar(
    modifier: Modifier = Modifier,
    listState: LazyListState
) {
    // Reading layoutInfo here makes this composable recompose as the list scrolls.
    val layoutInfo = listState.layoutInfo

    // 計算滾動百分比
    val scrollPercentage = if (layoutInfo.totalItemsCount > 0) {
        // Thumb size assumes five rows are visible and scales a 220dp track: 10 items give 0.5 and
        // 110dp, 20 give 55dp, and 50 give 22dp, which is raised to the 30dp minimum.
        5f / layoutInfo.totalItemsCount
    } else {
        1f
    }

    // 計算滾動條高度 - 以 220.dp 為基準，最小 30.dp
    val scrollbarHeight = (220f * scrollPercentage).coerceAtLeast(30f).dp

    // 計算滾動條偏移
    val scrollbarOffset = if (layoutInfo.visibleItemsInfo.isEmpty()) {
        // With no visible items the thumb stays at the top.
        0.dp
    } else {
        val totalItemsCount = layoutInfo.totalItemsCount
        // The first visible item's size stands in for every row, so rows are treated as equal
        // height. The offset is (firstVisibleIndex × itemSize + scroll offset) × 220 / (itemSize ×
        // total), and the pixel units cancel. For example, 10 rows of 50px scrolled to index 2
        // plus 25px give 125 × 220 / 500 = 55dp. At the end, (total − 5)/total × 220 plus the
        // thumb height 5/total × 220 adds up to the full 220dp. At the top the offset is held at
        // 1dp.
        val itemSize = layoutInfo.visibleItemsInfo.first().size

        // 計算當前滾動進度，換算到 220.dp 的範圍
        val currentScrollOffset = listState.firstVisibleItemIndex * itemSize + listState.firstVisibleItemScrollOffset
        (currentScrollOffset * 220f / (itemSize * totalItemsCount)).coerceAtLeast(1f).dp
    }

    // A fixed light grey thumb, independent of ColorPalette.
    val scrollbarColor = Color(0xFFD9D9D9)
    // The container uses the same 4dp width, so the thumb fills it exactly; its 15dp top and
    // bottom padding leaves about 220dp of the 250dp box as track.
    val thickness = 4.dp // 主體厚度為 4dp

    // 滾動條容器
    Box(
        modifier = modifier
            .fillMaxHeight()
            .padding(end = 14.dp) // 保持右側間距
            .padding(vertical = 15.dp) // 上下間距
            .width(thickness)
    ) {
        // 滾動條主體
        Box(
            modifier = Modifier
                .width(thickness)
                .height(scrollbarHeight)
                .offset(y = scrollbarOffset)
                .clip(RoundedCornerShape(2.dp))
                .background(scrollbarColor)
        )
    }
}
