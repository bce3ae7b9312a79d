/*
 * Hosts the daily health declaration screen inside the app theme. Its companion builds the launch
 * intent and holds the extra key that the result contract reads back.
 */
package io.cyvenor.tada.driver.ui.dailyhealthdeclaration

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import theme.TadaDriverTheme

class DailyHealthDeclarationActivity : DailyHealthDeclarationHiltActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            TadaDriverTheme {
                DailyHealthDeclarationScreen()
            }
        }
    }

    companion object {
        const val RESULT_SUCCESS = "RESULT_SUCCESS"

        /**
         * needNewTask adds FLAG_ACTIVITY_NEW_TASK, which Android needs when starting an activity
         * from a non-activity context. It defaults to false.
         */
        fun createIntent(context: Context, needNewTask: Boolean = false): Intent =
            Intent(context, DailyHealthDeclarationActivity::class.java).apply {
                if (needNewTask) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }
    }
}
