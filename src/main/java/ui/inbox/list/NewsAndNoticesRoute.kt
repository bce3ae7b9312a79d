/*
 * Builds the inbox as a two-tab pager: paged news from the view model's searchFlow, and notices
 * plus a shared loading flag from its uiState. Tapping news opens a detail activity by id, and
 * tapping a notice opens its url or html. Tab taps animate the pager, and back finishes the host
 * activity. openLink and openHtml turn notice content into launched intents.
 */
package ui.inbox.list

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.compose.collectAsLazyPagingItems
import app.util2.isNotNullNorBlank
import io.cyvenor.tada.driver.ui.inbox.InboxActivity
import io.cyvenor.tada.driver.ui.inbox.list.NewsAndNoticesViewModel
import io.cyvenor.tada.driver.ui.inbox.newsdetail.NewsDetailActivity
import io.cyvenor.tada.driver.ui.scheme.DeepLinkHost
import io.cyvenor.tada.driver.ui.signup.CustomWebViewActivity
import kotlinx.coroutines.launch

@Composable
internal fun InboxRoute(
    viewModel: NewsAndNoticesViewModel = viewModel()
) {
    val context = LocalContext.current
    // Null when another activity hosts this composable; then news clicks and the back button do
    // nothing.
    val activity = context as? InboxActivity
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // News rows come from the paging flow, separate from uiState, which supplies only notices and
    // loading.
    val items = viewModel.searchFlow.collectAsLazyPagingItems()

    val tabs = listOf(
        TitledContent.PrimaryContent {
            NewsContents(
                list = items,
                isLoading = state.loading,
                onItemClicked = { news ->
                    activity?.startActivity(NewsDetailActivity.createIntent(context, news.id))
                }
            )
        },
        TitledContent.SecondaryContent {
            NoticeContents(
                list = state.notices,
                isLoading = state.loading,
                onItemClicked = { notice ->
                    when {
                        // url is checked first, so a notice with both a url and html opens the
                        // link; with neither, the click is ignored.
                        notice.url.isNotNullNorBlank() -> {
                            openLink(context, notice.url)
                        }

                        notice.html.isNotNullNorBlank() -> {
                            openHtml(context, notice.html)
                        }
                    }
                }
            )
        }
    )

    // Page count is read from tabs, here two entries, so the pager and tab list stay in step.
    val pagerState = rememberPagerState(pageCount = { tabs.size })
    val scope = rememberCoroutineScope()

    InboxScreen(
        tabs = tabs,
        pagerState = pagerState,
        showBack = state.loading,
        onTabChanged = { index ->
            scope.launch {
                // animateScrollToPage suspends, so it runs in the composition-bound scope, which
                // cancels it if InboxRoute leaves composition.
                pagerState.animateScrollToPage(index)
            }
        },
        onBackButtonClicked = {
            if (activity != null) {
                activity.finish()
            }
        },
    )
}

fun openHtml(
    context: Context,
    html: String?
) {
    if (html == null) return
    val intent = CustomWebViewActivity.createIntentWithHtml(context, html, false)
    context.startActivity(intent)
}

fun openLink(
    context: Context,
    link: String?
) {
    if (link == null) return
    val parsedUri = Uri.parse(link)
    // Links in the example-driver scheme are resolved through DeepLinkHost; all other links go to
    // whatever app handles ACTION_VIEW.
    val intent = if (parsedUri.scheme.equals("example-driver")) {
        DeepLinkHost(parsedUri).getSealedIntent(context, parsedUri).nextIntent
    } else {
        Intent(Intent.ACTION_VIEW, Uri.parse(link))
    }
    try {
        context.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        // No activity can handle this link; the click does nothing.
    }
}
