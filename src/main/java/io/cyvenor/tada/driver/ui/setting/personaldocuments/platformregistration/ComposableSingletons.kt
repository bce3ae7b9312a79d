/*
 * Holds two composable lambdas: one renders PlatformRegistrationCertificateScreen bare, and the
 * other wraps that same lambda in TadaDriverTheme.
 */
package io.cyvenor.tada.driver.ui.setting.personaldocuments.platformregistration

import androidx.compose.runtime.Composable
import theme.TadaDriverTheme

internal object ComposableSingletons {
    val screenPreviewLambda: @Composable () -> Unit =
        { PlatformRegistrationCertificateScreen() }
    val themedPreviewLambda: @Composable () -> Unit = { TadaDriverTheme(content = screenPreviewLambda) }
}
