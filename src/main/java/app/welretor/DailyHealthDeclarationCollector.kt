package app.welretor

import kotlinx.coroutines.flow.collectLatest

/**
 * Opens the daily health declaration each time the view model asks for it.
 */
class DailyHealthDeclarationCollector(
    private val bottomSheet: WelreTorBottomSheet
) {
    suspend fun collect() {
        bottomSheet.viewModel.showDailyHealthDeclaration
            .collectLatest(DailyHealthDeclarationHandler(bottomSheet))
    }
}
