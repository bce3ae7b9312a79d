/*
 * UI state pairing a toast flag with a default-constructed MyDestinationStatus.
 */
package app.welretor

import driver.usecase.MyDestinationStatus

data class MyDestinationUiState(
        val showToast: Boolean = false,
        val status: MyDestinationStatus = MyDestinationStatus()
)
