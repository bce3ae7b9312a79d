/*
 * Holds two composable lambdas as object fields: the second wraps the first in TadaDriverTheme,
 * and the first draws AccidentGuidelinesScreen.
 */
package io.cyvenor.tada.driver.ui.driving.helpline

import androidx.compose.runtime.Composable
import theme.TadaDriverTheme

internal object AccidentGuidelinesComposables {
    val `accidentGuidelinesLambda$1`: @Composable () -> Unit = @Composable {
        AccidentGuidelinesScreen()
    }

    /**
     * The activity uses this one as its root content.
     */
    val `accidentGuidelinesLambda$2`: @Composable () -> Unit = @Composable {
        TadaDriverTheme(content = `accidentGuidelinesLambda$1`)
    }
}
