/*
 * Opens the accident guidelines screen as its own activity: callers get the launch intent from the
 * companion factory, and onCreate sets a Compose tree as content.
 */
package io.cyvenor.tada.driver.ui.driving.helpline

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent

class AccidentGuidelinesActivity : HelplineActivityBase() {
    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, AccidentGuidelinesActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content is a prebuilt lambda from AccidentGuidelinesComposables, which applies the
        // theme before drawing the screen.
        setContent(content = AccidentGuidelinesComposables.`accidentGuidelinesLambda$2`)
    }
}
