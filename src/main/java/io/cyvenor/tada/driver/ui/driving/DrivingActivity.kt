package io.cyvenor.tada.driver.ui.driving

import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

class DrivingActivity {


    internal class TtsPlayLifecycleCollector(
        private val lifecycleOwner: LifecycleOwner, // lifecycleOwner => 어떤 라이프사이클 조종할래
        private val minActiveState: Lifecycle.State, // 최소 활성 상태
        private val drivingActivity: DrivingActivity, // stateFlow 구독할 수 있는 액티비티
    ) {
        suspend fun collect() {
            // Collection stops when the lifecycle drops below minActiveState and starts again when
            // it comes back. This call suspends until the lifecycle is destroyed.
            lifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
                // Only back-to-back equal values are dropped. A value that matches an earlier,
                // non-adjacent one is still collected.
                drivingActivity.drivingViewModel.ttsPlay
                    .distinctUntilChanged() //나중에 같은 상태를 변경한다면 콜렉트 되지 않는다.
                    .collect(TtsPlayConsumer(drivingActivity))
            }
        }
    }

      internal class FinishRideLifecycleCollector(
          private val lifecycleOwner: LifecycleOwner,
          private val minActiveState: Lifecycle.State,
          private val drivingActivity: DrivingActivity,
      ) {
          suspend fun collect() {
              lifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
                  // collectLatest cancels a FinishRideCollector call that is still running when a
                  // new value arrives.
                  drivingActivity.drivingViewModel.finishRide
                      .collectLatest(FinishRideCollector(drivingActivity))
              }
          }
    }

    class SlideLayoutPreDrawListener(
        private val slidingUpPanelLayout: SlidingUpPanelLayout,
        private val drivingActivity: DrivingActivity,
        private val contentLayout: ConstraintLayout
    ) : ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            // The listener removes itself before doing anything else, so it runs only once. If it
            // stayed registered, it would fire before every frame and send the height to the view
            // model again each time.
            slidingUpPanelLayout.viewTreeObserver.removeOnPreDrawListener(this)
            // Pre-draw comes after layout, so contentLayout.height holds the measured height here,
            // not the zero it can be before the first layout.
            drivingActivity.drivingViewModel.updateSlideLayoutInfo(true, contentLayout.height)
            // Returning true lets this frame draw as usual.
            return true
        }
    }

    internal class RideStatusLifecycleCollector(
        private val lifecycleOwner: LifecycleOwner,
        private val minActiveState: Lifecycle.State,
        private val drivingActivity: DrivingActivity
    ) {
        suspend fun collect() {
            lifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
                drivingActivity.drivingViewModel.rideStatus
                    .collect(RideStatusCollector(drivingActivity))
            }
        }
    }

    internal class SwipeStateLifecycleCollector(
        private val lifecycleOwner: LifecycleOwner,
        private val minActiveState: Lifecycle.State,
        private val drivingActivity: DrivingActivity
    ){
        suspend fun collect(){
            lifecycleOwner.lifecycle.repeatOnLifecycle(minActiveState) {
                drivingActivity.drivingViewModel.swipeState
                    .collect(SwipeButtonStatusCollector(drivingActivity))
            }
        }
    }


    internal class DropOffTimerCollector(
        private val drivingActivity: DrivingActivity
    ) {
        /**
         * Unlike the other collectors, this one is not tied to a lifecycle state. It keeps
         * collecting until the caller's coroutine is cancelled.
         */
        suspend fun collect() {
            drivingActivity.drivingViewModel.dropOffTimer
                .collect(SwipeTimerCollector(drivingActivity))
        }
    }

    // 뷰모델의 mvlErrorToastMessageConsumed 를 호출하는 함수 참조
    internal class MvlErrorToastConsumedReference(
        private val drivingViewModel: DrivingViewModel
    ) : () -> Unit {
        /**
         * Being a () -> Unit, an instance can be passed wherever a no-argument callback is
         * expected.
         */
        override fun invoke() {
            drivingViewModel.mvlErrorToastMessageConsumed()
        }
    }
}
