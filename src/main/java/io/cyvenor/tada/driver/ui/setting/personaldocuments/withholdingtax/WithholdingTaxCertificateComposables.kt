/*
 * Holds two composable lambdas: one shows WithholdingTaxCertificateScreen bare, and the other runs
 * that same lambda inside TadaDriverTheme.
 */
package io.cyvenor.tada.driver.ui.setting.personaldocuments.withholdingtax

import androidx.compose.runtime.Composable
import theme.TadaDriverTheme

internal object WithholdingTaxCertificateComposables {
    val lambda1: @Composable () -> Unit = {
        WithholdingTaxCertificateScreen()
    }

    val lambda2: @Composable () -> Unit = {
        TadaDriverTheme { lambda1() }
    }
}
