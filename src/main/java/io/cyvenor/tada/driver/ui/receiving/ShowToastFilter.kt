/*
 * Maps a MyDestinationBadgeUiState to its showToast flag and reads nothing else from the state.
 */
package io.cyvenor.tada.driver.ui.receiving

class ShowToastFilter {
  suspend operator fun invoke(state: MyDestinationBadgeUiState): Boolean {
    return state.showToast
  }
}
