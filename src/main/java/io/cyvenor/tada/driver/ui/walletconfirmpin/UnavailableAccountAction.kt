/*
 * Opens the unavailable-account info screen for each model it receives, starting it from the
 * confirm-PIN activity.
 */
package io.cyvenor.tada.driver.ui.walletconfirmpin

import io.cyvenor.tada.driver.model.ui.UnavailableAccountModel
import io.cyvenor.tada.driver.ui.setting.UnavailableAccountInfoActivity

/**
 * 사용할 수 없는 계정 상태 처리를 위한 별도 클래스.
 */
internal class UnavailableAccountAction(
    private val activity: WalletConfirmPinActivity
) : suspend (UnavailableAccountModel) -> Unit {

    override suspend fun invoke(model: UnavailableAccountModel) {
        // The shouldShowCSCenter flag is always true from this screen.
        val intent = UnavailableAccountInfoActivity.createIntent(
            context = activity.context,
            unavailableAccountModel = model,
            shouldShowCSCenter = true
        )
        activity.startActivity(intent)
    }
}
