package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

@AndroidEntryPoint
class RegistrationTHCarModelActivity : BaseActivity<ActivityRegistrationThCarModelBinding>(R.layout.activity_registration_th_car_model) {

    override val viewModel by viewModels<RegistrationTHCarModelViewModel>()

    fun observeViewModel() {
        // Each collector gets its own coroutine because collect() suspends inside
        // repeatOnLifecycle until the activity is destroyed, so in one launch the second would
        // never start.
        lifecycleScope.launch {
            EngineCcLifecycleCollector(
                this@RegistrationTHCarModelActivity,
                Lifecycle.State.STARTED,
                this@RegistrationTHCarModelActivity
            ).collect()
        }
        lifecycleScope.launch {
            CarSizeLifecycleCollector(
                this@RegistrationTHCarModelActivity,
                Lifecycle.State.STARTED,
                this@RegistrationTHCarModelActivity
            ).collect()
        }
    }
}
