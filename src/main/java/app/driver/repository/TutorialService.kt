package app.driver.repository

import io.cyvenor.tada.driver.model.DriverType
import io.cyvenor.tada.driver.model.response.TutorialMeResponse
import io.cyvenor.tada.driver.model.response.TutorialModel
import io.cyvenor.tada.driver.model.response.TutorialSkipResponse
import io.cyvenor.tada.driver.model.response.TutorialSubmitParam
import io.cyvenor.tada.driver.model.response.TutorialSubmitResponse

interface TutorialService {
    /**
     * driverType is a String here, while the driverType property is a DriverType, so callers
     * convert before passing it.
     */
    suspend fun getTutorialMe(region: String, driverType: String?): TutorialMeResponse

    /**
     * Tutorial ids are Int here, unlike the String ids elsewhere.
     */
    suspend fun getTutorialInfo(id: Int): TutorialModel

    suspend fun submitTutorial(id: Int, params: TutorialSubmitParam): TutorialSubmitResponse

    suspend fun skipTutorial(id: Int): TutorialSkipResponse

    val region: String?

    val driverType: DriverType?
}
