/*
 * Holds two fixed composable lambdas, each drawing one full-width column containing a single
 * BalanceCalculationItem row with a null first argument.
 */
package balance.mycpf.component

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

internal object ExpandableSectionSingletons {
    val `lambda-1`: @Composable () -> Unit = {
        Column(modifier = Modifier.fillMaxWidth()) {
            // Label and amount are hard-coded text, so they ignore data and locale.
            BalanceCalculationItem(null, "Total Contribution - My Contribution", "203.00 SGD - 160.00 SGD")
        }
    }

    val `lambda-2`: @Composable () -> Unit = {
        Column(modifier = Modifier.fillMaxWidth()) {
            // Both arguments resolve the same string resource, so label and value show identical
            // text.
            BalanceCalculationItem(null, stringResource(2131887651), stringResource(2131887651))
        }
    }
}
