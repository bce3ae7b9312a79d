/*
 * Forwards tutorial lookups, skips and submissions to the driver API unchanged, and exposes the
 * stored driver type and region from preferences. getTutorialMe takes region and driver type as
 * arguments rather than reading preferences, so callers can pass in the values exposed here.
 */
package app.driver.repository

import app.bank.display.PreferenceStore
import app.driver.api.DriverApi
import io.cyvenor.tada.driver.model.DriverType
import io.cyvenor.tada.driver.model.response.TutorialMeResponse
import io.cyvenor.tada.driver.model.response.TutorialModel
import io.cyvenor.tada.driver.model.response.TutorialSkipResponse
import io.cyvenor.tada.driver.model.response.TutorialSubmitParam
import io.cyvenor.tada.driver.model.response.TutorialSubmitResponse

class TutorialRepositoryImpl(
    private val preference: PreferenceStore,
    private val globalErrorHandlingApi: DriverApi
) : TutorialService {

    /**
     * A getter, not a cached copy, so each read sees the current preference value; region below
     * works the same way.
     */
    override val driverType: DriverType?
        get() = preference.driverType

    override val region: String?
        get() = preference.region

    override suspend fun getTutorialInfo(id: Int): TutorialModel {
        return globalErrorHandlingApi.getTutorialInfo(id)
    }

    override suspend fun getTutorialMe(region: String, driverType: String?): TutorialMeResponse =
        globalErrorHandlingApi.getTutorialMe(region, driverType)

    override suspend fun skipTutorial(id: Int): TutorialSkipResponse {
        return globalErrorHandlingApi.skipTutorial(id)
    }

    override suspend fun submitTutorial(id: Int, params: TutorialSubmitParam): TutorialSubmitResponse {
        return globalErrorHandlingApi.submitTutorial(id, params)
    }
}
