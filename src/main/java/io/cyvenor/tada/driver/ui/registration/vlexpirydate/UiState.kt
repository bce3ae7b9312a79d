package io.cyvenor.tada.driver.ui.registration.vlexpirydate

import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.ui.signup.personalinfo.CardStatus
import io.cyvenor.tada.driver.ui.signup.personalinfo.MyInfoRetrieveStatus

/**
 * Defaults give the starting screen: not editable, no OblaVo card, no pending events. The
 * nullable and flag fields are cleared once handled.
 */
data class UiState(
    val documentEditable: Boolean = false,
    val expiryDate: String = "",
    val oblaVoStatus: CardStatus = CardStatus.Invisible,
    val oblaVoAuthoriseUrl: String? = null,
    val oblaVoVerifier: String? = null,
    val document: DriverDocumentModel? = null,
    val checkVlExpiry: Boolean = false,
    val errorMessage: MyInfoRetrieveStatus? = null,
    val finishScreen: Boolean = false,
    val showLeaveWarning: Boolean = false
)
