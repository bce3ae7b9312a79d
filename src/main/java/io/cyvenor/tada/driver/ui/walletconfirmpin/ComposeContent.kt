/*
 * Renders the activity's WalletConfirmPinScreen composable, wrapped as a composable function
 * object.
 */
package io.cyvenor.tada.driver.ui.walletconfirmpin

import androidx.compose.runtime.Composable

/**
 * Compose 화면 렌더링을 담당하는 별도 클래스.
 */
internal class ComposeContent(
    private val activity: WalletConfirmPinActivity
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        activity.WalletConfirmPinScreen()
    }
}
