/*
 * Lets the driver search for an address. Typed text is debounced into autocomplete requests on a
 * LocationViewModel shared with the host activity, and up to five suggestions fill a list. Tapping
 * one requests that place's details. Each non-null detail response updates the host's progress
 * indicator by its resource status, then goes to the host listener's closeFragment. onAttach must
 * run before the adapter is first used, and the binding exists only between onCreateView and
 * onDestroyView.
 */
package io.cyvenor.tada.driver.ui.delivery

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.driver.api.Resource
import app.driver.api.ResourceStatus
import com.jakewharton.rxbinding2.view.clicks
import com.jakewharton.rxbinding2.widget.textChanges
import app.ui.binding.LocationSearchBinding
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.ItemModel
import io.cyvenor.tada.driver.ui.LocationViewModel
import app.ui.base.BaseActivity
import io.cyvenor.tada.driver.ui.delivery.addparcel.DeliveryAddParcelActivity
import io.cyvenor.tada.driver.ui.setting.SettingItemAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import app.ui.drawable
import app.ui.hide
import app.ui.logException
import app.ui.show
import java.util.concurrent.TimeUnit

class LocationSearchFragment : LocationSearchFragmentBase() {
    private lateinit var parentContext: Context
    /**
     * Set by every text change the clear-button subscription sees; the search stream's filter
     * requires it.
     */
    private var hasUserInput = false
    private var listener: DeliveryAddParcelView? = null
    /**
     * Scoped to the activity, so its data outlives this fragment's view and is shared with the
     * host.
     */
    private val viewModel: LocationViewModel by activityViewModels()
    /**
     * Lazy because parentContext is only set in onAttach.
     */
    private val adapter by lazy {
        SettingItemAdapter(parentContext)
    }
    private var binding: LocationSearchBinding? = null
    private fun observeViewModel() {
        viewModel.loadingCounter.observe(viewLifecycleOwner, ::updateProgress)
        // Each non-null list replaces the suggestions with its first five entries, or fewer if it
        // is shorter; null leaves the list unchanged.
        viewModel.autocompleteSearchResponse.observe(viewLifecycleOwner) {
            if (it != null) {
                adapter.clear()
                for (i in it.take(5)) {
                    // Tapping an item asks the view model for that prediction's place detail,
                    // which reaches the observer below.
                    adapter.add(
                        ItemModel(
                            i.primaryText,
                            { viewModel.fetchPlaceDetail(i, getString(R.string.google_map_key)) },
                            i.secondaryText,
                            icon = parentContext.drawable(R.drawable.ic_pin_blue),
                            maxLine = 2
                        )
                    )
                }
            }
        }
        viewModel.autocompleteDetailResponse.observe(viewLifecycleOwner) {
            if (it != null) {
                // Progress is shown while the response is still a loading resource; no views get toggled.
                val views = emptyArray<View>()
                // Widened to Any so the Resource check compiles whatever type the LiveData
                // declares.
                val value: Any = it
                if (value is Resource<*>) {
                    // Progress is only toggled when the host is a BaseActivity; otherwise the
                    // status is ignored.
                    val baseActivity = activity as? BaseActivity
                    if (baseActivity != null) {
                        when (value.status) {
                            ResourceStatus.SUCCESS,
                            ResourceStatus.ERROR -> {
                                baseActivity.hideProgress()
                                views.forEach { v -> v.isEnabled = true }
                            }

                            ResourceStatus.LOADING -> {
                                baseActivity.showProgress()
                                views.forEach { v -> v.isEnabled = false }
                            }
                        }
                    }
                }
                // Reached for every non-null emission, after the progress update, whatever its
                // status.
                listener?.closeFragment(it)
            }
        }
    }

    /**
     * Only a DeliveryAddParcelActivity host shows the counter; other hosts ignore it.
     */
    private fun updateProgress(progress: Int) {
        (activity as? DeliveryAddParcelActivity)?.showProgress(progress)
    }

    @SuppressLint("CheckResult")
    private fun bindClickListeners() {
        // Does nothing while no view exists.
        val binding = binding ?: return
        binding.closeButton.clicks().subscribe { closeOnCloseClick() }
        // Emits only after 600 ms without typing, on the main thread: typing three letters quickly
        // sends one request for all three.
        binding.addressEdit.textChanges()
            .debounce(600, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .filter(::isNonBlankAndTyped)
            .distinctUntilChanged()
            .subscribe(::fetchAutocompleteForText)
        // Has no debounce, so the clear button follows every keystroke.
        binding.addressEdit.textChanges().subscribe { updateClearButton(it) }
        binding.clearButton.clicks()
            .subscribe {
                // Clearing emits blank text, which hides the clear button and is dropped by the
                // search filter.
                clearAddressField(binding)
            }
    }

    private fun clearAddressField(binding: LocationSearchBinding) {
        binding.addressEdit.setText("")
    }

    private fun closeOnCloseClick() {
        listener?.closeFragment()
    }

    private fun fetchAutocompleteForText(it: CharSequence) {
        viewModel.fetchAutocomplete(it.toString(), parentContext.getString(R.string.google_map_key))
    }

    private fun updateClearButton(it: CharSequence) {
        hasUserInput = true
        if (it.isBlank()) binding?.clearButton?.hide() else binding?.clearButton?.show()
    }

    private fun isNonBlankAndTyped(it: CharSequence): Boolean = it.isNotBlank() && hasUserInput


    /**
     * A host that is not a DeliveryAddParcelView leaves listener null, so close requests do
     * nothing; the exception is only logged.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        parentContext = context
        if (context is DeliveryAddParcelView) {
            listener = context
        } else {
            Exception("$context must implement LocationSearchListener").logException()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LocationSearchBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Later callbacks reach the views through safe calls, so they do nothing after this.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Cleared before the listeners and observers for this new view are registered.
        viewModel.clearData()
        bindClickListeners()
        observeViewModel()
        binding?.locationSearchList?.setAdapter(adapter)
        binding?.locationSearchList?.setDivider(null)
    }

}
