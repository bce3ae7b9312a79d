/*
 * Builds the home screen's rolling bar. It loads the driver, then the region's featured mission,
 * the DRIVER_MAIN_TEXT banners and the pending mission pushes, and maps each into the small types
 * declared here. In rollingItem the featured mission comes first when present, followed by the
 * banners.
 */
package app.mission

import app.compose.util.PriceFormatter
import app.driver.repository.DriverRepositoryImpl
import app.driver.repository.InboxRepositoryImpl
import app.driver.repository.MissionRepository
import io.cyvenor.tada.driver.model.response.BannerTag
import io.cyvenor.tada.driver.model.response.DriverMissionResponse
import io.cyvenor.tada.driver.model.response.MissionType
import io.cyvenor.tada.driver.model.response.RewardType
import kotlinx.coroutines.CoroutineDispatcher
import usecase.CoroutineUseCase

/**
 * Content of the home screen's rolling bar: the featured mission and the text banners of the
 * driver's region, plus the completed missions waiting to be announced.
 */
class GetRollingContentUseCase(
    dispatcher: CoroutineDispatcher,
    private val driverDataSource: DriverRepositoryImpl,
    private val missionDataSource: MissionRepository,
    private val inboxDataSource: InboxRepositoryImpl,
    private val priceFormatter: PriceFormatter,
) : CoroutineUseCase<Unit, GetRollingContentUseCase.Result>(dispatcher) {

    override suspend fun execute(parameters: Unit): Result {
        val driver = driverDataSource.getDriverAsSuspend(false)
        // With no region code there is no featured lookup. A null response or a null
        // featuredMission also gives no Featured item.
        val featured = driver.regionCode
            ?.let { missionDataSource.getFeaturedMission(it)?.featuredMission }
            ?.toFeatured()
        // Banners are sorted by ascending displayPriority. A banner without thumbnail content is
        // dropped, while a missing detail becomes an empty string.
        val banners = inboxDataSource.getBanner(driver, BannerTag.DRIVER_MAIN_TEXT).banners.orEmpty()
            .sortedBy { it.displayPriority }
            .mapNotNull { banner ->
                val text = banner.thumbnailContent?.content ?: return@mapNotNull null
                Banner(thumbnail = text, detail = banner.detailContent?.content.orEmpty())
            }
        val completed = missionDataSource.getPendingMissionPush()
            .map { CompletedMission(missionId = it.id, missionTitle = it.title) }
        // listOfNotNull adds zero or one featured item ahead of the banners.
        return Result(completedMissions = completed, rollingItem = listOfNotNull(featured) + banners)
    }

    /** The next tier is the one after the completed tier; tiers count from 0. */
    private fun DriverMissionResponse.toFeatured(): Featured {
        // For example, a null completedTier gives nextTier 0. A completedTier of 2 gives 3, and
        // with numOfTiers 3 the mission counts as completed because 3 >= 3.
        val nextTier = (completedTier ?: -1) + 1
        val tier = tiers.firstOrNull { it.tier == nextTier }
        // rewardContent prefers the matching tier's description and otherwise formats its
        // rewardAmount in the mission's currency. It is null when no tier numbered nextTier is
        // listed.
        return Featured(
            missionId = id,
            missionTitle = title,
            achievedAmount = achievedAmount,
            nextTargetAmount = nextTargetAmount,
            missionType = missionType,
            rewardType = rewardType,
            rewardContent = tier?.let { it.rewardDescription ?: priceFormatter.applyCurrencyFormat(it.rewardAmount, currency) },
            completed = nextTier >= numOfTiers,
        )
    }

    data class Result(
        val completedMissions: List<CompletedMission>,
        val rollingItem: List<RollingItem>,
    )

    data class CompletedMission(val missionId: String, val missionTitle: String)

    sealed interface RollingItem

    data class Banner(val thumbnail: String, val detail: String) : RollingItem

    data class Featured(
        val missionId: String,
        val missionTitle: String,
        val achievedAmount: Long,
        val nextTargetAmount: Long,
        val missionType: MissionType,
        val rewardType: RewardType,
        val rewardContent: String?,
        private val completed: Boolean,
    ) : RollingItem {
        /**
         * completed is private, so outside code reads it only through this method. It still takes
         * part in the data-class equality.
         */
        fun isCompleted(): Boolean = completed
    }
}
