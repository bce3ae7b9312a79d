package io.cyvenor.tada.driver.ui.registration.licenseselect

import io.cyvenor.tada.driver.ui.registration.OblavoDocument

/**
 * ui 상태에서 sing pass ui 모델을 꺼내 collect flow에 넘긴다.
 */
internal suspend fun UiState.OblaVoUiModelLoader(): OblavoDocument?  = oblaVoUiModel
