/*
 * Shows the themed terms screen as Compose content after the base activity's onCreate runs.
 */
package io.cyvenor.tada.driver.ui.setting.terms

import android.os.Bundle
import androidx.activity.compose.setContent

class TermsActivity : TermsActivityBase() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent(content = TermsActivityLambdas.themeLambda)
    }
}
