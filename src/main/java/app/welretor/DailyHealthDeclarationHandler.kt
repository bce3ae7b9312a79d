package app.welretor

import io.cyvenor.tada.driver.ui.dailyhealthdeclaration.DailyHealthDeclarationContract

/**
 * Starts the declaration screen; the action it carries runs again once the declaration is
 * confirmed.
 */
class DailyHealthDeclarationHandler(private val fragment: WelreTorBottomSheet) : suspend (() -> Unit) -> Unit {
    override suspend operator fun invoke(onNext: () -> Unit) {
        fragment.deliveryLauncher.launch(DailyHealthDeclarationContract.Params(onNext))
    }
}
