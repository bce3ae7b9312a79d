/*
 * Drives a driver-registration screen where linked spinners pick country, state or city, driver
 * type, taxi company and taxi type, and hands each choice to RegistrationSettingViewModel. The
 * view model's region response fills the single, disabled country spinner. Each spinner's
 * selection listener then fills or reveals the next spinner, so choices flow from country to city
 * or state, then to driver type, then to taxi company and type. The city, state, driver-type and
 * taxi adapters put a hint at row 0, so listeners subtract one from the position to index the
 * source table. Flows from the view model report loading, load errors, taxi-company state, and
 * submit or upload results that open the next screen.
 */
package io.cyvenor.tada.driver.ui.registration.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CheckedTextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.bank.display.showToast
import app.driver.api.Resource
import app.models.AppLocale
import app.models.CarBrand
import app.ui.BrandExtensions
import app.ui.getName
import app.ui.setOnSafeClickListener
import app.ui.binding.DriverRegistrationBinding
import app.util2.isNotNullNorBlank
import driver.table.driverTable
import driver.table.taxiTable
import driver.table.taxiTypeTable
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.City
import io.cyvenor.tada.driver.model.DriverType
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.SignUpFlowModel
import io.cyvenor.tada.driver.model.TaxiCompany
import io.cyvenor.tada.driver.model.TaxiType
import io.cyvenor.tada.driver.model.response.AvailableRegionResponse
import io.cyvenor.tada.driver.model.response.SimpleCityDto
import io.cyvenor.tada.driver.ui.component.MvlSpinner
import io.cyvenor.tada.driver.ui.login.LoginActivity
import io.cyvenor.tada.driver.ui.receiving.ReceivingActivity
import io.cyvenor.tada.driver.ui.signup.personalinfo.SignUpPersonalInfoActivity
import io.cyvenor.tada.driver.ui.signup.personalinfoamerica.SignUpPersonalInfoUSAActivity
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import theme.FontResolver

class RegistrationSettingActivity : SettingActivityBase() {

    /**
     * Inflated once on first use; NONE skips locking because the binding is only touched from
     * main-thread callbacks and lifecycleScope collectors.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        DriverRegistrationBinding.inflate(layoutInflater)
    }

    private val viewModel by viewModels<RegistrationSettingViewModel>()

    /**
     * Read through on each access rather than cached, so every listener sees whatever response the
     * view model holds at the moment of the callback.
     */
    private val availableRegion: AvailableRegionResponse?
        get() = viewModel.availableRegion

    /**
     * Parcelable so it can travel as an Intent extra in createIntent; DriverSignUp carries the
     * sign-up flow model with it.
     */
    sealed interface Mode : Parcelable {
        @Parcelize
        object Default : Mode

        @Parcelize
        data class DriverSignUp(
            val signUpFlowModel: SignUpFlowModel,
        ) : Mode
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        initViews()
        setUpListeners()
        // Observing runs last so every spinner listener is attached before the region response can
        // fill the country spinner.
        observeViewModel()
    }

    private fun setUpListeners() {
        showActionBar()

        // Any row chosen here, the hint included, takes the first city in the response as the city
        // code and rebuilds the driver-type spinner for the region.
        binding.stateSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val region = RegionConfiguration.fromCode(this@RegistrationSettingActivity.availableRegion?.country)
                val cityCode = (this@RegistrationSettingActivity.availableRegion?.cities ?: emptyList()).firstOrNull()?.code

                if (cityCode != null) {
                    viewModel.selectedCityCode(cityCode)
                    val driverTypes = region?.driverTable()

                    if (!driverTypes.isNullOrEmpty()) {
                        binding.driverTypeLayout.visibility = View.VISIBLE
                        setDriverTypeSpinnerItems(binding.driverTypeSpinner, driverTypes)

                        // With driverTypes [Taxi, Private], privateTypeIndex is 1 and
                        // defaultPosition is 2; the adapter then has three rows (hint plus two),
                        // and 3 > 2, so row 2 is selected and Private is pushed to the view model
                        // directly.
                        val privateTypeIndex = driverTypes.indexOf(DriverType.Private)
                        val defaultPosition = privateTypeIndex + 1
                        val currentCount = binding.driverTypeSpinner.adapter.count

                        // An index of -1 means Private is not in the table; the count check keeps
                        // setSelection inside the adapter's rows.
                        if (RegionConfiguration.usaRegionList.contains(region) && privateTypeIndex != -1 && currentCount > defaultPosition) {
                            binding.driverTypeSpinner.setSelection(defaultPosition)
                            viewModel.selectedDriverType(DriverType.Private)
                        }
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        // Runs when the country spinner reports its single item, and picks one of three paths: a
        // city list, an automatic first city, or, for US regions, a state list.
        binding.countrySpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val availableCities = availableRegion?.cities ?: emptyList()
                val region = RegionConfiguration.fromCode(availableRegion?.country)
                val isCitySelectionVisible = isCitySelectionVisible(region, availableCities)
                binding.cityLayout.isVisible = isCitySelectionVisible

                if (isCitySelectionVisible) {
                    setCitySpinnerItems(binding.citySpinner, availableCities)
                } else {
                    // Regions without a city choice fall back to the first city the response
                    // lists; an empty list leaves the city code unset and the driver-type spinner
                    // untouched.
                    val cityCode = availableCities.firstOrNull()?.code

                    if (cityCode != null) {
                        viewModel.selectedCityCode(cityCode)
                        val driverTypes = region?.driverTable()

                        if (!driverTypes.isNullOrEmpty()) {
                            binding.driverTypeLayout.visibility = View.VISIBLE
                            setDriverTypeSpinnerItems(binding.driverTypeSpinner, driverTypes)
                        }
                    }
                    // cityLayout becomes INVISIBLE rather than GONE, so it keeps its space while
                    // the state spinner is shown.
                    if (region in RegionConfiguration.usaRegionList) {
                        binding.cityLayout.visibility = View.INVISIBLE
                        binding.stateLayout.visibility = View.VISIBLE
                        // The hint goes first, then every US region code, so N codes give N+1
                        // rows.
                        val stateList = mutableListOf<String>()
                        stateList.add(0, getString(R.string.hint_select))
                        stateList.addAll(RegionConfiguration.usaRegionList.map { it.code })
                        setStateSpinnerItems(binding.stateSpinner, stateList)
                        // Selecting row 1 picks the first state automatically, which fires the
                        // state listener above.
                        if (stateList.isNotEmpty() && stateList.size > 1) {
                            binding.stateSpinner.setSelection(1)
                        }
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        binding.citySpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Row 0 is the hint; row 3 maps to cityCodeList[2]. getOrNull gives null when the
                // list is shorter than the adapter.
                val cityCode = if (position > 0) {
                    availableRegion?.cityCodeList?.getOrNull(position - 1)
                } else {
                    null
                }

                if (cityCode != null) {
                    viewModel.selectedCityCode(cityCode)
                }

                val region = RegionConfiguration.fromCode(availableRegion?.country)
                val driverTypes = region?.driverTable()

                // The driver-type spinner is revealed only after a real city is chosen; picking
                // the hint again leaves it as it was.
                if (cityCode.isNotNullNorBlank() && !driverTypes.isNullOrEmpty()) {
                    binding.driverTypeLayout.visibility = View.VISIBLE
                    setDriverTypeSpinnerItems(binding.driverTypeSpinner, driverTypes)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        binding.driverTypeSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Returns early until the view model has a country, since both the driver and taxi
                // tables come from it.
                val selectedCountry = viewModel.selectedInfoState.value.selectedCountry ?: return

                val selectedDriverType = if (position > 0) {
                    // Rows map onto driverTable after the hint, so row 1 is its first entry.
                    selectedCountry.driverTable().getOrNull(position - 1)
                } else {
                    null
                }

                val taxiCompanies = selectedCountry.taxiTable()

                // The company spinner appears only for Taxi drivers in a country that has
                // companies; any other choice hides both taxi layouts.
                if (selectedDriverType == DriverType.Taxi && taxiCompanies.isNotEmpty()) {
                    setTaxiCompanySpinnerItems(binding.taxiCompanySpinner, taxiCompanies)
                    binding.taxiCompanyLayout.visibility = View.VISIBLE
                    when (selectedCountry) {
                        RegionConfiguration.HONGKONG -> {
                            binding.taxiTypeLayout.visibility = View.VISIBLE
                            setTaxiTypeSpinnerItems(binding.taxiTypeSpinner, selectedCountry.taxiTypeTable())
                            // For Hong Kong the taxi-type spinner is shown too, and row 1, the
                            // first company, is preselected.
                            binding.taxiCompanySpinner.setSelection(1)
                        }
                        else -> Unit
                    }
                } else {
                    binding.taxiTypeLayout.visibility = View.GONE
                    binding.taxiCompanyLayout.visibility = View.GONE
                }

                // Choosing the hint leaves the view model's earlier driver type in place.
                if (selectedDriverType != null) {
                    viewModel.selectedDriverType(selectedDriverType)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        binding.taxiTypeSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val country = viewModel.selectedInfoState.value.selectedCountry ?: return
                // A taxi type is ignored until both the country and the driver type are set.
                if (viewModel.selectedInfoState.value.selectedDriverType == null) return

                val taxiType = if (position > 0) {
                    country.taxiTypeTable().getOrNull(position - 1)
                } else {
                    null
                }

                // The error text shows while the hint (row 0) is selected and hides once a real
                // type is chosen.
                binding.taxiTypeErrorTextView.isVisible = position <= 0
                if (taxiType != null) {
                    viewModel.selectTaxiType(taxiType)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        binding.taxiCompanySpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val country = viewModel.selectedInfoState.value.selectedCountry ?: return

                // Rows map one-to-one onto taxiTable after the hint, so row 1 is its first
                // company.
                val taxiCompany = if (position > 0) {
                    country.taxiTable()[position - 1]
                } else {
                    null
                }

                if (taxiCompany != null) {
                    viewModel.selectedTaxiCompany(taxiCompany)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        binding.submitButton.setOnSafeClickListener {
            // The screen reacts to submission only through the flows collected in
            // observeViewModel.
            viewModel.submitButtonClicked()
        }
    }

    private fun initViews() {
        // The country spinner is disabled and its arrow hidden because it only ever shows the
        // single country from the region response; for every brand type the city layout starts
        // hidden and the state layout visible.
        binding.initialViewGroup.isGone = true
        binding.countrySpinner.isEnabled = false
        binding.countryArrow.isGone = true

        when (BrandExtensions.getBrandType()) {
            CarBrand.Coop -> {
                binding.cityLayout.isGone = true
                binding.stateLayout.isVisible = true
            }

            else -> {
                binding.cityLayout.isGone = true
                binding.stateLayout.isVisible = true
            }
        }
    }

    private fun isCitySelectionVisible(region: RegionConfiguration?, availableCities: List<SimpleCityDto>): Boolean {
        // Singapore, Hong Kong and every US region never get a city spinner; any other region
        // shows one only when the response lists at least one city.
        val regionsWithoutCitySelection = listOf(RegionConfiguration.SINGAPORE, RegionConfiguration.HONGKONG).plus(RegionConfiguration.usaRegionList)
        return if (region in regionsWithoutCitySelection) {
            false
        } else {
            availableCities.isNotEmpty()
        }
    }

    private fun setCitySpinnerItems(spinner: MvlSpinner, cities: List<SimpleCityDto>) {
        // Known city codes use the localized City name; unknown codes fall back to the name sent
        // in the response.
        val items: Array<String> = cities.map {
            val city = City.fromCode(it.code)

            city?.getName(this) ?: it.name
        }.toMutableList().run {
            this.add(0, getString(R.string.hint_select))
            toTypedArray()
        }

        setSpinnerAdapter(spinner, items)
    }

    private fun setDriverTypeSpinnerItems(spinner: MvlSpinner, driverTypes: Array<DriverType>) {
        val items: Array<String> = driverTypes.map {
            // The country is read from the view model so names can differ by country; it may still
            // be null at this point.
            val selectedCountry = viewModel.selectedInfoState.value.selectedCountry
            it.getName(this, selectedCountry)
        }.toMutableList().run {
            this.add(0, getString(R.string.hint_select))
            toTypedArray()
        }

        setSpinnerAdapter(spinner, items)
    }

    private fun setSpinnerAdapter(spinner: MvlSpinner, strArray: Array<String>) {
        // Shared by every spinner: it applies the font for the app locale to both the closed view
        // and the dropdown rows, and turns off row 0.
        object : ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, strArray) {
            override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
                val view = super.getDropDownView(position, convertView, parent)
                val tv = view.findViewById<CheckedTextView>(android.R.id.text1)

                // The font is resolved from the application locale each time a row is bound; a
                // null resource keeps the default typeface.
                val locale = AppCompatDelegate.getApplicationLocales().toLanguageTags()
                val fontRes = FontResolver.getFontResourceRes(AppLocale.fromLocale(locale))
                if (fontRes != null) {
                    tv.typeface = ResourcesCompat.getFont(context, fontRes)
                }

                // Row 0 is drawn in the gray hint colour; all other rows get the normal text
                // colour.
                if (position == 0) {
                    tv.setTextColor(ContextCompat.getColor(context, app.ui.R.color.gray_2))
                } else {
                    tv.setTextColor(ContextCompat.getColor(context, app.ui.R.color.black_text))
                }

                return view
            }

            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                // The closed view gets the same font but keeps its colour; the safe cast skips any
                // layout whose root is not a CheckedTextView.
                val view = super.getView(position, convertView, parent)

                val locale = AppCompatDelegate.getApplicationLocales().toLanguageTags()
                val fontRes = FontResolver.getFontResourceRes(AppLocale.fromLocale(locale))
                (view as? CheckedTextView)?.let { textView ->
                    if (fontRes != null) {
                        textView.typeface = ResourcesCompat.getFont(context, fontRes)
                    }
                }

                return view
            }

            // position 0 holds the hint and cannot be picked
            override fun isEnabled(position: Int): Boolean {
                return position != 0
            }
        }.also { adapter ->
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        }.also { adapter ->
            spinner.adapter = adapter
        }
    }

    /**
     * State codes are passed as they are, so the caller must add the hint row itself.
     */
    private fun setStateSpinnerItems(spinner: MvlSpinner, stateList: List<String>) {
        setSpinnerAdapter(spinner, stateList.toTypedArray())
    }

    private fun setTaxiCompanySpinnerItems(spinner: MvlSpinner, taxiCompanies: Array<TaxiCompany>) {
        val taxiCompanyNames = taxiCompanies.map {
            it.getName(this)
        }.toMutableList().run {
            this.add(0, getString(R.string.hint_select))
            toTypedArray()
        }

        setSpinnerAdapter(spinner, taxiCompanyNames)
    }

    private fun setTaxiTypeSpinnerItems(spinner: MvlSpinner, taxiTypes: Array<TaxiType>) {
        val taxiTypeNames = taxiTypes.map {
            it.getName(this)
        }.toMutableList().run {
            this.add(0, getString(R.string.hint_select))
            toTypedArray()
        }

        setSpinnerAdapter(spinner, taxiTypeNames)
    }

    private fun observeViewModel() {
        // Each change of the counter is passed straight to showProgress.
        viewModel.loadingCounter.observe(this) {
            showProgress(it)
        }

        lifecycleScope.launch {
            // CREATED keeps these collectors running while the screen is stopped, so the region
            // result and taxi-company state still reach the views.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.availableRegionResponse.collect { state ->
                    when (state) {
                        is Resource.ResourceSuccess -> {
                            val countryCode = state.dataModel.country
                            // Known region codes use the localized name; other codes fall back to
                            // the name in the response.
                            val countryDisplayName = RegionConfiguration.fromCode(countryCode)?.getName(context) ?: state.dataModel.name

                            // A single item: the disabled spinner reports it as selected, which
                            // runs the country listener and starts the chain of spinners.
                            setSpinnerAdapter(binding.countrySpinner, arrayOf(countryDisplayName))
                        }

                        is Resource.ResourceError -> {
                            // On failure the user sees the server message, or a generic one, and
                            // is sent to login; this activity is not finished.
                            val message = state.errorModel?.message ?: getString(app.ui.R.string.generic_error_message)
                            showToast(this@RegistrationSettingActivity, message)
                            startActivity(LoginActivity.createIntent(this@RegistrationSettingActivity))
                        }

                        is Resource.ResourceLoading -> Unit
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // distinctUntilChanged means only changes of the chosen company run this block,
                // not every state update.
                viewModel.selectedInfoState.map { it.selectedTaxiCompany }.distinctUntilChanged().collect {
                    binding.taxiCompanyErrorTextView.isGone = it != null

                    // For Hong Kong, row 1, the first company, is selected again each time the
                    // chosen company changes.
                    if (viewModel.selectedInfoState.value.isHk) {
                        binding.taxiCompanySpinner.setSelection(1) // select first item
                    }
                }
            }
        }

        lifecycleScope.launch {
            // STARTED means navigation is only triggered while the screen is visible.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.submitEvent.collect { model ->

                    if (viewModel.selectedInfoState.value.selectedCountry in RegionConfiguration.usaRegionList) {
                        startActivity(SignUpPersonalInfoUSAActivity.createIntent(this@RegistrationSettingActivity, model.signUpFlowModel))
                    } else {
                        startActivity(SignUpPersonalInfoActivity.createIntent(this@RegistrationSettingActivity, model.signUpFlowModel, model.oblaVoStatus))
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uploadDocumentResponse.collect {
                    // finishAffinity closes this activity and those below it in the task before
                    // the receiving screen opens, so back does not return here.
                    finishAffinity()
                    startActivity(ReceivingActivity.createIntent(this@RegistrationSettingActivity, true))
                }
            }
        }
    }

    companion object {
        fun createIntent(context: Context, purpose: Mode): Intent {
            val intent = Intent(context, RegistrationSettingActivity::class.java)
            // The Mode is stored as a Parcelable under the key EXTRA_FOR_PURPOSE, so any reader
            // must use that same key.
            intent.putExtra("EXTRA_FOR_PURPOSE", purpose)

            return intent
        }
    }
}
