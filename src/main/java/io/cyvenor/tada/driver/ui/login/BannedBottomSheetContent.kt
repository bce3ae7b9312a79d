package io.cyvenor.tada.driver.ui.login

import androidx.compose.runtime.Composable
import app.models.AppLocale

class BannedBottomSheetContent(private val activity: LoginActivity,
                               private val locale: AppLocale) {
    @Composable
    operator fun invoke() {
        // Get the view model
        val viewModel = activity.loginViewModel

        // Call the Composable function responsible for drawing the content of the bottom sheet
        BannedBottomSheet(viewModel::onClickBannedBottomSheetSupportUrl) { openFaqUrl(activity, locale) }
    }


    /**
     * Called with this class's own activity and locale, so the FAQ URL follows the locale fixed at
     * construction.
     */
    private fun openFaqUrl(activity: LoginActivity, locale: AppLocale) =
            activity.loginViewModel.onClickBannedBottomSheetFaqUrl(locale)

}
