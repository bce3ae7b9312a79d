/*
 * Shows the news detail screen: createIntent puts the news id into the intent under the view
 * model's key, and onCreate renders NewsDetailRoute inside TadaDriverTheme.
 */
package io.cyvenor.tada.driver.ui.inbox.newsdetail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import theme.TadaDriverTheme

class NewsDetailActivity : NewsDetailBaseActivity() {

    companion object {
        /**
         * A null newsId is still put as an extra, so the view model finds no id and marks the load
         * as failed.
         */
        fun createIntent(context: Context, newsId: String?) =
            Intent(context, NewsDetailActivity::class.java).apply {
                putExtra(NewsDetailViewModel.EXTRA_NEWS_ID, newsId)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            TadaDriverTheme {
                NewsDetailRoute()
            }
        }
    }
}
