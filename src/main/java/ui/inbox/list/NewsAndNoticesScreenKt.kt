/*
 * Builds an inbox screen with Jetpack Compose: InboxScreen puts a top bar around
 * InboxScreenContent, which stacks a tab row, a divider and a horizontal pager inside a loading
 * box. Each tab is a TitledContent. Its titleRes labels the tab, and its content lambda fills the
 * pager page with the same index. The pager state is shared: its current page selects the
 * highlighted tab, while a tab click only reaches the caller through onTabClicked. NewsContents
 * draws a paged list and NoticeContents a plain list, and each lays InboxEmpty over its list when
 * it has no items and is not loading.
 */
package ui.inbox.list

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Divider
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.paging.PagingData
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import app.designsystem.component.MvlLoadingBox
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.ui.inbox.NavIcon
import io.cyvenor.tada.driver.ui.inbox.TopBar
import kotlinx.coroutines.flow.flowOf
import app.ui.tabIndicatorOffset
import theme.TadaTextStyle
import theme.regular

/**
 * Four News entries returned by getFakeNewsList for the previews. The third has an empty imageUrl
 * and the last two have showNewBadge false, so previews show NewsItem both with an empty image
 * value and with the badge off.
 */
private val fakeNews = listOf(
    InboxItem.News(
        "1",
        imageUrl = "https://cdn.imweb.me/thumbnail/20220517/01eafaff0f98a.jpg",
        title = "News Title1",
        summary = "News Description News Description News Description News Description News Description News Description News Description",
        dateTime = "2023.06.03",
        showNewBadge = true,
    ),
    InboxItem.News(
        "2",
        imageUrl = "https://cdn.imweb.me/thumbnail/20220517/01eafaff0f98a.jpg",
        title = "News Title2",
        summary = "News Description News Description News Description News Description News Description News Description News Description",
        dateTime = "2023.06.03",
        showNewBadge = true,
    ),
    InboxItem.News(
        "3",
        imageUrl = "",
        title = "News Title3",
        summary = "News Description News Description News Description News Description News Description News Description News Description",
        dateTime = "2023.06.03",
        showNewBadge = false,
    ),
    InboxItem.News(
        "4",
        imageUrl = "https://cdn.imweb.me/thumbnail/20220517/01eafaff0f98a.jpg",
        title = "News Title4",
        summary = "News Description News Description News Description News Description News Description News Description News Description",
        dateTime = "2023.06.03",
        showNewBadge = false,
    )
)

/**
 * Seven Notice entries returned by getFakeNoticeList, cycling through AboutDestination,
 * DetailDestination and SettingsDestination. Only the fourth has showNewBadge false, and the last
 * two positional arguments are passed as null in every entry.
 */
private val fakeNotices = listOf(
    InboxItem.Notice(
        type = NewsDestination.AboutDestination,
        showNewBadge = true,
        dateTime = "18/07/31 17:00",
        text = "Your weekly statement is available for viewing " +
            "Your weekly statement is available for viewing",
        null,
        null,
    ),
    InboxItem.Notice(
        type = NewsDestination.DetailDestination,
        showNewBadge = true,
        dateTime = "18/07/31 17:00",
        text = "Your weekly statement is available for viewing " +
            "Your weekly statement is available for viewing",
        null,
        null,
    ),
    InboxItem.Notice(
        type = NewsDestination.SettingsDestination,
        showNewBadge = true,
        dateTime = "18/07/31 17:00",
        text = "Your weekly statement is available for viewing " +
            "Your weekly statement is available for viewing",
        null,
        null,
    ),
    InboxItem.Notice(
        type = NewsDestination.AboutDestination,
        showNewBadge = false,
        dateTime = "18/07/31 17:00",
        text = "Your weekly statement is available for viewing " +
            "Your weekly statement is available for viewing",
        null,
        null,
    ),
    InboxItem.Notice(
        type = NewsDestination.DetailDestination,
        showNewBadge = true,
        dateTime = "18/07/31 17:00",
        text = "Your weekly statement is available for viewing " +
            "Your weekly statement is available for viewing",
        null,
        null,
    ),
    InboxItem.Notice(
        type = NewsDestination.SettingsDestination,
        showNewBadge = true,
        dateTime = "18/07/31 17:00",
        text = "Your weekly statement is available for viewing " +
            "Your weekly statement is available for viewing",
        null,
        null,
    ),
    InboxItem.Notice(
        type = NewsDestination.AboutDestination,
        showNewBadge = true,
        dateTime = "18/07/31 17:00",
        text = "Your weekly statement is available for viewing " +
            "Your weekly statement is available for viewing",
        null,
        null,
    )
)

/**
 * Fills the whole parent with a gray2 background and shows an image above the
 * empty_content_message text. Both list composables draw it after their LazyColumn in the same
 * Box, so it lies on top of whatever the list still contains.
 */
@Composable
fun InboxEmpty() {
    Box(
        modifier = Modifier
            .background(colorResource(id = R.color.gray2))
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // Alignment.Center overrides the Box's TopStart alignment for this Column, so the image
        // and message sit as a group in the middle while staying left-aligned to each other.
        Column(
            modifier = Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            Image(
                painter = painterResource(id = R.drawable.img_inbox_empty),
                contentDescription = "Empty Image"
            )

            // Text Message
            Text(
                modifier = Modifier.padding(horizontal = 28.dp, vertical = 8.dp),
                text = stringResource(id = R.string.empty_content_message),
                color = colorResource(id = R.color.gray8),
                style = TadaTextStyle.label1.regular,
            )
        }

    }
}

/**
 * Wraps InboxScreenContent in a Scaffold whose top bar shows the inbox_title string and a back
 * icon. A click on that icon goes to onBackButtonClicked. tabs, pagerState and onTabChanged pass
 * straight through to the content.
 */
@Composable
fun InboxScreen(
    tabs: List<TitledContent>,
    pagerState: PagerState,
    showBack: Boolean,
    onTabChanged: (Int) -> Unit,
    onBackButtonClicked: () -> Unit,
) {
    // Status-bar insets become padding on the whole Scaffold. Only the Scaffold's top inner
    // padding is applied to the content, which keeps it below the top bar; bottom inner padding is
    // not applied.
    Scaffold(
        modifier = Modifier.windowInsetsPadding(WindowInsets.statusBars),
        topBar = {
            TopBar(
                modifier = Modifier,
                title = stringResource(id = R.string.inbox_title),
                navIcon = NavIcon.BackNavIcon(),
                onButtonClicked = { onBackButtonClicked() }
            )
        }
    ) { innerPadding ->
        InboxScreenContent(
            modifier = Modifier.padding(top = innerPadding.calculateTopPadding()),
            tabs = tabs,
            onTabClicked = onTabChanged,
            isLoading = showBack,
            pagerState = pagerState
        )
    }
}

/**
 * Column of tab row, 1dp gray1 divider and pager. pagerState.currentPage drives the selected tab,
 * so a swipe moves the indicator with no callback involved. A tab click only calls onTabClicked,
 * and nothing here scrolls the pager. The pager's page count must not exceed tabs.size, because
 * each page reads tabs[index].
 */
@Composable
fun InboxScreenContent(
    modifier: Modifier = Modifier,
    tabs: List<TitledContent>,
    onTabClicked: (Int) -> Unit,
    isLoading: Boolean,
    pagerState: PagerState,
) {

    Column(
        modifier = modifier.background(Color.White),
        horizontalAlignment = Alignment.Start
    ) {

        // Tab
        InboxTabRow(
            modifier = Modifier,
            tabs = tabs,
            selectedIndex = pagerState.currentPage,
            onTabClicked = onTabClicked
        )

        Divider(
            modifier = Modifier,
            color = colorResource(id = R.color.gray1),
            thickness = 1.dp
        )

        MvlLoadingBox(
            showLoading = isLoading
        ) {

            // Setting beyondViewportPageCount to tabs.size keeps every page composed even while
            // offscreen, so each tab's list keeps its state across switches. With the two tabs in
            // the previews, both pages stay composed at all times.
            HorizontalPager(
                state = pagerState,
                beyondViewportPageCount = tabs.size
            ) { index -> 
                tabs[index].content()
            }

        }

    }

}

/**
 * Starts the pager at page 1, so the second tab, the NoticeContents page, is selected. pageCount
 * returns 2, which matches the two tabs.
 */
@Preview
@Composable
fun InboxScreenNoticesTabPreview() {
    val tabs = listOf(
        TitledContent.PrimaryContent {
            NewsContents(
                list = flowOf(PagingData.from(getFakeNewsList())).collectAsLazyPagingItems(),
                isLoading = false,
                onItemClicked = {}
            )
        },
        TitledContent.SecondaryContent {
            NoticeContents(
                list = getFakeNoticeList(),
                isLoading = false,
                onItemClicked = {}
            )
        }
    )

    val pagerState = rememberPagerState(
        initialPage = 1,
        pageCount = { 2 }
    )

    InboxScreen(
        tabs = tabs,
        pagerState = pagerState,
        showBack = false,
        onTabChanged = {},
        onBackButtonClicked = {},
    )
}

/**
 * Uses the same two tabs as the notices preview, but starts at page 0, the NewsContents page.
 */
@Preview
@Composable
fun InboxScreenNewsTabPreview() {
    val tabs = listOf(
        TitledContent.PrimaryContent {
            NewsContents(
                list = flowOf(PagingData.from(getFakeNewsList())).collectAsLazyPagingItems(),
                isLoading = false,
                onItemClicked = {}
            )
        },
        TitledContent.SecondaryContent {
            NoticeContents(
                list = getFakeNoticeList(),
                isLoading = false,
                onItemClicked = {}
            )
        }
    )

    val pagerState = rememberPagerState(
        initialPage = 0,
        pageCount = { 2 }
    )

    InboxScreen(
        tabs = tabs,
        pagerState = pagerState,
        showBack = false,
        onTabChanged = {},
        onBackButtonClicked = {},
    )
}

/**
 * Both lists are empty and isLoading is false, so each page shows InboxEmpty over its list.
 */
@Preview
@Composable
fun InboxScreenNewsTabEmptyPreview() {
    val tabs = listOf(
        TitledContent.PrimaryContent {
            NewsContents(
                list = flowOf(PagingData.empty<InboxItem.News>()).collectAsLazyPagingItems(),
                isLoading = false,
                onItemClicked = {}
            )
        },
        TitledContent.SecondaryContent {
            NoticeContents(
                list = emptyList(),
                isLoading = false,
                onItemClicked = {}
            )
        }
    )

    val pagerState = rememberPagerState(
        initialPage = 0,
        pageCount = { 2 }
    )

    InboxScreen(
        tabs = tabs,
        pagerState = pagerState,
        showBack = false,
        onTabChanged = {},
        onBackButtonClicked = {},
    )
}

/**
 * selectedIndex must be a valid index into tabs, because the indicator reads
 * tabPositions[selectedIndex], and an out-of-range value throws. The indicator is a 30dp wide, 4dp
 * tall orange1 bar placed by tabIndicatorOffset at the selected tab's position. The default
 * divider is replaced by an empty lambda, which removes it.
 */
@Composable
fun InboxTabRow(
    modifier: Modifier = Modifier,
    selectedIndex: Int,
    onTabClicked: (index: Int) -> Unit,
    tabs: List<TitledContent>,
) {
    // The 24dp horizontal padding narrows the row, so the tab widths and the indicator position
    // are measured inside that inset.
    TabRow(
        modifier = modifier.padding(horizontal = 24.dp),
        selectedTabIndex = selectedIndex,
        containerColor = colorResource(id = R.color.white),
        indicator = { tabPositions ->
            val tabIndicatorModifier = Modifier
                .tabIndicatorOffset(tabPositions[selectedIndex], 30.dp)
                .width(30.dp)

            TabRowDefaults.Indicator(
                modifier = tabIndicatorModifier,
                color = colorResource(id = R.color.orange1),
                height = 4.dp
            )
        },
        divider = {}
    ) {
        // Emits one InboxTab per entry, in list order. The click reports the entry's index, which
        // is also the pager page that entry's content fills.
        tabs.forEachIndexed { index, tab ->
            InboxTab(
                tab = tab,
                selected = selectedIndex == index,
                onClick = {
                    onTabClicked(index)
                }
            )
        }
    }
}

/**
 * Label colour is orange1 when selected and gray8 otherwise, and the Tab keeps a minimum height of
 * 40dp. The modifier parameter is applied to the inner Text, not to the Tab.
 */
@Composable
private fun InboxTab(
    modifier: Modifier = Modifier,
    tab: TitledContent,
    selected: Boolean,
    onClick: () -> Unit
) {

    val color = colorResource(
        id = if (selected) R.color.orange1 else R.color.gray8
    )

    Tab(
        selected = selected,
        onClick = onClick,
        modifier = Modifier.heightIn(min = 40.dp),
    ) {
        // The padding is uneven, 6dp on top and 14dp at the bottom, with no horizontal padding, so
        // the label width is set by the Tab alone.
        Text(
            modifier = modifier.padding(
                start = 0.dp,
                end = 0.dp,
                top = 6.dp,
                bottom = 14.dp
            ),
            text = stringResource(tab.titleRes),
            color = color,
            style = TadaTextStyle.label2.regular
        )
    }
}

/**
 * Draws news cards from paged data. The modifier parameter goes to the LazyColumn rather than the
 * outer Box. The empty state depends on both the item count and isLoading, so while isLoading is
 * true an empty list stays blank instead of showing the empty message.
 */
@Composable
fun NewsContents(
    modifier: Modifier = Modifier,
    list: LazyPagingItems<InboxItem.News>,
    isLoading: Boolean,
    onItemClicked: (InboxItem.News) -> Unit,
) {
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.TopStart
    ) {

        LazyColumn(
            modifier = modifier
                .background(colorResource(R.color.gray2))
                .fillMaxSize(),
            contentPadding = PaddingValues(
                horizontal = 22.dp,
                vertical = 16.dp
            ),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // list.itemCount can include positions whose data has not loaded yet. Reading list[it]
            // also tells Paging which position is on screen, and Paging uses this to decide when
            // to fetch further pages.
            items(
                count = list.itemCount,
            ) {
                val item = list[it]
                // Paged items may not be loaded yet
                if (item != null) {
                    // When the item is still null, nothing is drawn in that slot. Once the data
                    // arrives, recomposition fills the slot with the card.
                    NewsItem(
                        modifier = Modifier,
                        imageUrl = item.imageUrl,
                        title = item.title,
                        description = item.summary,
                        isNew = item.showNewBadge,
                        onClick = { onItemClicked(item) }
                    )
                }
            }

            // An extra trailing item adds a 16dp spacer after the last card, on top of the
            // spacedBy gap and the 16dp bottom content padding.
            item {
                Spacer(modifier = Modifier.height(16.dp))
            }
        }

        // Placed after the LazyColumn in the Box, so InboxEmpty draws over it. The trailing spacer
        // item still exists underneath.
        if (list.itemCount == 0 && !isLoading) {
            InboxEmpty()
        }

    }
}

/**
 * Takes a plain List<InboxItem> with no paging. Only InboxItem.Notice entries are drawn, and any
 * other item type takes a slot but draws nothing. A fixed notice is always appended after the list
 * items.
 */
@Composable
fun NoticeContents(
    modifier: Modifier = Modifier,
    list: List<InboxItem>,
    isLoading: Boolean,
    onItemClicked: (InboxItem.Notice) -> Unit,
) {
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.TopStart
    ) {

        LazyColumn(
            modifier = modifier
                .background(colorResource(R.color.gray2))
                .fillMaxSize(),
            contentPadding = PaddingValues(
                horizontal = 22.dp,
                vertical = 16.dp
            ),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            items(
                count = list.size,
            ) {
                // The when subject smart-casts the item to Notice in the first branch, so its
                // type, badge flag, date and text can be read directly.
                when (val item = list[it]) {
                    is InboxItem.Notice -> {
                        NoticeItem(
                            modifier = Modifier,
                            noticeType = item.type,
                            isNew = item.showNewBadge,
                            dateTime = item.dateTime,
                            text = item.text,
                            onClick = { onItemClicked(item) }
                        )
                    }

                    else -> Unit
                }
            }

            // This notice does not depend on list. It uses StoreDestination, a fixed dateTime, the
            // noticeDesc string and an onClick that does nothing, and it is added even when list
            // is empty.
            item {
                NoticeItem(
                    modifier = Modifier,
                    noticeType = NewsDestination.StoreDestination,
                    isNew = true,
                    dateTime = "18/07/31 17:00",
                    text = stringResource(id = R.string.noticeDesc),
                    onClick = {}
                )
            }
        }

        // Emptiness is checked on list alone and ignores the fixed trailing notice, so with an
        // empty list InboxEmpty is drawn over that notice. A list holding only non-Notice items is
        // not empty, so no empty state appears, even though no list entry is drawn.
        if (list.isEmpty() && !isLoading) {
            InboxEmpty()
        }

    }
}

/**
 * Returns the same fakeNews list instance on every call.
 */
fun getFakeNewsList() = fakeNews

/**
 * Returns fakeNotices typed as List<InboxItem.Notice>. NoticeContents accepts it as
 * List<InboxItem> because Kotlin's read-only List is covariant.
 */
fun getFakeNoticeList() = fakeNotices
