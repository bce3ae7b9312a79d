/*
 * Runs the vehicle-ownership registration screen, where the driver picks owned or rented through a
 * radio group or a spinner, attaches log-card and secondary document images, and saves through the
 * view model. Image slots are UploadImageButton views kept in the shared uploadButtons list, and
 * buttonTypeById maps each button's view id to its document type, so every add or remove must
 * update the list, the map and the matching container together. onCreate builds the views,
 * registers listeners and flow collectors, and only then asks the view model for the guide and the
 * stored document. Prefilled images arrive through two URL flows and are turned into buttons.
 * Document status decides whether the save button shows.
 */
package io.cyvenor.tada.driver.ui.registration.vehicleownership

import app.ui.adapters.ModelArrayAdapter
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.binding.RegistrationStatusBinding
import app.util2.dp2px
import app.ui.setOnSafeClickListener
import app.ui.setViewId
import app.registration.content.DocumentGuideProcessor
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.model.DriverType
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.ui.component.UploadImageButton
import io.cyvenor.tada.driver.ui.registration.BaseRegistrationActivity
import io.cyvenor.tada.driver.ui.registration.vehicleownership.DocumentButtonType
import io.cyvenor.tada.driver.ui.registration.vehicleownership.ImageUrlListEditablePair
import io.cyvenor.tada.driver.ui.registration.vehicleownership.RegistrationVehicleOwnershipViewModel
import io.cyvenor.tada.driver.ui.registration.vehicleownership.UploadVehicleOwnershipDocumentParam
import io.cyvenor.tada.driver.ui.registration.vehicleownership.VehicleOwnershipType
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import androidx.lifecycle.LifecycleOwner
import io.cyvenor.tada.driver.ui.registrationApplication.DocumentStatus2
import io.cyvenor.tada.driver.ui.registrationApplication.isContentEditable

class RegistrationVehicleOwnershipActivity :
  VehicleOwnershipBaseActivity() {

  /**
   * Read live from the view model, so the value depends on when it is read.
   */
  override val regionCode: String? get() = viewModel.regionCode.value

  internal val viewModel: RegistrationVehicleOwnershipViewModel by viewModels()
  /**
   * Inflated on first access, which is setContentView in onCreate; the unsynchronized lazy relies
   * on main-thread-only access.
   */
  internal val binding: RegistrationStatusBinding by lazy(LazyThreadSafetyMode.NONE) {
    RegistrationStatusBinding.inflate(layoutInflater)
  }
  /**
   * Built once, on first access from onCreate; a regionCode that changes later does not rebuild
   * it.
   */
  internal val documentGuideProcessor: DocumentGuideProcessor by lazy {
    DocumentGuideProcessor.getDocumentGuideProcessor(
      RegionConfiguration.fromCode(regionCode),
      context
    )
  }
  /**
   * Keys are view ids assigned by setViewId, so an id must be set before its entry is stored.
   */
  private var buttonTypeById = HashMap<Int, DocumentButtonType>()

  /**
   * Grows a type's slot list by one empty button, but only when every existing button of that type
   * already holds a file. With two filled buttons a third is added; with one empty button nothing
   * happens. An empty list also passes the all() check, so the first slot gets created.
   */
  private fun addUploadButton(uploadButtonType: DocumentButtonType) {
    val list = viewModel.getUploadButtonList(uploadButtonType, buttonTypeById, uploadButtons)
    // Only add a new empty slot once every existing button holds a file
    if (list.all { it.hasFile }.not()) {
      return
    }

    // setViewId runs first so the id used as the map key is the final one.
    val uploadImageButton = UploadImageButton(this).apply {
      setViewId()
      uploadButtons.add(this)
      buttonTypeById[id] = uploadButtonType
      loadFileCallback { onUploadFileLoaded(uploadButtonType, this) }
      this@RegistrationVehicleOwnershipActivity.setDocumentUploadButtonEvent(this)
    }

    // The container must match the type, because removeUploadButtonIfEmpty picks the container
    // from the same map.
    if (uploadButtonType == DocumentButtonType.VehicleLogCard) {
      binding.vehicleLogCardImageButton.addView(uploadImageButton)
    } else {
      binding.subImageButton.addView(uploadImageButton)
    }
  }

  /**
   * Refreshes file state in the view model, drops this button if it was cleared, then makes sure a
   * trailing empty slot exists.
   */
  private fun onUploadFileLoaded(type: DocumentButtonType, btn: UploadImageButton) {
    viewModel.setButtonHasFile(type, buttonTypeById, uploadButtons)
    removeUploadButtonIfEmpty(btn, type)
    addUploadButton(type)
  }

  @SuppressLint("CheckResult") private fun setupListeners() {
    showActionBar()
    binding.apply {
      statusRadioGroup.setOnCheckedChangeListener { _, id ->
        onStatusRadioChecked(id)
      }
      // The subscription returned here is not kept.
      statusSpinner.itemSelections.subscribe { onSpinnerItemSelected(it) }
      saveButton.setOnSafeClickListener { onSaveClicked(it) }
    }
  }

  /**
   * Ids matching neither radio button are ignored.
   */
  private fun onStatusRadioChecked(id: Int) {
    when (id) {
      binding.ownedRadioBtn.id -> viewModel.selectType(VehicleOwnershipType.MINE)
      binding.rentedRadioBtn.id -> viewModel.selectType(VehicleOwnershipType.RENTAL)
    }
  }

  /**
   * index is assumed non-null; when fromSpinnerText yields null the early return leaves the
   * selection unchanged.
   */
  private fun onSpinnerItemSelected(index: Int?) {
    viewModel.run {
      selectType(VehicleOwnershipType.fromSpinnerText(spinnerList[index!!]) ?: return)
    }
  }

  /**
   * The spinner is set up before the date picker is bound to the view model's current date state.
   */
  private fun setupOriginalRegistrationDate() {
    setupStatusSpinner()
    binding.originalRegistrationDateBtn.initDatePickerComposeView(
      viewModel.originalRegistrationDateState.value,
      binding.composeView
    )
  }

  /**
   * Hands over the live button list and id map together, so both must be in sync when save is
   * tapped.
   */
  private fun onSaveClicked(it: View) {
    viewModel.uploadDocument(
      UploadVehicleOwnershipDocumentParam(
        uploadButtons,
        buttonTypeById,
        isChangeCarModel,
        fieldName
      )
    )
  }

  /**
   * Assumes the counter never emits null.
   */
  private fun onLoadingCountChanged(count: Int?) {
    showProgress(count!!)
  }

  /**
   * Keeps the button when it still has a file or is the only slot of its type, so each type keeps
   * at least one slot. Example: with three log-card slots, clearing the middle one takes it out of
   * its container, the list and the map.
   */
  private fun removeUploadButtonIfEmpty(
    btn: UploadImageButton,
    uploadButtonType: DocumentButtonType
  ) {
    if (btn.hasFile || viewModel.getUploadButtonList(uploadButtonType, buttonTypeById, uploadButtons).size == 1) {
      return
    }

    val id = btn.id
    if (buttonTypeById[id] == DocumentButtonType.VehicleLogCard) {
      binding.vehicleLogCardImageButton.removeView(btn)
    } else {
      binding.subImageButton.removeView(btn)
    }
    uploadButtons.remove(btn)
    buttonTypeById.remove(id)
  }

  /**
   * Creates one prefilled button per URL, using the editable flag from the pair, in the container
   * for the type. When editable, addUploadButton is then called; an empty URL list therefore
   * yields a single empty slot.
   */
  fun addExistingUploadButtons(
    uploadButtonType: DocumentButtonType,
    info: ImageUrlListEditablePair
  ) {
    for (url in info.imageUrlList) {
      UploadImageButton(this).apply {
        setViewId()
        uploadButtons.add(this)
        buttonTypeById[id] = uploadButtonType
        // Existing buttons only refresh state and may be removed when cleared; they never add a
        // new slot themselves.
        loadFileCallback { onExistingUploadCleared(uploadButtonType, this) }
        this@RegistrationVehicleOwnershipActivity.setDocumentUploadButtonEvent(this)
        setFileUrl(url)
        setEditable(info.isEditable)
        if (uploadButtonType == DocumentButtonType.VehicleLogCard) {
          this@RegistrationVehicleOwnershipActivity.binding.vehicleLogCardImageButton.addView(this)
        } else {
          this@RegistrationVehicleOwnershipActivity.binding.subImageButton.addView(this)
        }
      }
    }

    if (info.isEditable) {
      addUploadButton(uploadButtonType)
    }
  }

  /**
   * Unlike onUploadFileLoaded, no new empty slot is added here.
   */
  private fun onExistingUploadCleared(type: DocumentButtonType, btn: UploadImageButton) {
    viewModel.setButtonHasFile(type, buttonTypeById, uploadButtons)
    removeUploadButtonIfEmpty(btn, type)
  }

  /**
   * Entry 0 is greyed out and not selectable. The other entries use dark text, 16sp size and a 5dp
   * top margin.
   */
  private fun setupStatusSpinner() {
    binding.statusSpinner.setTitle(R.string.driverRegistrationType1Label)
    val spinnerList = viewModel.spinnerList.map { getString(it) }
    val adapter = object : ModelArrayAdapter<String>(
      this, R.layout.support_simple_spinner_dropdown_item, android.R.id.text1, spinnerList
    ) {
      override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val drop = super.getDropDownView(position, convertView, parent)
        val textView = drop.findViewById<CheckedTextView>(android.R.id.text1)
        textView.textSize = 16f
        textView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
          topMargin = 5.dp2px(context)
        }
        // The first entry acts as a hint and is shown greyed out
        if (position == 0) textView.setTextColor(ContextCompat.getColor(context, R.color.grey))
        else textView.setTextColor(ContextCompat.getColor(context, R.color.textDark))
        textView.text = getItem(position)
        return drop
      }

      override fun isEnabled(position: Int): Boolean {
        return position != 0
      }

      override fun getItemText(position: Int): String {
        // A null item shows as an empty string.
        return getItem(position) ?: ""
      }
    }
    binding.statusSpinner.adapter = adapter
  }

  /**
   * Collectors are registered before getDocumentGuide and getDocument start, so their results find
   * observers in place.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(binding.root)
    setupOriginalRegistrationDate()
    setupListeners()
    observeViewModel()
    viewModel.getDocumentGuide()
    viewModel.getDocument(isChangeCarModel, documentGuideProcessor)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Any result other than RESULT_OK is ignored.
    if (resultCode != RESULT_OK) {
      return
    }
    when (requestCode) {
      200, 201 -> {
        // The slot at currentIndex gives the document type; an out-of-range index or an unmapped
        // id returns without adding a slot.
        val viewType = buttonTypeById[uploadButtons.getOrNull(currentIndex)?.id] ?: return
        addUploadButton(viewType)
      }
      401 -> {
        // Only when the result carries EXTRA_GET_DOC set to true does this screen report OK and
        // close.
        if (data?.getBooleanExtra("EXTRA_GET_DOC", false) == true) {
          setResult(RESULT_OK)
          finish()
        }
      }
    }
  }

  /**
   * Visibility and save-state flows run only while STARTED and restart on each start. The URL
   * flows run from CREATED, and they use collect rather than collectLatest, so each emission is
   * fully processed.
   */
  private fun observeViewModel() {
    viewModel.loadingCounter.observe(this) {
      onLoadingCountChanged(it)
    }
    lifecycleScope.launch {
      repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.vehicleLogCardViewVisibility.collectLatest { visible ->
          binding.vehicleLogCardImageTitle.visibility = if (visible) View.VISIBLE else View.GONE
          binding.vehicleLogCardImageButton.visibility = if (visible) View.VISIBLE else View.GONE
        }
      }
    }
    lifecycleScope.launch {
      repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.subGroupVisibility.collectLatest { visible ->
          binding.subEnabledGroup.visibility = if (visible) View.VISIBLE else View.GONE
        }
      }
    }
    lifecycleScope.launch {
      repeatOnLifecycle(Lifecycle.State.CREATED) {
        // Each emission appends buttons for the log-card type.
        viewModel.setVehicleLogCardImageButtonUrl.collect { VehicleLogCardBinder(this@RegistrationVehicleOwnershipActivity).bind(it) }
      }
    }
    lifecycleScope.launch {
      repeatOnLifecycle(Lifecycle.State.CREATED) {
        viewModel.setSubImageButtonUrl.collect { SubBinder(this@RegistrationVehicleOwnershipActivity).bind(it) }
      }
    }
    lifecycleScope.launch {
      repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.isSaveButtonEnabled.collectLatest { SaveButtonEnabledUpdater(this@RegistrationVehicleOwnershipActivity).update(it) }
      }
    }
    lifecycleScope.launch { LifecycleLauncher8(this@RegistrationVehicleOwnershipActivity, Lifecycle.State.CREATED, this@RegistrationVehicleOwnershipActivity).start() }
    lifecycleScope.launch { LifecycleLauncher9(this@RegistrationVehicleOwnershipActivity, Lifecycle.State.STARTED, this@RegistrationVehicleOwnershipActivity).start() }
    lifecycleScope.launch {
      repeatOnLifecycle(Lifecycle.State.STARTED) {
        // Each upload emission moves on through next().
        viewModel.uploaded.collect { next() }
      }
    }
  }

  /**
   * Remarks for this field are rendered into the screen's remarks view.
   */
  override fun setDocumentRemarksView(document: DriverDocumentModel) {
    showRemarksView(document, fieldName, binding.remarksView)
  }

  companion object {
    /**
     * A null driverType is stored as 0. STEP is set only when hasSteps is true, as the caller's
     * step plus one.
     */
    fun createIntent(
      activity: BaseRegistrationActivity,
      fieldList: ArrayList<String>,
      driverType: DriverType?,
      taxiCompany: String?,
      hasSteps: Boolean,
      isChangeCarModel: Boolean,
    ): Intent {
      return Intent(
        activity,
        RegistrationVehicleOwnershipActivity::class.java
      ).apply {
        putExtra("_Register/FIELD_LIST", fieldList)
        putExtra("_Register/DRIVER_TYPE", driverType?.enum ?: 0)
        putExtra("_Register/TAXI_COMPANY", taxiCompany)
        putExtra("_Register/HAS_STEPS", hasSteps)
        putExtra("_Register/CHANGE_CAR_MODEL", isChangeCarModel)
        if (hasSteps) putExtra("_Register/STEP", activity.step + 1)
      }
    }
  }

    /**
     * repeatOnLifecycle starts the block each time the owner reaches the given state and cancels
     * it when the owner drops below that state.
     */
    private class LifecycleLauncher8(
        private val owner: LifecycleOwner,
        private val state: Lifecycle.State,
        private val activity: RegistrationVehicleOwnershipActivity
    ) {
        suspend fun start() {
            owner.lifecycle.repeatOnLifecycle(state) {
                showContactDescriptionCollector8(activity)
            }
        }
    }

    /**
     * Same pattern, running the document status collector.
     */
    private class LifecycleLauncher9(
        private val owner: LifecycleOwner,
        private val state: Lifecycle.State,
        private val activity: RegistrationVehicleOwnershipActivity
    ) {
        suspend fun start() {
            owner.lifecycle.repeatOnLifecycle(state) {
                DocumentStatusCollector(activity).collect()
            }
        }
    }

    private class DocumentStatusCollector(
        private val activity: RegistrationVehicleOwnershipActivity
    ) {
        /**
         * collectLatest drops a status update still being applied when a newer status arrives.
         */
        suspend fun collect() {
            activity.viewModel.documentStatusType.collectLatest {
                SaveButtonVisibilityUpdater(activity).update(it)
            }
        }
    }

    private class SaveButtonVisibilityUpdater(
        private val activity: RegistrationVehicleOwnershipActivity
    ) {
        /**
         * A non-editable status turns approved mode on and hides save; an editable one turns it
         * off and shows save.
         */
        fun update(state: DocumentStatus2) {
            val contentEditable = state.isContentEditable()

            activity.setDocumentApprovedMode(!contentEditable)

            activity.binding.saveButton.visibility =
                if (contentEditable) View.VISIBLE else View.GONE
        }
    }

    class VehicleLogCardBinder(
        private val activity: RegistrationVehicleOwnershipActivity
    ) {
        /**
         * Binds the pair's URLs as VehicleLogCard buttons.
         */
        fun bind(pair: ImageUrlListEditablePair) {
            activity.addExistingUploadButtons(uploadButtonType = DocumentButtonType.VehicleLogCard, info = pair)
        }
    }

    private class SubBinder(
        private val activity: RegistrationVehicleOwnershipActivity
    ) {
        /**
         * Binds the pair's URLs as Sub buttons.
         */
        fun bind(pair: ImageUrlListEditablePair) {
            activity.addExistingUploadButtons(uploadButtonType = DocumentButtonType.Sub, info = pair)
        }
    }

    private class SaveButtonEnabledUpdater(
        private val activity: RegistrationVehicleOwnershipActivity
    ) {
        /**
         * Mirrors the view model's enabled flag onto the save button.
         */
        fun update(change: Boolean) {
            activity.binding.saveButton.isEnabled = change
        }
    }

    private class PreviewImageHandler(
        private val activity: RegistrationVehicleOwnershipActivity
    ) {
        /**
         * Forwards the URL to showPreviewSampleImage.
         */
        operator fun invoke(imageUrl: String) {
            activity.showPreviewSampleImage(imageUrl)
        }
    }

    private class PreviewImageHandlerCopy(
        private val activity: RegistrationVehicleOwnershipActivity
    ) {
        /**
         * Forwards the URL to showPreviewSampleImage.
         */
        operator fun invoke(imageUrl: String) {
            activity.showPreviewSampleImage(imageUrl)
        }
    }
}
