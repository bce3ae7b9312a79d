package io.cyvenor.tada.driver.ui.setting.terms

import androidx.compose.runtime.Composable
import theme.TadaDriverTheme

/**
 * This class stores each lambda functions as static variables
 */
object TermsActivityLambdas {
    val mainScreenLambda: @Composable () -> Unit = {
        MainScreen()
    }

    /**
     * Wraps the main screen in TadaDriverTheme so the screen renders inside that theme.
     */
    val themeLambda: @Composable () -> Unit = {
        TadaDriverTheme(
            content = mainScreenLambda
        )
    }
}
