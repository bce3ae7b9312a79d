/*
 * Shows and edits a vehicle's registration details: maker, model, plate number, engine type,
 * colour, an iVRD yes/no choice, and photo uploads for the car, its decal and the iVRD letter.
 * User input flows from the view listeners set in setUpInputListeners into view-model setters. The
 * view model's flows come back through the collectors in observeViewModel and drive field text,
 * enabled states, spinner contents, guides and upload buttons. The activity shares the
 * uploadButtons list and currentIndex with its base class, and photo results are routed to the
 * button at that index. A save sends the buttons to uploadDocument, and the activity finishes once
 * uploadDocumentState emits true.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel

import app.ui.adapters.ModelArrayAdapter
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.CarFormBinding
import app.registration.content.DocumentGuideProcessor
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.model.DriverType
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.registration.CarPlateData
import io.cyvenor.tada.driver.ui.component.UploadImageButton
import io.cyvenor.tada.driver.ui.registration.BaseRegistrationActivity
import io.cyvenor.tada.driver.ui.registration.DocumentPhotoHandler
import io.cyvenor.tada.driver.ui.registrationApplication.isContentEditable
import io.cyvenor.tada.driver.ui.registration.taxidetail.ViewScrollController
import io.cyvenor.tada.driver.ui.setting.changeCarModel.ChangeCarModelActivity
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import app.bank.display.RegexInputFilter
import app.bank.display.setDocumentUpdateText
import app.bank.display.showToast
import app.extension.hideKeyboard

@AndroidEntryPoint
class RegistrationDgCarModelActivity : HiltRegistrationDgCarModelActivity() {
	companion object {
		/**
		 * Packs the launch arguments as extras, with a null driverType stored as 0. The step extra
		 * is written only when hasSteps is true and is one past the caller's step, so a caller on
		 * step 2 opens this screen as step 3.
		 */
		fun createIntent(
			activity: BaseRegistrationActivity,
			fieldList: ArrayList<String>,
			driverType: DriverType?,
			taxiCompany: String?,
			hasSteps: Boolean,
			changeCarModel: Boolean,
		) = Intent(
			activity,
			RegistrationDgCarModelActivity::class.java,
		).apply {
			putExtra("_Register/FIELD_LIST", fieldList)
			putExtra("_Register/DRIVER_TYPE", driverType?.enum ?: 0)
			putExtra("_Register/TAXI_COMPANY", taxiCompany)
			putExtra("_Register/HAS_STEPS", hasSteps)
			putExtra("_Register/CHANGE_CAR_MODEL", changeCarModel)
			if (hasSteps) {
				putExtra("_Register/STEP", activity.step + 1)
			}
		}
	}

	/**
	 * Inflated on first access with no synchronization, so it must only be touched from the main
	 * thread; onCreate reaches it first through setContentView.
	 */
	val binding: CarFormBinding by lazy(LazyThreadSafetyMode.NONE) { CarFormBinding.inflate(layoutInflater) }

	/**
	 * Reads the view model's current region code on each access, so its value depends on when the
	 * caller reads it.
	 */
	override val regionCode: String
		get() = viewModel.regionCode.value

	val viewModel by viewModels<CarModelViewModel>()
	/**
	 * Its hashCode is both the car photo button's view id and the photoButtonId passed to
	 * DocumentPhotoHandler, which is how that handler can tell the car photo button apart from the
	 * others.
	 */
	private val carPhotoLabel by lazy { buildCarPhotoLabel() }
	/**
	 * Built once, on first use, from the region code the view model holds at that moment; later
	 * region changes do not rebuild it.
	 */
	private val documentGuideProcessor by lazy { createDocumentGuideProcessor() }

	@Inject
	lateinit var viewScrollUtil: ViewScrollController

	@SuppressLint("CheckResult")
	private fun setUpInputListeners() {
		showActionBar()

		// Maker and model skip their initial value, so the text present when listening starts is
		// not sent back as an edit; the plate stream does not skip it, so the current plate passes
		// through onPlateNoChanged at once.
		with(binding) {
			carMakerET.textChanges().skipInitialValue()
				.subscribe(::onCarMakerChanged)

			carModelET.textChanges().skipInitialValue()
				.subscribe(::onCarModelChanged)

			plateNoET.textChanges()
				.subscribe(::onPlateNoChanged)

			// The spinner handlers ignore the emitted value and read the spinner's
			// selectedItemPosition instead; distinctUntilChanged drops repeats of the same
			// selection.
			engineTypeSpinner.itemSelections.skipInitialValue().distinctUntilChanged()
				.subscribe(::onEngineTypeSelected)

			carColourSpinner.itemSelections.skipInitialValue().distinctUntilChanged()
				.subscribe(::onCarColorSelected)

			iVRDRadioG.setOnCheckedChangeListener(::onIvrdRadioChanged)

			saveBtn.setOnClickListener(::onSaveClicked)

			// The localized "other" text is handed to the view model before any search result can
			// be produced.
			val otherStringText = getString(R.string.other)
			viewModel.updateOtherCarTranslateText(otherStringText)

			carMakerSearchView.launchSearchViewStateFlow(lifecycleScope = lifecycleScope)
			// Re-anchors the floating search result view on every scroll so it stays attached to
			// the search field.
			nestedScrollView.viewTreeObserver.addOnScrollChangedListener {
				onNestedScrollChanged()
			}

			lifecycleScope.launch {
				repeatOnLifecycle(Lifecycle.State.STARTED) {
					viewModel.showSearchResultView.collect { show ->
						searchCarResultView.visibility = if (show) View.VISIBLE else View.GONE
					}
				}
			}

			// Results are collected twice: this collector only re-anchors the result view for the
			// new content, and the next one hands the same results to SearchResultEmitter.
			lifecycleScope.launch {
				repeatOnLifecycle(Lifecycle.State.STARTED) {
					viewModel.searchCarResults.collect {
						onNestedScrollChanged()
					}
				}
			}

			lifecycleScope.launch {
				repeatOnLifecycle(Lifecycle.State.STARTED) {
					viewModel.searchCarResults.collect(SearchResultEmitter(this@RegistrationDgCarModelActivity))
				}
			}

			lifecycleScope.launch {
				repeatOnLifecycle(Lifecycle.State.STARTED) {
					carMakerSearchView.focusAndKeyboardState.collect(SearchFocusCollector(this@RegistrationDgCarModelActivity))
				}
			}

			lifecycleScope.launch {
				repeatOnLifecycle(Lifecycle.State.STARTED) {
					carMakerSearchView.searchNowFlow.collect(::onSearchQuery)
				}
			}

			lifecycleScope.launch {
				repeatOnLifecycle(Lifecycle.State.STARTED) {
					// Only a true value acts, requesting focus on the search view; false leaves
					// focus where it is.
					viewModel.carMakerKeyboardFocus.collect { focus ->
						if (focus) {
							carMakerSearchView.requestFocus()
						}
					}
				}
			}
		}
	}

	private fun onCarColorSelected(selectPos: Int) {
		viewModel.setCarColor(position = binding.carColourSpinner.selectedItemPosition)
	}

	private fun onIvrdRadioChanged(group: RadioGroup, buttonId: Int) {
		// Any checked id other than the yes button counts as no, which also hides the iVRD
		// description and approval-letter button.
		val havingIvrd = buttonId == binding.iVRDYesRadioB.id
		viewModel.setIvrd(havingIvrd)

		binding.apply {
			ivrdUploadDescLayout.visibility = if (havingIvrd) View.VISIBLE else View.GONE
			iVRDApprovalLetterBtn.visibility = if (havingIvrd) View.VISIBLE else View.GONE
		}
	}

	private fun onSaveClicked(view: View) {
		// Sends every registered upload button together with the change-car-model flag; closing
		// the screen is left to the uploadDocumentState collector.
		viewModel.uploadDocument(
			param = UploadCarModelDocumentParam(
				uploadBtnList = uploadButtons,
				isChangeCarModel = isChangeCarModel,
			),
		)
	}

	private fun onNestedScrollChanged() {
		// The result view is placed relative to the search view inside the scroll container, with
		// saveBtn as the view pinned at the bottom.
		viewScrollUtil.positionViewRelativeToParent(
			parentLayout = binding.nestedScrollView,
			parentView = binding.carMakerSearchView,
			attachChildView = binding.searchCarResultView,
			bottomPinnedView = binding.saveBtn,
		)
	}

	private fun onSearchQuery(query: String) {
		// A query searches when the search view has focus or nothing has been selected yet. Once
		// selectedSomethingCar is true, an emission while the view is unfocused is ignored, for
		// example text set from outside while the user is elsewhere.
		if (binding.carMakerSearchView.hasFocus || !viewModel.selectedSomethingCar) {
			viewModel.performSearchCar(query, false)
		}
	}

	private fun onCarMakerChanged(text: CharSequence) {
		viewModel.setCarMaker(text.toString())
	}

	private fun onCarModelChanged(text: CharSequence) {
		viewModel.setCarModel(text.toString())
	}

	private fun onPlateNoChanged(charSequence: CharSequence?) {
		// Input matching neither plate pattern is replaced by the last accepted plate number
		if (viewModel.uiState.value.applyCarPlateRegex && charSequence != null && !charSequence.isBlank() && !CarPlateData().filterRegex1.matches(charSequence) && !CarPlateData().filterRegex2.matches(charSequence)) {
			// The comparison uses the stored plate in upper case. Writing the field emits through
			// textChanges again, so the stored value comes back through this method.
			if (charSequence.toString() != viewModel.uiState.value.carPlate.value.uppercase()) {
				binding.plateNoET.text = viewModel.uiState.value.carPlate.value
				// Moves the cursor to the end, so typing resumes after the restored plate rather
				// than at its start.
				binding.plateNoET.selection = binding.plateNoET.text.length
			}
		} else {
			viewModel.setPlateNum(charSequence.toString())
		}
	}

	private fun onEngineTypeSelected(selectPos: Int) {
		viewModel.selectEngineType(position = binding.engineTypeSpinner.selectedItemPosition)
	}

	private fun setCarColourSpinnerTitle() {
		// Runs once from onCreate, before any listener or collector is set up.
		binding.carColourSpinner.setTitle(2131887157)
	}

	fun observeViewModel() {
		// Progress is driven by a loading count, not a boolean, so overlapping requests each
		// contribute to it.
		viewModel.loadingCounter.observe(this) { count -> onLoadingChanged(count) }

		lifecycleScope.launch {
			// Collectors using CREATED keep running while the screen is stopped; those using
			// STARTED are cancelled on stop and re-collect from their flow on each start.
			repeatOnLifecycle(Lifecycle.State.CREATED) {
				// processCarModelUi is collected twice, here for contact sections and again below
				// for guide sections, and each collector ignores the other kind.
				viewModel.processCarModelUi.collect { section ->
					showContactDescription(section)
				}
			}
		}

		lifecycleScope.launch {
			repeatOnLifecycle(Lifecycle.State.STARTED) {
				viewModel.carMakerEnabledFlow.collect { enabled ->
					binding.carMakerET.isEnabled = enabled
				}
			}
		}

		lifecycleScope.launch {
			repeatOnLifecycle(Lifecycle.State.STARTED) {
				// Only changes reach onEditableChanged: repeated values are dropped by
				// distinctUntilChanged and null values by filterNotNull.
				viewModel.uiState.map { it.isEditable }.distinctUntilChanged().filterNotNull().collect { editable ->
					onEditableChanged(editable)
				}
			}
		}

		lifecycleScope.launch {
			repeatOnLifecycle(Lifecycle.State.CREATED) {
				viewModel.processCarModelUi.collect { section ->
					showDocumentGuides(section)
				}
			}
		}

		lifecycleScope.launch {
			repeatOnLifecycle(Lifecycle.State.STARTED) {
				viewModel.carModelEnabledFlow.collect { enabled ->
					binding.carModelET.isEnabled = enabled
				}
			}
		}

		lifecycleScope.launch {
			repeatOnLifecycle(Lifecycle.State.STARTED) {
				viewModel.plateNumEnabledFlow.collect { enabled ->
					binding.plateNoET.isEnabled = enabled
				}
			}
		}

		lifecycleScope.launch {
			repeatOnLifecycle(Lifecycle.State.STARTED) {
				viewModel.engineTypeEnabledFlow.collect { enabled ->
					binding.engineTypeSpinner.isEnabled = enabled
				}
			}
		}

		lifecycleScope.launch {
			repeatOnLifecycle(Lifecycle.State.STARTED) {
				viewModel.carColorEnabledFlow.collect { enabled ->
					binding.carColourSpinner.isEnabled = enabled
				}
			}
		}

		lifecycleScope.launch {
			repeatOnLifecycle(Lifecycle.State.STARTED) {
				// Text is written only when it differs, so an echo of the user's own typing does
				// not reset the field and its cursor.
				viewModel.carMaker.collect { carMaker ->
					if (binding.carMakerET.text.toString() != carMaker) {
						binding.carMakerET.text = carMaker
					}
				}
			}
		}

		lifecycleScope.launch {
			repeatOnLifecycle(Lifecycle.State.STARTED) {
				viewModel.carModel.collect { carModel ->
					if (binding.carModelET.text.toString() != carModel) {
						binding.carModelET.text = carModel
					}
				}
			}
		}

		lifecycleScope.launch {
			repeatOnLifecycle(Lifecycle.State.STARTED) {
				// A new adapter replaces the old one on every list emission; a null list gives an
				// empty spinner.
				viewModel.engineTypeList.collect { engineTypes ->
					binding.engineTypeSpinner.adapter = createDropdownAdapter(engineTypes)
				}
			}
		}

		lifecycleScope.launch {
			repeatOnLifecycle(Lifecycle.State.CREATED) {
				// Each emission runs updateUploadButtonsEditable, which builds and registers a
				// fresh set of buttons through createUploadButtons.
				viewModel.imageUploadButtonUiState.collect { buttonUiState ->
					updateUploadButtonsEditable(buttonUiState)
				}
			}
		}

		lifecycleScope.launch {
			repeatOnLifecycle(Lifecycle.State.STARTED) {
				viewModel.carColorList.collect { carColors ->
					binding.carColourSpinner.adapter = createDropdownAdapter(carColors)
				}
			}
		}

		lifecycleScope.launch {
			repeatOnLifecycle(Lifecycle.State.CREATED) {
				// Each true emission appends one notice view; false adds nothing and removes
				// nothing.
				viewModel.showUploadNotice.collect { show ->
					if (show) {
						addUploadNoticeView()
					}
				}
			}
		}

		lifecycleScope.launch {
			repeatOnLifecycle(Lifecycle.State.CREATED) {
				// True installs the upper-casing regex filters on maker and model; false removes
				// them.
				viewModel.applyInputFilter.collect { apply ->
					if (apply) {
						setupInputFilters()
					} else {
						clearInputFilters()
					}
				}
			}
		}

		lifecycleScope.launch {
			repeatOnLifecycle(Lifecycle.State.STARTED) {
				// Setting the selection can fire itemSelections, whose handler then sends the same
				// position back to the view model.
				viewModel.selectedEngineTypePosition.collect { position ->
					binding.engineTypeSpinner.setSelection(position)
				}
			}
		}

		lifecycleScope.launch {
			repeatOnLifecycle(Lifecycle.State.STARTED) {
				viewModel.selectedCarColorPosition.collect { position ->
					binding.carColourSpinner.setSelection(position)
				}
			}
		}

		lifecycleScope.launch {
			repeatOnLifecycle(Lifecycle.State.STARTED) {
				// Checking a button fires onIvrdRadioChanged, which both echoes the value to the
				// view model and updates the iVRD view visibility.
				viewModel.ivrd.collect { hasIvrd ->
					binding.iVRDRadioG.check(if (hasIvrd) binding.iVRDYesRadioB.id else binding.iVRDNoRadioB.id)
				}
			}
		}

		lifecycleScope.launch {
			repeatOnLifecycle(Lifecycle.State.STARTED) {
				viewModel.saveButtonEnabled.collect { enabled ->
					binding.saveBtn.isEnabled = enabled
				}
			}
		}

		lifecycleScope.launch {
			repeatOnLifecycle(Lifecycle.State.STARTED) {
				// Null documents are skipped, so remarks only appear once a document has loaded.
				viewModel.documentModel.collect { document ->
					document?.let { setDocumentRemarksView(it) }
				}
			}
		}

		lifecycleScope.launch {
			repeatOnLifecycle(Lifecycle.State.STARTED) {
				viewModel.failMessage.collect { message ->
					showFailMessage(message)
				}
			}
		}

		lifecycleScope.launch {
			repeatOnLifecycle(Lifecycle.State.STARTED) {
				// Only true closes the screen; false leaves it open, for example so the user can
				// retry after a failure.
				viewModel.uploadDocumentState.collect { uploaded ->
					if (uploaded) {
						finish()
					}
				}
			}
		}

		lifecycleScope.launch {
			repeatOnLifecycle(Lifecycle.State.STARTED) {
				viewModel.carPlate.collect { carPlate ->
					if (binding.plateNoET.text.toString() != carPlate) {
						binding.plateNoET.text = carPlate
					}
				}
			}
		}

		// The activity is passed to these helpers both as lifecycle owner and as the screen they
		// update, with STARTED as their active state.
		val owner = this
		val started = Lifecycle.State.STARTED
		lifecycleScope.launch { CarModelLifecycleCollector(owner, started, owner).run() }
		lifecycleScope.launch { SelectedModelLifecycleCollector(owner, started, owner).run() }
		lifecycleScope.launch { CarModelLifecycleStarter(owner, started, owner)(this) }
		lifecycleScope.launch { CarColorEnabledLifecycleStarter(owner, started, owner)(this) }
		lifecycleScope.launch { SearchStateLifecycleWatcher(owner, started, owner) }
		lifecycleScope.launch {
			repeatOnLifecycle(started) {
				// mapLatest drops an unfinished mapping when a newer state arrives, and
				// distinctUntilChanged passes only real visibility changes to the collector.
				viewModel.uiState.mapLatest(CarPictureVisibilityMapper()).distinctUntilChanged().collect(CarPictureVisibilityEmitter(owner))
			}
		}
		lifecycleScope.launch {
			repeatOnLifecycle(started) {
				viewModel.uiState.mapLatest(CarDecalVisibilityMapper()).distinctUntilChanged().collect(CarDecalVisibilityCollector(owner))
			}
		}
		lifecycleScope.launch {
			repeatOnLifecycle(started) {
				viewModel.uiState.mapLatest(IvrdOptionVisibilityMapper()).distinctUntilChanged().collect(IvrdGroupVisibilitySetter(owner))
			}
		}
	}

	private fun onEditableChanged(editable: Boolean) {
		// Blocks clicks on each radio child, because the group itself has no single switch for
		// that.
		for (index in 0 until binding.iVRDRadioG.childCount) {
			binding.iVRDRadioG.getChildAt(index).isClickable = editable
		}

		// Read-only mode is the inverse of editable: approved mode is on, saving is hidden and the
		// text fields are marked registrationOff.
		setDocumentApprovedMode(!editable)
		binding.saveBtn.visibility = if (editable) View.VISIBLE else View.GONE

		binding.carMakerET.registrationOff = !editable
		binding.carModelET.registrationOff = !editable
		binding.plateNoET.registrationOff = !editable

		binding.carMakerSearchView.setEditable(editable)
	}

	private fun showFailMessage(message: String) {
		showToast(message)
	}

	private fun onLoadingChanged(count: Int) {
		showProgress(count)
	}

	fun clearInputFilters() {
		binding.apply {
			carMakerET.clearInputFilter()
			carModelET.clearInputFilter()
		}
	}

	private fun showContactDescription(uiState: CarModelSection) {
		// Only Contact sections add a contact description; every other section is handled by
		// showDocumentGuides or ignored.
		when (uiState) {
			is CarModelSection.Contact -> {
				documentGuideProcessor.addContactDescriptionLayout(
					contactDescription = uiState.contact,
					targetLayout = binding.uploadDescLayout,
				)
			}

			else -> Unit
		}
	}

	private fun showDocumentGuides(uiState: CarModelSection) {
		with(uiState) {
			(this as? CarModelSection.Guide)?.guide?.let { guide ->
				val carPhotoDescription = guide.carPhotoDescription
				val isEditable = guide.statusType.isContentEditable
				// Written descriptions appear only for editable statuses, while the sample images
				// below are shown for any status.
				if (isEditable && carPhotoDescription != null) {
					documentGuideProcessor.addDescriptionLayout(
						statusType = guide.statusType,
						descriptionList = carPhotoDescription,
						targetLayout = binding.uploadDescLayout
					)
				}

				val carPhotoSampleImage = guide.carPhotoSampleImage
				val carPhotoSampleTitleRes = guide.carPhotoSampleTitleRes
				if (carPhotoSampleImage != null) {
					documentGuideProcessor.addSampleImageLayout(
						statusType = guide.statusType,
						titleRes = carPhotoSampleTitleRes,
						imageUrl = carPhotoSampleImage,
						targetLayout = binding.carImageSampleImageLayout
					) { imageUrl ->
						onCarPhotoSampleClicked(imageUrl)
					}
				}

				val carDecalSampleImage = guide.carDecalSampleImage
				val carDecalSampleTitleRes = guide.carDecalSampleTitleRes
				if (carDecalSampleImage != null) {
					documentGuideProcessor.addSampleImageLayout(
						statusType = guide.statusType,
						titleRes = carDecalSampleTitleRes,
						imageUrl = carDecalSampleImage,
						targetLayout = binding.carDecalSampleImageLayout
					) { imageUrl ->
						onCarDecalSampleClicked(imageUrl)
					}
				}

				val ivrdDescription = guide.ivrdDescription
				// The iVRD description goes into its own layout, which onIvrdRadioChanged hides
				// when the answer is no.
				if (isEditable && ivrdDescription != null) {
					documentGuideProcessor.addDescriptionLayout(
						statusType = guide.statusType,
						descriptionList = ivrdDescription,
						targetLayout = binding.ivrdUploadDescLayout,
					)
				}
			}
		}
	}

	private fun onCarPhotoSampleClicked(imageUrl: String) {
		showPreviewSampleImage(imageUrl)
	}

	private fun onCarDecalSampleClicked(imageUrl: String) {
		showPreviewSampleImage(imageUrl)
	}

	fun updateUploadButtonsEditable(uiState: ImageUploadButtonUiState) {
		// Every button gets the same editability, taken from the status type's isContentEditable.
		createUploadButtons(uiState).forEach { uploadButton ->
			uploadButton.setEditable(uiState.statusType.isContentEditable)
		}
	}

	private fun addUploadNoticeView() {
		TextView(context).apply {
			// The text view is styled and given its click action by setDocumentUpdateText; a click
			// opens ChangeCarModelActivity.
			setDocumentUpdateText(this@RegistrationDgCarModelActivity, this@apply) {
				onDocumentUpdateClicked()
			}
		}.also { textView ->
			binding.uploadDescLayout.addView(textView)
		}
	}

	private fun onDocumentUpdateClicked() {
		startActivity(ChangeCarModelActivity.createIntent(this))
	}

	fun setupInputFilters() {
		with(binding) {
			// Each filter pairs a character pattern with a transform that upper-cases the input,
			// so typed "abc" becomes "ABC"; the model pattern also allows hyphens.
			val carMakerFilter = RegexInputFilter(RegexInputFilter.getCorrectAlphabetAndNumberAndWhitespace()) { input ->
				input.uppercase()
			}

			val carModelFilter = RegexInputFilter(RegexInputFilter.getCorrectAlphabetAndNumberAndWhitespaceAndHyphen()) { input ->
				input.uppercase()
			}

			carMakerET.setInputFilter(arrayOf(carMakerFilter));
			carModelET.setInputFilter(arrayOf(carModelFilter))
		}
	}

	/**
	 * CAR PHOTO(Upload Button)
	 */
	private fun buildCarPhotoLabel(): String {
		val photoText = getString(R.string.car_front_view)
		// The front-view text is inserted into the car photo title format string.
		return getString(R.string.document_title_car_photo, photoText)
	}

	private fun createDocumentGuideProcessor(): DocumentGuideProcessor {
		// The guide processor is chosen from the region configuration matching the current code.
		val regionConfiguration = RegionConfiguration.fromCode(regionCode)
		return DocumentGuideProcessor.getDocumentGuideProcessor(
			region = regionConfiguration,
			context = context
		)
	}

	fun createDropdownAdapter(itemList: List<String>?): ModelArrayAdapter<String> {
		// Item 0 is treated as a placeholder: it is drawn in the darker grey, cannot be selected
		// because isEnabled returns false for it, and a null list becomes an empty one.
		return object : ModelArrayAdapter<String>(this, R.layout.spinner_2_rent_layout, android.R.id.text1, itemList.orEmpty()) {
			override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
				val view: View = super.getDropDownView(position, convertView, parent)
				val text = view.findViewById<CheckedTextView>(android.R.id.text1)
				if (position == 0) {
					text.setTextColor(ContextCompat.getColor(context, R.color.darker_gray))
				} else {
					text.setTextColor(ContextCompat.getColor(context, R.color.text_gray_dark))
				}
				text.text = getItem(position)
				return view
			}

			override fun getItemText(position: Int): String {
				// A null item is shown as an empty string.
				return getItem(position) ?: ""
			}

			override fun isEnabled(position: Int): Boolean {
				return position != 0
			}
		}
	}

	private fun createCarPhotoButton(label: String, fileUrl: String?): UploadImageButton {
		return UploadImageButton(this).apply {
			// Buttons join uploadButtons in creation order, and currentIndex and the hasFile list
			// sent to the view model both depend on that order.
			uploadButtons.add(this)
			loadFileCallback(::onUploadFileLoaded)
			setDocumentUploadButtonEvent(
				uploadImageButton = this,
			)
			// The label's hashCode becomes the id, so the car photo button's id matches the
			// photoButtonId used in the activity-result handlers.
			id = label.hashCode()
			this.label = label
			setFileUrl(fileUrl)
		}
	}

	private fun createUploadButtons(uiState: ImageUploadButtonUiState): List<UploadImageButton> {
		// Buttons are built in the order car photo, decal, then iVRD. Only the first two are added
		// to layouts here, because the iVRD button already sits in the inflated layout.
		val carPhotoButton = createCarPhotoButton(carPhotoLabel, uiState.carPhotoFileUrl)
		val carDecalLabel = context.getString(2131886274)
		val carDecalButton = createCarPhotoButton(carDecalLabel, uiState.carDecalFileUrl)
		val ivrdLabel = context.getString(2131886396)
		val ivrdButton = createIvrdUploadButton(ivrdLabel, uiState.ivrdPhotoFileUrl)
		binding.carImageUploadBtnLayout.addView(carPhotoButton)
		binding.carDecalUploadBtnLayout.addView(carDecalButton)
		return listOf(carPhotoButton, carDecalButton, ivrdButton)
	}

	/**
	 * IVRD UPLOAD
	 */
	private fun createIvrdUploadButton(label: String, fileUrl: String?): UploadImageButton {
		// Reuses the existing iVRD button from the binding rather than creating a new view,
		// registering it and setting its label and file URL.
		return binding.iVRDApprovalLetterBtn.also { button ->
			uploadButtons.add(button)
			button.loadFileCallback(::onIvrdFileLoaded)
			setDocumentUploadButtonEvent(
				uploadImageButton = button,
			)
			button.label = label
			button.setFileUrl(fileUrl)
		}
	}

	private fun onIvrdFileLoaded() {
		// Sends the hasFile flag of every registered button, in list order, not just the iVRD
		// button's.
		viewModel.setHasFile(uploadButtons.map { it.hasFile })
	}

	override fun setDocumentRemarksView(document: DriverDocumentModel) {
		// fieldName and the remarks rendering come from the base class; this override only
		// supplies the target view.
		showRemarksView(document, fieldName, binding.remarksView)
	}

	private fun onUploadFileLoaded() {
		// Sends the full hasFile list in button order, as the iVRD callback does.
		viewModel.setHasFile(uploadButtons.map { it.hasFile })
	}

	@Suppress("DEPRECATION")
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		// Cancelled or failed results are dropped without reaching super.
		if (resultCode != RESULT_OK) {
			return
		}

		// currentIndex picks the button the user last tapped, so it must be a valid index into
		// uploadButtons.
		val button = uploadButtons[currentIndex]
		val handled = DocumentPhotoHandler.onGetDocumentPhotoResult(
			activity = this,
			requestCode = requestCode,
			data = data,
			selectedBtn = button,
			photoButtonId = carPhotoLabel.hashCode(),
			currentPhotoFile = currentPhotoFile,
		)
		// Results DocumentPhotoHandler does not recognize fall through to the base class.
		if (!handled) {
			super.onActivityResult(requestCode, resultCode, data)
		}
	}

	override fun onActivityResultByPhotoPicker(requestCode: Int, uri: Uri): Boolean {
		// Picker results go to the same currentIndex button, with the same car photo id used to
		// tell it apart.
		val button = uploadButtons[currentIndex]
		return DocumentPhotoHandler.onPhotoPickerResult(
			activity = this,
			uri = uri,
			selectedBtn = button,
			photoButtonId = carPhotoLabel.hashCode(),
		)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// The view must be set before the listeners and collectors below touch the binding's
		// views.
		setContentView(binding.root)

		setCarColourSpinnerTitle()
		setUpInputListeners()
		// Loading the saved document comes last, after the listeners and collectors are
		// registered, and it is handed the lazily built guide processor.
		observeViewModel()

		// 저장된 데이터 가져오기
		viewModel.getDocumentInfo(isEdit = this@RegistrationDgCarModelActivity.isChangeCarModel, documentGuideProcessor = documentGuideProcessor)
	}

	override fun onStop() {
		// Hides the keyboard with no delay before stopping.
		hideKeyboard(delay = 0)
		super.onStop()
	}
}
