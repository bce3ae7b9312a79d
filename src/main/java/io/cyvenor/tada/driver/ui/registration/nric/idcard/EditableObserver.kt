/*
 * Collects the view model's editable flow into EditableToggleCollector; each newer value cancels
 * handling of the previous one.
 */
package io.cyvenor.tada.driver.ui.registration.nric.idcard

import kotlinx.coroutines.flow.collectLatest

suspend fun EditableObserver(activity: RegistrationIdCardActivity) =
  activity.viewModel.editable.collectLatest(EditableToggleCollector(activity))
