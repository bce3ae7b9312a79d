/*
 * Starts the FAQ screen and shows the Compose FaqScreen as its content; callers build the launch
 * Intent with createIntent, passing the FAQ category.
 */
package io.cyvenor.tada.driver.ui.faqscreen

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import theme.enableEdge

/**
 *
 * FAQ (자주 묻는 질문) 보기 화면
 *
 */
class FaqActivity : FaqActivityBase() {

    companion object {
        fun createIntent(context: Context, faqType: FaqType): Intent {
            return Intent(context, FaqActivity::class.java).apply {
                // Whatever reads the category back must use this exact key string.
                putExtra("EXTRA_FAQ_TYPE", faqType)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdge()
        super.onCreate(savedInstanceState)

        setContent {
            FaqScreen()
        }
    }
}
