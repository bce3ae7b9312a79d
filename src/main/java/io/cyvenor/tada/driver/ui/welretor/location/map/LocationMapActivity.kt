/*
 * Shows a map on which the user picks a destination and returns that choice to the caller as an
 * activity result. The activity hosts LocationMapFragment and receives its camera callbacks. Each
 * time the camera settles, the activity passes the position to LocationMapViewModel to look up
 * place details. Three collectors run only while the activity is STARTED: one updates the place
 * label, one switches the pin between its moving and idle icons, and one finishes the activity
 * with RESULT_OK when the view model emits MyDestinationSelected. Callers should build the launch
 * intent with createIntent so the fragment receives the starting LatLng.
 */
package io.cyvenor.tada.driver.ui.welretor.location.map

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.gms.maps.model.LatLng
import app.ui.binding.LocationPickerBinding
import app.ui.drawable
import app.ui.setOnSafeClickListener
import io.cyvenor.tada.driver.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch

class LocationMapActivity : LocationMapActivityBase(), LocationMapFragment.CameraListener {

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        LocationPickerBinding.inflate(layoutInflater)
    }

    private val viewModel: LocationMapViewModel by viewModels()

    /**
     * Lazy, so the intent is first read in setupMapFragment during onCreate, and the my-location
     * button later moves this same instance.
     */
    private val mapFragment: LocationMapFragment by lazy {
        with(intent) {
            // This key must match the one written in createIntent; if the extra is absent, null is
            // passed on to newInstance.
            val selectedLatLng = getParcelableExtra<LatLng>("EXTRA_SELECTED_LOCATION_LATLNG")
            LocationMapFragment.newInstance(
                selectedLatLng
            )
        }
    }

    /**
     * Click Listener
     */
    private fun setupClickListeners() {
        binding.backButton.setOnSafeClickListener {
            finish()
        }

        binding.myLocationButton.setOnSafeClickListener {
            // Only latitude and longitude are used here; accuracy, speed and timestamp are
            // ignored.
            getCurrentLocation(
                activity = this,
                onFailure = {

                },
                onSuccess = { latitude, longitude, accuracy, speed, timestamp ->
                    mapFragment.moveToLocation(LatLng(latitude, longitude))
                }
            )
        }

        binding.confirmButton.setOnSafeClickListener {
             viewModel.onConfirmClicked()
        }
    }

    /**
     * View
     */
    private fun setupMapFragment() {
        // replace leaves at most one map fragment in the container.
        supportFragmentManager.beginTransaction()
            .replace(
                binding.mapFragmentLayout.id,
                mapFragment,
                null
            )
            .commit()
    }

    /**
     * Observer
     */
    private fun observeViewModel() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState
                    .mapLatest { it.myDestinationPoint }
                    .collectLatest {
                        // Shows the name if there is one, otherwise the address; a null point sets
                        // the text to null, which clears the label.
                        binding.placeName.text = it?.name ?: it?.address
                    }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState
                    .mapLatest { it.pinIdle }
                    .collectLatest {
                        // pinIdle is false while the camera is moving, so false selects the moving
                        // icon.
                        if (!it) {
                            binding.locationPin.setImageDrawable(
                                drawable(R.drawable.ic_pin_moving)
                            )
                        } else {
                            binding.locationPin.setImageDrawable(
                                drawable(R.drawable.ic_pin)
                            )
                        }
                    }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiEvent.collectLatest {
                    when (it) {
                        is LocationMapEvent.MyDestinationSelected -> {
                            // The result intent carries the view model's point under
                            // RESULT_SELECTED_LOCATION, which is the key the caller reads.
                            Intent().also { result ->
                                result.putExtra(RESULT_SELECTED_LOCATION,it.myDestinationPoint)
                            }.also { intent ->
                                setResult(RESULT_OK, intent)
                                // Finishing right after setResult returns control to the caller
                                // with that result.
                                finish()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Implements CameraListener
     */
    override fun onCameraIdle(latLng: LatLng) {
        viewModel.getLocationInfo(latLng, getString(R.string.location_unnamed))
        viewModel.checkCameraMove(false)

        // The icon is set directly here, in addition to through pinIdle, so it changes without
        // waiting for the state collector.
        binding.locationPin.setImageDrawable(
            drawable(R.drawable.ic_pin)
        )
    }

    override fun onCameraMove() {
        binding.locationPin.setImageDrawable(
            drawable(R.drawable.ic_pin_moving)
        )
        viewModel.checkCameraMove(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before setupMapFragment runs, because the transaction targets
        // binding.mapFragmentLayout by its id.
        setContentView(binding.root)

        setupMapFragment()

        setupClickListeners()

        observeViewModel()
    }

    companion object {
        /**
         * The caller reads the chosen point from the result intent using this key.
         */
        const val RESULT_SELECTED_LOCATION = "RESULT_SELECTED_LOCATION"

        fun createIntent(context: Context, latLng: LatLng?): Intent {
            return Intent(context, LocationMapActivity::class.java).apply {
                putExtra("EXTRA_SELECTED_LOCATION_LATLNG", latLng)
            }
        }
    }
}
