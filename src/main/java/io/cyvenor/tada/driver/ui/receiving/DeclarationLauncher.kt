package io.cyvenor.tada.driver.ui.receiving

import io.cyvenor.tada.driver.ui.dailyhealthdeclaration.DailyHealthDeclarationContract

// Launches the daily health declaration screen with the received callback.
internal class DeclarationLauncher(private val activity: ReceivingActivity) {
    suspend operator fun invoke(onDismiss: () -> Unit) {
        // The callback travels inside the contract input instead of being invoked here.
        activity.activityResultLauncher.launch(
            DailyHealthDeclarationContract.Params(onNext = onDismiss)
        )
    }
}
