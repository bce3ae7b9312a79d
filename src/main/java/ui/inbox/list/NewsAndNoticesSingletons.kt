/*
 * Holds fixed composable lambdas for the inbox list: an empty slot, a navigation bar spacer for
 * lazy list items, and news or notice contents built from fake or empty data. News data is wrapped
 * in a one-item PagingData flow and collected into lazy paging items. Notice contents take a plain
 * list.
 */
package ui.inbox.list

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import kotlinx.coroutines.flow.flowOf
import theme.NavigationBarSpacer

object NewsAndNoticesSingletons {
  /**
   * Emits no UI.
   */
  internal val `lambda-1`: @Composable () -> Unit =
    {
    }

  /**
   * Runs in a lazy item scope; `lambda-3` has the same body.
   */
  internal val `lambda-2`: @Composable LazyItemScope.() -> Unit =
    {
      NavigationBarSpacer()
    }

  internal val `lambda-3`: @Composable LazyItemScope.() -> Unit =
    {
      NavigationBarSpacer()
    }

  /**
   * flowOf emits a single PagingData holding all of fakeNewsList, so no further pages load.
   * `lambda-6` is identical.
   */
  internal val `lambda-4`: @Composable () -> Unit =
    {
      val news = flowOf(PagingData.from(fakeNewsList)).collectAsLazyPagingItems()
      NewsContents(Modifier, news, false, { })
    }

  /**
   * Notices skip paging; `lambda-7` is identical.
   */
  internal val `lambda-5`: @Composable () -> Unit =
    {
      val fakeNoticeList = fakeNoticeList
      NoticeContents(Modifier, fakeNoticeList, false, { })
    }

  internal val `lambda-6`: @Composable () -> Unit =
    {
      val news = flowOf(PagingData.from(fakeNewsList)).collectAsLazyPagingItems()
      NewsContents(Modifier, news, false, { })
    }

  internal val `lambda-7`: @Composable () -> Unit =
    {
      val fakeNoticeList = fakeNoticeList
      NoticeContents(Modifier, fakeNoticeList, false, { })
    }

  // Empty news preview
  internal val `lambda-8`: @Composable () -> Unit =
    {
      val news = flowOf(PagingData.from(emptyList<InboxItem.News>())).collectAsLazyPagingItems()
      NewsContents(Modifier, news, false, { })
    }

  // Empty notice preview
  internal val `lambda-9`: @Composable () -> Unit =
    {
      val list = emptyList<InboxItem.Notice>()
      NoticeContents(Modifier, list, false, { })
    }
}
