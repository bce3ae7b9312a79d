package io.cyvenor.tada.driver.ui.signup.additional

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest

/**
 * Not bound to a lifecycle, so it collects until the calling coroutine is cancelled.
 */
suspend fun SignUpAdditionalActivity.ThirdUiStateCollector() = viewModel().uiState
    .mapLatest { (_, _, phone) ->
        BooleanArray(4) {
            when (it) {
                // Entry 0 is built first, so a null phone throws here and ends the collection.
                0 -> RegexSpec.verifyPhoneNumber(phone!!.onlyNumber())
                // Throws if there is no current province or it has no regexSpec.
                1 -> phone.compare(ProvinceHelper.currentProvince!!.regexSpec!!)
                2 -> phone.same(relation)
                else -> phone!!.isEmpty()
            }
        }
    }.distinctUntilChanged().collect(EmergencyPhoneEmitter(this))
