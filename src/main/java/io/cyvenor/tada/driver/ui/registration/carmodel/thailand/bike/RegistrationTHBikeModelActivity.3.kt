package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike

import androidx.lifecycle.repeatOnLifecycle
import ui.applyOnce
import io.cyvenor.tada.driver.model.DriverDocumentModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map

class RegistrationTHBikeModelActivity{
    /* ============================================================
     * 1) 차량 년식 EditText 값 반영
     * ============================================================ */

    private class CarModelYearLifecycleCollector(
        private val owner: androidx.lifecycle.LifecycleOwner,
        private val state: androidx.lifecycle.Lifecycle.State,
        private val registrationThBikeModelActivity: RegistrationTHBikeModelActivity
    ) {
        suspend fun collect() {
            // Collection starts each time the owner reaches state and is cancelled when it drops
            // below, so the edit box is refreshed after every return to that state. This call
            // suspends until the lifecycle is destroyed.
            owner.lifecycle.repeatOnLifecycle(state) {
                registrationThBikeModelActivity.viewModel.uiState
                    .map { it.carModelYearEdit }
                    .collect(CarModelYearEditUpdater(registrationThBikeModelActivity))
            }
        }
    }
    /* ============================================================
        * 3) VIN EditText -> error
        * ============================================================ */
    private class ShowErrorFlowAdapter(
        private val upstream: Flow<CarDetailsUiState>
    ) : Flow<Boolean> {

        /**
         * Each upstream value is mapped to its error flag in the caller's coroutine. No buffering
         * or dropping of repeats is done here.
         */
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect(ShowErrorMapCollector(collector))
        }

        private class ShowErrorMapCollector<T>(
            private val collector: FlowCollector<Boolean>
        ) : FlowCollector<T> {
            /**
             * The cast holds because the only upstream is a Flow<CarDetailsUiState>; T exists only
             * to satisfy FlowCollector.
             */
            override suspend fun emit(value: T) {
                val u = value as CarDetailsUiState
                collector.emit(u.getVehicleIdentificationEditShowError())
            }
        }
    }


    private class VehicleIdentificationLifecycleCollector(
        private val owner: androidx.lifecycle.LifecycleOwner,
        private val state: androidx.lifecycle.Lifecycle.State,
        private val registrationThBikeModelActivity: RegistrationTHBikeModelActivity
    ) {
        suspend fun collect() {
            owner.lifecycle.repeatOnLifecycle(state) {
                VehicleIdentificationUiStateCollector(registrationThBikeModelActivity).collect()
            }
        }

        private class VehicleIdentificationUiStateCollector(
            private val registrationThBikeModelActivity: RegistrationTHBikeModelActivity
        ) {
            suspend fun collect() {
                SpinnerPairListFlowAdapter(registrationThBikeModelActivity.viewModel.uiState)
                    .collect(UiStateObserver(registrationThBikeModelActivity))
            }
        }
    }
    // uiState -> vehicleIdentificationEdit 매핑
    private class VehicleIdentificationFlowAdapter(
        private val upstream: Flow<CarDetailsUiState>
    ) : Flow<String?> {

        /**
         * Passes vehicleIdentificationEdit through unchanged, including null, once per upstream
         * value.
         */
        override suspend fun collect(collector: FlowCollector<String?>) {
            upstream.collect(VehicleIdentificationMapCollector(collector))
        }

        private class VehicleIdentificationMapCollector<T>(
            private val collector: FlowCollector<String?>
        ) : FlowCollector<T> {
            override suspend fun emit(value: T) {
                val u = value as CarDetailsUiState
                collector.emit(u.vehicleIdentificationEdit)
            }
        }
    }

    // 문서 비고 수신 시 화면 반영 (null 이면 무시)
    private class DocumentRemarksConsumer(
        private val registrationThBikeModelActivity: RegistrationTHBikeModelActivity
    ) {
        /**
         * Null means no remarks yet, so the screen is left as it is rather than cleared.
         */
        suspend fun consume(documentRemarks: DriverDocumentModel?) {
            if (documentRemarks == null) return
            // Both calls get the same non-null model, so the remarks view and the register buttons
            // reflect one snapshot.
            registrationThBikeModelActivity.setDocumentRemarksView(documentRemarks)
            registrationThBikeModelActivity.bindVehicleRegisterButtons(documentRemarks)
        }
    }

    private class ProvinceEnabledLifecycleCollector(
        private val owner: androidx.lifecycle.LifecycleOwner,
        private val state: androidx.lifecycle.Lifecycle.State,
        private val registrationThBikeModelActivity: RegistrationTHBikeModelActivity
    ) {
        /**
         * Like the other lifecycle collectors, this restarts the inner collection on each entry to
         * state and suspends until destroy.
         */
        suspend fun collect() {
            owner.lifecycle.repeatOnLifecycle(state) {
                ErrorStateUiStateCollector(registrationThBikeModelActivity).collect()
            }
        }

        private class ErrorStateUiStateCollector(
            private val registrationThBikeModelActivity: RegistrationTHBikeModelActivity
        ) {
            suspend fun collect() {
                ProvinceEnabledFlowAdapter(registrationThBikeModelActivity.viewModel.uiState)
                    .collect(ErrorStateObserver(registrationThBikeModelActivity))
            }
        }
    }


    private class CarModelYearEditUpdater(
        private val registrationThBikeModelActivity: RegistrationTHBikeModelActivity
    ) : FlowCollector<String> {
        /**
         * Every mapped year value is handed to applyOnce on the edit box.
         */
        override suspend fun emit(value: String) {
            registrationThBikeModelActivity.binding.carModelYearEdit.applyOnce(value)
        }
    }




}
