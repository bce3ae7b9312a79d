package io.cyvenor.tada.driver.ui.driving

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import io.cyvenor.tada.driver.model.response.RideModel
import io.cyvenor.tada.driver.model.type.NavigationType
import io.cyvenor.tada.driver.ui.gps.FavoriteNavigationBottomSheet

/** 내비게이션 선택 다이얼로그 Compose 영역 */
class NavigationDialogContent(private val activity: DrivingActivity) : @Composable () -> Unit {

    /**
     * Visibility is only collected while the lifecycle is at least STARTED, the
     * collectAsStateWithLifecycle default.
     */
    @Composable
    override fun invoke() {
        /** ViewModel의 UI 상태를 Compose(UI)에서 구독하기 위한 collectAsStateWithLifecycle */
        val isNavigationDialogVisible by
            activity.drivingViewModel.isNavigationDialogVisible
                .collectAsStateWithLifecycle()

        /** 내비게이션 선택 다이얼로그 UI */
        FavoriteNavigationBottomSheet(
            visible = isNavigationDialogVisible,
            onItemSelected = { onNavigationTypeSelected(activity, it) },
            onDismiss = { dismissNavigationDialog(activity) },
        )
    }

    /**
     * Hides the sheet before the navigation app is launched. Dismissing hides it without
     * launching.
     */
    private fun onNavigationTypeSelected(activity: DrivingActivity, type: NavigationType) {
        // 내비게이션 선택 다이얼로그 visibility false로 변경
        activity.drivingViewModel.setNavigationDialogVisibility(false)

        // The ride is read when the click happens. With no current ride, the target location
        // passed on is null.
        val rideModel: RideModel? = activity.drivingViewModel.currentRide.value

        // 현재 운행의 목적지로 내비게이션 앱을 실행
        activity.openNavigationApp(type, rideModel?.targetLocation)
    }

    private fun dismissNavigationDialog(activity: DrivingActivity) {
        // 내비게이션 선택 다이얼로그 visibility false로 변경
        activity.drivingViewModel.setNavigationDialogVisibility(false)
    }
}
