/*
 * Fetches the support email address and formats it into a localized contact description, exposed
 * as descContact. Callers invoke getDescContact and observe the LiveData for the result.
 */
package io.cyvenor.tada.driver.ui.setting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.driver.api.Resource
import app.models2.BaseViewModel
import io.cyvenor.tada.driver.R
import kotlinx.coroutines.launch
import usecase.SupportEmailUseCase
import app.bank.display.AppResources

class SupportEmailViewModel(
    private val resourceProvider: AppResources,
    private val getSupportEmailUseCase: SupportEmailUseCase
) : BaseViewModel() {
    private val _descContact = MutableLiveData<String>()
    val descContact: LiveData<String> get() = _descContact

    fun getDescContact(){
        viewModelScope.launch {
            val res = getSupportEmailUseCase(Unit)

            // On any non-success result, descContact keeps its previous value, or stays unset.
            when(res) {
                is Resource.ResourceSuccess -> {
                    // The cast assumes dataModel is a String. Any other type throws
                    // ClassCastException inside the coroutine.
                    val emailAccount = res.dataModel as String
                    // Sets the LiveData value on viewModelScope's main dispatcher.
                    _descContact .value =  resourceProvider.getString(R.string.path_setting_contact_sub2, emailAccount)
                }
                else -> Unit
            }
        }
    }
}
