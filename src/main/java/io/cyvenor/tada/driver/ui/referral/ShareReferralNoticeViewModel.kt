/*
 * Fetches the referral FAQ link and two web-view URLs through use cases, and exposes the loading
 * count inherited from BaseViewModel. Each request runs in viewModelScope, and any result that is
 * not Resource.Success is dropped. In that case the previous value stays, which is an empty string
 * for the URL flows until a success arrives. The FAQ link is wrapped in SingleEvent so the screen
 * navigates once per result.
 */
package io.cyvenor.tada.driver.ui.referral

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.models2.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import app.compose.util.SingleEvent
import driver.referral.DriverQuestion
import driver.referral.FaqUriUseCase
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.models.AppLocale
import app.referral.RuleTextType
import app.driver.api.Resource
import referral.usecase.GetReferralWebViewUrlUseCase
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

@HiltViewModel
class ShareReferralNoticeViewModel @Inject constructor(
    private val getFaqUriUseCase: FaqUriUseCase,
    private val getReferralUiBodyInfoUseCase: GetReferralWebViewUrlUseCase
) : BaseViewModel() {

    private val faqUriData = MutableLiveData<SingleEvent<String>>()

    val faqUri: LiveData<SingleEvent<String>>
        get() = faqUriData

    private val descriptionUrl = MutableStateFlow("")
    private val tncUrl = MutableStateFlow("")

    /**
     * Read-only view of the mutable flow, so collectors cannot write to it.
     */
    val descriptionWebViewUrlState: StateFlow<String>
        get() = descriptionUrl.asStateFlow()

    val tncWebViewUrlState: StateFlow<String>
        get() = tncUrl.asStateFlow()

    /**
     * Holds the progress indicator for hideDelay (2 seconds by default) before lowering the count.
     * If the scope is cleared first, endLoading is not called.
     */
    fun endWebViewLoading(hideDelay: Duration = 2.0.seconds) {
        viewModelScope.launch {
            delay(hideDelay)
            endLoading()
        }
    }

    fun startWebViewLoading() {
        startLoading()
    }

    fun getReferralWebViewUrl(
        locale: String,
        referralUrlType: RuleTextType
    ) {
        viewModelScope.launch {
            getReferralUiBodyInfoUseCase(
                GetReferralWebViewUrlUseCase.Param(
                    locale, referralUrlType
                )
            ).also {
                if (it is Resource.Success) {
                    val model = it.dataModel
                    // Any type other than Description, such as TermsAndConditions, is stored in
                    // tncUrl.
                    if (referralUrlType == RuleTextType.Description) {
                        descriptionUrl.value = model
                    } else {
                        tncUrl.value = model
                    }
                }
            }
        }
    }

    fun getFaqUri(locale: AppLocale) {
        viewModelScope.launch {
            getFaqUriUseCase(
                FaqUriUseCase.FaqParams(
                    locale = locale,
                    questionType = DriverQuestion.DriverReferralQuestion
                )
            ).also {
                if (it is Resource.Success) {
                    // Assigning the value directly is valid because viewModelScope runs on the
                    // main dispatcher.
                    faqUriData.value = SingleEvent(it.dataModel)
                }
            }
        }
    }
}
