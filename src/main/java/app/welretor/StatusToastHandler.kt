/*
 * Refreshes the destination UI from the state's status and, only when showToast is set, shows the
 * activate or deactivate title.
 */
package app.welretor

internal suspend fun WelreTorBottomSheet.StatusToastHandler(state: MyDestinationUiState) {
    updateMyDestinationUi(state.status)
    if (state.showToast) {
        showSnackbar(getString(if (state.status.isActive) R.string.destination_activate_title else R.string.destination_deactivate_title))
    }
}
