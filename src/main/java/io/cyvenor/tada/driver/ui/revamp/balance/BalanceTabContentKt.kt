/*
 * Builds a balance screen from a header bar, an optional tab row and a horizontal pager that shows
 * a balance page and, when CPF is enabled, a CPF page. BalanceTabContent picks the pages from
 * cpfConfig and owns the pager state. That state drives both the visible page and the tab row's
 * selected index, so swiping and tapping stay in step. A tab tap passes its index back as the
 * receiver of an Int lambda, which launches an animated scroll in a remembered coroutine scope.
 */
package io.cyvenor.tada.driver.ui.revamp.balance

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import app.balance2.MyBalanceScreen
import app.cpf.netearning.MyCPFScreen
import app.mvi.ActionHandler
import app.theme.ColorPalette
import io.cyvenor.tada.driver.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import theme.getBold
import theme.getRegular
import theme.getTadaTextStyle

@Composable
internal fun BalanceTabContent(
    cpfConfig: CpfConfigState,
    isLoading: Boolean,
    fragmentManager: FragmentManager,
    rootActions: ActionHandler,
) {
    val balanceTab =
        TitledContent.TitledContentOne {
            // The balance page is given the negation of isCpfEnabled, so it receives true exactly
            // when no CPF tab is shown.
            MyBalanceScreen(isLoading, !cpfConfig.isCpfEnabled, fragmentManager, rootActions)
        }
    val cpfTab =
        TitledContent.TitledContentTwo {
            // A null cpfMonthlyInfoMinDate falls back to the current time, so the CPF page always
            // gets a date.
            MyCPFScreen(
                time = cpfConfig.cpfMonthlyInfoMinDate ?: org.joda.time.DateTime.now(),
                rootActions = rootActions,
            )
        }
    // The balance tab is always first, so page 0 is balance in both cases and CPF can only be page
    // 1.
    val tabContentList =
        if (cpfConfig.isCpfEnabled) {
            listOf(balanceTab, cpfTab)
        } else {
            listOf(balanceTab)
        }
    val tabCount = tabContentList.size

    // The receiver is the target page index. animateScrollToPage is a suspend function, so it must
    // run in a launched coroutine rather than directly in a click callback.
    fun Int.scrollToPage(pagerState: PagerState, scope: CoroutineScope) {
        scope.launch {
            pagerState.animateScrollToPage(this@scrollToPage)
        }
    }

    val scope = rememberCoroutineScope()
    // The pager opens on page 0, the balance page. The pageCount lambda returns tabCount, which is
    // 1 or 2 depending on the CPF flag.
    val pagerState =
        rememberPagerState(
            initialPage = 0,
            pageCount = { tabCount },
        )

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        NavBar()
        // With a single page the tab row is left out entirely and only the pager is shown.
        if (tabCount > 1) {
            // selectedTab reads currentPage, so a swipe in the pager also moves the tab selection
            // and indicator.
            BalanceTabRow(
                tabs = tabContentList,
                selectedTab = pagerState.currentPage,
                onTabClick = {
                    scrollToPage(pagerState, scope)
                },
            )
        }
        // With two tabs, 2 / 2 keeps 1 page beyond the viewport composed, so the neighbouring page
        // stays ready. With one tab, 1 / 2 is 0.
        HorizontalPager(
            state = pagerState,
            beyondViewportPageCount = tabContentList.size / 2,
        ) { page ->
            tabContentList[page].content.invoke()
        }
    }
}

@Composable
private fun NavBar() {
    val context = LocalContext.current
    Box(
        modifier =
            Modifier
                .background(color = ColorPalette.gray100)
                .fillMaxWidth()
                .padding(start = 12.dp, end = 12.dp, top = 16.dp, bottom = 10.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // The button sits at the start edge while the title spans the full width and is centred,
        // so the title stays centred on the bar regardless of the icon.
        IconButton(
            modifier = Modifier.align(Alignment.CenterStart),
            onClick = {
                // Closes the hosting screen when it is shown inside an activity
                (context as? Activity)?.finish()
            },
            content = {
                Icon(
                    painter = painterResource(R.drawable.ic_basic_ic_24_header_btn_back),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    tint = ColorPalette.gray900,
                )
            },
        )
        Text(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .align(Alignment.Center),
            text = stringResource(R.string.nav_bar_title_text),
            textAlign = TextAlign.Center,
            color = ColorPalette.black,
            style = getTadaTextStyle().title2.getBold(),
        )
    }
}

/**
 * Each tab calls onTabClick with its own index as the receiver, which matches the Int.scrollToPage
 * extension passed in by BalanceTabContent.
 */
@Composable
private fun BalanceTabRow(
    modifier: Modifier = Modifier,
    tabs: List<TitledContent>,
    selectedTab: Int,
    onTabClick: Int.() -> Unit,
) {
    TabRow(
        selectedTabIndex = selectedTab,
        modifier =
            modifier
                .background(ColorPalette.gray100)
                .padding(horizontal = 20.dp),
        containerColor = ColorPalette.gray100,
        contentColor = Color.Transparent,
        indicator = { tabPositions ->
            with(TabRowDefaults) {
                // selectedTab indexes tabPositions directly, so it must lie within the tabs list.
                // The current page stays inside the pager's page count, which equals the number of
                // tabs.
                SecondaryIndicator(
                    modifier = Modifier.tabIndicatorOffset(tabPositions[selectedTab]),
                    height = 3.dp,
                    color = ColorPalette.gray900,
                )
            }
        },
        divider = {},
        tabs = {
            tabs.forEachIndexed { index, tab ->
                TabItem(
                    tab = tab,
                    isSelected = selectedTab == index,
                    onClick = {
                        index.onTabClick()
                    },
                )
            }
        },
    )
}

@Composable
private fun TabItem(
    modifier: Modifier = Modifier,
    tab: TitledContent,
    isSelected: Boolean,
    onClick: () -> Unit,
) {
    // Selected and unselected tabs use the same label1 style, bold when selected and regular
    // otherwise.
    val textStyle =
        if (isSelected) {
            getTadaTextStyle().label1.getBold()
        } else {
            getTadaTextStyle().label1.getRegular()
        }
    // The caller's modifier is applied to the inner Text, not to the Tab itself.
    Tab(
        selected = isSelected,
        onClick = onClick,
        content = {
            Text(
                modifier =
                    modifier.padding(
                        top = 10.dp,
                        bottom = 14.dp,
                    ),
                text = stringResource(tab.titleRes),
                color = ColorPalette.black,
                style = textStyle,
            )
        },
    )
}
