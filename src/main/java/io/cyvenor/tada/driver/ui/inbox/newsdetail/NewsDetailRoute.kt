/*
 * Connects NewsDetailViewModel's state to NewsDetailScreen. It closes the hosting
 * NewsDetailActivity on the close button or when loading fails. A call-to-action opens the link
 * and then records the click.
 */
package io.cyvenor.tada.driver.ui.inbox.newsdetail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import ui.inbox.list.openLink

@Composable
fun NewsDetailRoute(
    viewModel: NewsDetailViewModel = viewModel()
) {
    val context = LocalContext.current
    // This is a safe cast, so any other host context gives null and every finish call is skipped.
    val activity = context as? NewsDetailActivity
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // This check runs on every recomposition while loadFailed stays true, so finish can be
    // requested more than once.
    if (uiState.loadFailed) {
        activity?.finish()
    }

    NewsDetailScreen(
        uiState = uiState,
        onCloseButtonClicked = {
            activity?.finish()
        },
        onCallToActionButtonClicked = { newsId, actionLink, actionIdentifier ->
            openLink(context, actionLink)
            viewModel.recordClickAction(newsId, actionIdentifier)
        }
    )
}
