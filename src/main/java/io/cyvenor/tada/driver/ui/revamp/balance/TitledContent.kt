/*
 * Binds a string-resource title to composable content. Each subclass fixes its own title resource,
 * so callers pass only the content, and the sealed class limits the choices to these two.
 */
package io.cyvenor.tada.driver.ui.revamp.balance

import androidx.compose.runtime.Composable

sealed class TitledContent(val titleRes: Int, val content: @Composable() () -> Unit) {
    class TitledContentOne(content: @Composable () -> Unit) :
        TitledContent(titleRes = R.string.balance_tab_all_title, content = content)

    class TitledContentTwo(content: @Composable () -> Unit) :
        TitledContent(titleRes = R.string.balance_tab_cash_out_title, content = content)
}
