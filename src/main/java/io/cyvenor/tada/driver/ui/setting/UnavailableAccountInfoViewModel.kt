/*
 * Drives a screen that explains why a driver account is unavailable. On creation it reads the
 * account model and a support-center flag from saved navigation arguments. It fills the title and
 * message from the account type, then looks up a support email through the region's metadata. When
 * no email comes back, it uses a localized per-region support message instead. User actions either
 * copy the current csEmail text or finish the screen, and a missing model finishes the screen at
 * once.
 */
package io.cyvenor.tada.driver.ui.setting

import androidx.lifecycle.SavedStateHandle
import com.prisania.easiway.ewsharedlibrary.Models.RegionModel
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.ui.UnavailableAccountModel
import app.ui.toLatLng
import app.mvi.BaseMviViewModel
import app.driver.api.Resource
import app.bank.display.AppResources
import login.usecase.GetMetaDataUseCase

class UnavailableAccountInfoViewModel(
    savedStateHandle: SavedStateHandle,
    private val resourceProvider: AppResources,
    internal val getMetaDataUseCase: GetMetaDataUseCase,
) : BaseMviViewModel<SettingState, SettingDialogEvent, SettingUiEvent>(
    SettingDialogEvent::class
) {
    private val unavailableAccountModel =
        savedStateHandle.get<UnavailableAccountModel>("EXTRA_UNAVAILABLE_ACCOUNT_MODEL")
    /**
     * Defaults to false when the argument is absent, which hides the support-center section.
     */
    private val csCenterVisible =
        savedStateHandle.get<Boolean>("CS_CENTER_VISIBILITY") ?: false

    init {
        initAccountState()
    }

    /**
     * Any configuration other than the five listed falls back to the Singapore support text.
     */
    private fun getRegionMessageRes(region: String?): Int {
        return when (RegionConfiguration.fromCode(region)) {
            RegionConfiguration.SINGAPORE -> R.string.cs_center_singapore
            RegionConfiguration.CAMBODIA -> R.string.cs_center_cambodia
            RegionConfiguration.VIETNAM -> R.string.cs_center_vietnam
            RegionConfiguration.THAILAND -> R.string.cs_center_thailand
            RegionConfiguration.HONGKONG -> R.string.cs_center_hongkong
            else -> R.string.cs_center_singapore
        }
    }

    /**
     * Both a thrown error and an empty result end in updateRegionMessage, so csEmail is set on
     * every path.
     */
    private fun getRiderCsEmail(model: UnavailableAccountModel) {
        launchWithCatching(
            errorHandler = { _, _ ->
                updateRegionMessage(model.region)
            },
        ) {
            val regionLatLng = RegionConfiguration.fromCode(model.region).toLatLng()

            // A non-Success resource or a null ph_cs_email turns into an empty string through the
            // safe cast and orEmpty, which sends it to the fallback branch.
            val csEmail = (getMetaDataUseCase(
                GetMetaDataUseCase.Param(regionLatLng.latitude, regionLatLng.longitude)
            ) as? Resource.Success<RegionModel.Meta>)?.dataModel?.ph_cs_email.orEmpty()
            if (csEmail.isNotEmpty()) {
                updateState { copy(csEmail = csEmail) }
            } else {
                updateRegionMessage(model.region)
            }
        }
    }

    private fun showEmptyState() {
        sendEffect { SettingUiEvent.OnFinish }
    }

    private fun showCsEmail() {
        // Copies whatever csEmail holds, which may be the regional fallback message rather than an
        // address.
        sendEffect { SettingUiEvent.OnCopyText(state.value.csEmail) }
    }

    private fun initAccountState() {
        if (unavailableAccountModel != null) {
            updateState {
                copy(
                    title = resourceProvider.getString(unavailableAccountModel.unavailableAccountType.titleRes),
                    message = resourceProvider.getString(unavailableAccountModel.unavailableAccountType.descRes),
                    csCenterVisible = csCenterVisible,
                )
            }
            getRiderCsEmail(unavailableAccountModel)
        } else {
            // Without the model there is nothing to show, so the screen closes immediately.
            sendEffect { SettingUiEvent.OnFinish }
        }
    }

    internal fun updateRegionMessage(region: String?) {
        updateState { copy(csEmail = resourceProvider.getString(getRegionMessageRes(region))) }
    }

    override fun handleActions(action: SettingDialogEvent) {
        when (action) {
            is CopyCsEmailEvent -> {
                showCsEmail()
            }

            is ConfirmEvent -> {
                showEmptyState()
            }
        }
    }

    override fun initializeState() = SettingState(false, "", "", "", false)

}
