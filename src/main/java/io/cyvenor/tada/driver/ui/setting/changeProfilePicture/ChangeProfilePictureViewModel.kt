/*
 * Fetches and submits the driver's profile picture document through two use cases, each called
 * with Unit inside launchOnLoading on viewModelScope. A successful result from either call
 * replaces the value in _document, which the screen reads through document. A failed submit does
 * not touch the document and instead posts a ShowNotCompletedDialog to uiEvent, wrapped in
 * SingleEvent and built from three string resources. A failed fetch posts nothing, so the screen
 * keeps whatever document it already had.
 */
package io.cyvenor.tada.driver.ui.setting.changeProfilePicture

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.bank.display.AppResources
import app.driver.api.Resource
import app.models2.BaseViewModel
import app.compose.util.SingleEvent
import driver.usecase.GetProfilePictureDocumentUseCase
import driver.usecase.SubmitProfilePictureDocumentUseCase
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.ProfilePictureDocumentModel

class ChangeProfilePictureViewModel(
    private val resourceProvider: AppResources,
    private val getProfilePictureDocumentUseCase: GetProfilePictureDocumentUseCase,
    private val submitProfilePictureDocumentUseCase: SubmitProfilePictureDocumentUseCase
) : BaseViewModel() {

    private val _uiEvent = MutableLiveData<SingleEvent<ChangeProfilePictureUiEvent>>()

    private val _document = MutableLiveData<ProfilePictureDocumentModel>()
    val document: LiveData<ProfilePictureDocumentModel>
        get() = _document

    val uiEvent: LiveData<SingleEvent<ChangeProfilePictureUiEvent>>
        get() = _uiEvent

    fun getProfilePictureDocument() {
        launchOnLoading(viewModelScope) {
            val resource = getProfilePictureDocumentUseCase(Unit)
            // Only a success is applied here; an error or loading result leaves the earlier
            // document, or no value at all, in place.
            if (resource is Resource.ResourceSuccess) {
                _document.value = resource.dataModel
            }
        }
    }

    fun submitProfilePictureDocument() {
        launchOnLoading(viewModelScope) {
            when(val resource = submitProfilePictureDocumentUseCase(Unit)) {
                is Resource.ResourceSuccess -> {
                    _document.value = resource.dataModel
                }
                is Resource.ResourceError -> {
                    // The dialog text is resolved through resourceProvider when the failure
                    // happens, not when the dialog is shown.
                    _uiEvent.value = SingleEvent(ChangeProfilePictureUiEvent.ShowNotCompletedDialog(
                        title = resourceProvider.getString(R.string.setting_something_went_wrong),
                        desc = resourceProvider.getString(R.string.setting_check_again_later),
                        confirm = resourceProvider.getString(R.string.setting_ok)
                    ))
                }
                is Resource.ResourceLoading -> {}
            }
        }
    }
}
