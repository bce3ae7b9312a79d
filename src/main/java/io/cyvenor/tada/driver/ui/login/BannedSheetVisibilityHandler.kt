/*
 * Shows the banned bottom sheet with its region and city when the state is visible, and hides it
 * otherwise.
 */
package io.cyvenor.tada.driver.ui.login

internal fun OAuthLoginFragment.bannedSheetVisibilityHandler(it: BannedBottomSheetState) {
    with(it) {
        if (isVisible) viewModel.showBannedBottomSheet(region, city)
        else viewModel.hideBannedBottomSheet()
    }
}
