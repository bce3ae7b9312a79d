/*
 * Runs the screen where a driver confirms one step of a delivery ride (pickup, drop-off or return)
 * for the DeliveryRideModel passed in the launching intent. onCreate stores that ride in
 * deliveryRide, wires the buttons and subscribes to the two view models; each fresh ride or status
 * result then calls updateDeliveryUi, which shows the form sections that belong to the current
 * phase. The next button follows the phase: pickup can show a signature prompt and then goes
 * either to a payment screen, an authorization-hold fragment or a direct pickup call; drop-off
 * submits the finish with photos and an optional signature; return uploads the photos after an
 * optional price prompt. Photos from the camera or gallery are routed by the shared flags
 * isDialogImageTarget and selectedImageIndex, either to an open popup (the price popup first, then
 * the pickup popup) or to the activity's own image list. Most successful server results send the
 * driver back to DeliveryActivity through openDeliveryHome.
 */
package io.cyvenor.tada.driver.ui.delivery

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import zalrelor.ui.DeliveryAuthorizationHoldFragment
import zalrelor.ui.DeliveryAuthorizationHoldListener
import zalrelor.ui.AuthorizationResult
import com.prisania.easiway.ewsharedlibrary.Models.Params.DeliveryFailParam
import com.prisania.easiway.ewsharedlibrary.Models.Params.PaymentMethods
import com.google.gson.Gson
import attachment.AddButtonItem
import attachment.ImageAttachmentAdapter
import attachment.AttachmentItem
import attachment.LocalFileImageAttachmentItem
import attachment.UrlImageAttachmentItem
import app.models.Currency
import app.ui.binding.DropOffBinding
import app.ui.applyBold
import app.ui.hide
import app.ui.logException
import app.ui.setOnSafeClickListener
import app.ui.show
import app.ui.showIf
import app.ui.toCurrency
import app.ui.toSecondIncludeString
import app.compose.util.PriceFormatter
import app.driver.api.observeAsync
import io.cyvenor.tada.driver.model.DeliveryPhase
import io.cyvenor.tada.driver.model.DeliverySize
import io.cyvenor.tada.driver.model.DeliveryStatus
import io.cyvenor.tada.driver.model.PriceType
import io.cyvenor.tada.driver.model.RideChatModel
import io.cyvenor.tada.driver.model.param.DeliveryUpdatePriceDto
import io.cyvenor.tada.driver.model.param.DeliveryUpdateStatusParam
import io.cyvenor.tada.driver.model.param.UpdateDeliveryMoldParam
import io.cyvenor.tada.driver.model.response.Delivery
import io.cyvenor.tada.driver.model.response.DeliveryConfigResponse
import io.cyvenor.tada.driver.model.response.DeliveryLocationResponse
import io.cyvenor.tada.driver.model.response.DeliveryMold
import io.cyvenor.tada.driver.model.response.DeliveryRideModel
import io.cyvenor.tada.driver.model.response.DeliverySizeAndCount
import io.cyvenor.tada.driver.model.response.Price
import io.cyvenor.tada.driver.model.response.RideModel
import io.cyvenor.tada.driver.model.response.toNameAddressString
import io.cyvenor.tada.driver.model.ui.TextViewMetadata
import io.cyvenor.tada.driver.ui.chat.ChatActivity
import io.cyvenor.tada.driver.ui.component.MvlKeyInText
import io.cyvenor.tada.driver.ui.delivery.support.DeliverySupportActivity
import io.cyvenor.tada.driver.ui.dialog.AlertMessageDialog
import io.cyvenor.tada.driver.ui.dialog.BaseDialog
import io.cyvenor.tada.driver.ui.dialog.ConfirmDialog
import io.cyvenor.tada.driver.ui.dialog.ImageViewerDialog
import io.cyvenor.tada.driver.ui.dialog.InfoDialog
import io.cyvenor.tada.driver.ui.dialog.SignatureDialog
import io.cyvenor.tada.driver.ui.driving.DrivingViewModel
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.launch
import app.models2.toNameAddressString; import io.cyvenor.tada.driver.model.response.toNameAddressString
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import app.delivery.pickup.PriceAdjustPopup
import app.delivery.pickup.DeliveryConfirmAdapter
import app.delivery.pickup.DeliveryItemCheckListener
import app.delivery.pickup.LocalImageClickListener
import app.delivery.pickup.DeliveryPickupConfirmPopup
import app.delivery.pickup.DeliveryConfirmFormViewModel
import timber.log.Timber
import app.bank.display.PreferenceStore
import app.bank.display.FilePartFactory
import app.bank.display.PermissionRequester

/**
 * Also receives results from the price-adjust popup (onAdjustPriceConfirm), the authorization-hold
 * fragment (closeAuthorizationHoldFragment) and the per-location pickup popup (the check, photo
 * and delete callbacks).
 */
class DeliveryConfirmFormActivity : DeliveryConfirmFormHiltActivity(), PriceAdjustPopup.OnAdjustPriceConfirmListener,
    DeliveryAuthorizationHoldListener,
    DeliveryPickupConfirmPopup.PickupConfirmListener {

    /**
     * Each update or fetch started here reports back through a stream subscribed in
     * observeViewModel rather than through a return value.
     */
    val mainViewModel: DeliveryViewModel by viewModels()
    /**
     * Used only for chat here: connecting in onResume and driving the new-message dot on the
     * message button.
     */
    private val chatViewModel: DrivingViewModel by viewModels()

    /**
     * Not synchronised, so it must only be read on the main thread; onCreate's setContentView is
     * the first read and inflates the layout.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        DropOffBinding.inflate(layoutInflater)
    }
    /**
     * Neither field is assigned in this class; priceFormatter must be set before updateDeliveryUi,
     * the price popup or the return-price prompt formats an amount, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var preference: PreferenceStore
    lateinit var priceFormatter: PriceFormatter

    /**
     * Null when the launching intent carries no ride model; it serves as the fallback ride for
     * chat and as the ride id passed to the payment screens.
     */
    val rideModel by lazy { intent.getParcelableExtra<RideModel>(EXTRA_RIDE_MODEL) }
    /**
     * Evaluated once, on first read: if deliveryRide is null at that moment the list stays null,
     * and a later replacement of deliveryRide is not reflected here. The pickup callbacks mutate
     * these Delivery objects in place, and submitPickupAction and confirmPickup read those marks
     * back.
     */
    private val deliveries: List<Delivery>? by lazy {
        getSelectedDeliveryLocation()?.deliveries
    }

    /**
     * Seeded from the intent in onCreate and replaced by ride observers; all selection helpers
     * read the first entry of its deliverySelected or deliveryLocationSelected lists.
     */
    var deliveryRide: DeliveryRideModel? = null

    // Hides the previously shown dialog when it is replaced
    private var currentDialog: BaseDialog? = null
        set(value) {
            // The old dialog is hidden before the new value is stored, so assigning null just
            // hides the current one.
            field?.hide()
            field = value
        }
    /**
     * The most recent popup opened from the location list; it receives dialog-targeted photos only
     * while adjustPriceDialog is null.
     */
    private var pickupDialog: DeliveryPickupConfirmPopup? = null
    /**
     * Photo list for drop-off and return; its local files are what gets uploaded, and it can also
     * contain an AddButtonItem tile that is not a photo.
     */
    private val imageAdapter = ImageAttachmentAdapter()
    /**
     * Index of the tile last tapped, read against whichever list isDialogImageTarget points to; it
     * is saved and restored across recreation.
     */
    private var selectedImageIndex = 0
    private val locationAdapter by lazy { DeliveryConfirmAdapter(this) }
    /**
     * Checked before pickupDialog everywhere a popup is the photo target, so while this is
     * non-null it takes those photos.
     */
    var adjustPriceDialog: PriceAdjustPopup? = null
    /**
     * True when the last photo tap came from a popup, false when it came from the activity's own
     * image list.
     */
    private var isDialogImageTarget = false


    /**
     * Read fresh on each access; while the config is null every signature and photo-required check
     * below comes out false.
     */
    private val cachedDeliveryConfig: DeliveryConfigResponse?
        get() = mainViewModel.getCacheDeliveryConfig()


    /**
     * The lint suppression covers the ignored Disposable returned by subscribe on the COD input
     * below.
     */
    @SuppressLint("CheckResult")
    private fun setupClickListeners() {
        binding.nextButton.setOnSafeClickListener {
            // Without a ride or a selected delivery the tap does nothing.
            val deliveryRideModel = deliveryRide ?: return@setOnSafeClickListener
            val deliverySelected = getSelectedDelivery() ?: return@setOnSafeClickListener

            when (deliveryRideModel.deliveryPhase) {
                DeliveryPhase.PICKUP -> {
                    val mold = deliverySelected.mold
                    // Without a parcel mold every delivery at the location must have been marked
                    // picked up or failed; deliveries being null skips this check because
                    // anyFailed is then null.
                    if (mold == null) {
                        val anyFailed = deliveries?.any { it.pickupLocationCheck == null }
                        if (anyFailed == true) {
                            AlertMessageDialog(
                                this,
                                getString(R.string.delivery_is_required),
                                onCancelActionListener = {},
                                onConfirmActionListener = {},
                                okActionBtnText = getString(R.string.ok),
                                isCancelable = true
                            ).show()
                            return@setOnSafeClickListener
                        }
                    }
                    // Confirming and skipping the signature both end in submitPickupAction with
                    // the same mold; only the signature file differs.
                    confirmSignatureIfNeeded(
                        region = deliveryRideModel.rideDetail.region,
                        priority = deliverySelected.priority,
                        confirmListener = { signatureBitmap ->
                            onSignatureConfirmed(mold, signatureBitmap)
                        },
                        skipListener = {
                            skipSignature(mold)
                        }
                    )
                }

                DeliveryPhase.DROPOFF -> {
                    // Drop-off uses the same signature rule, then finishes the selected delivery
                    // with or without the drawn signature.
                    confirmSignatureIfNeeded(
                        region = deliveryRideModel.rideDetail.region,
                        priority = deliverySelected.priority,
                        confirmListener = { signatureBitmap ->
                            onPickupSignatureConfirmed(signatureBitmap)
                        },
                        skipListener = {
                            skipPickupSignature()
                        }
                    )
                }

                DeliveryPhase.RETURN -> {
                    // Return sends two lists: bodyList holds form fields and multiBodyList holds
                    // the file parts; both go to updateDeliveryListReturn.
                    val deliveryList = deliveries ?: return@setOnSafeClickListener
                    val ids = deliveryList.map { it.id }
                    val bodyList = arrayListOf<MultipartBody.Part>()
                    val multiBodyList = arrayListOf<MultipartBody.Part>()

                    // Ids are sent as one comma-joined field, for example deliveries 5 and 9 give
                    // "5,9".
                    bodyList.add(MultipartBody.Part.createFormData("idList", ids.joinToString(",")))

                    // Each local photo adds one file part under "imagesDone" and one
                    // "imagesDone[]" placeholder field, so two photos give two file parts and a
                    // bodyList of three entries including idList.
                    imageAdapter.getLocalImageFiles().forEach { returnImageFile ->
                        val filePart = FilePartFactory.prepareFilePart(returnImageFile, "imagesDone")
                        multiBodyList.add(filePart)

                        bodyList.add(
                            MultipartBody.Part.createFormData("imagesDone[]", "newfile")
                        )
                    }

                    val returnPrice = getSelectedDeliveryLocation()?.pricePromptReturnForSender
                    // A positive return price needs the driver's confirmation first, and
                    // cancelling sends nothing; a null or 0.0 price uploads at once.
                    if (returnPrice != null && returnPrice.value > 0.0) {
                        AlertMessageDialog(
                            this,
                            getString(
                                R.string.update_return_price_confirm,
                                returnPrice.toSecondIncludeString(priceFormatter)
                            ),
                            onCancelActionListener = { ignoreReturnDialogConfirm() },
                            onConfirmActionListener = { confirmReturnPriceUpdate(bodyList, multiBodyList) },
                            okActionBtnText = getString(R.string.ok),
                            isCancelable = true
                        ).show()
                    } else {
                        mainViewModel.updateDeliveryListReturn(bodyList, multiBodyList)
                    }
                }

                else -> {}
            }
        }
        binding.callButton.setOnSafeClickListener {
            callCustomer()
        }
        binding.msgBtn.setOnSafeClickListener {
            // Prefers the ride detail from the current delivery ride and falls back to the
            // intent's ride model; with neither, nothing opens.
            val ride = deliveryRide?.rideDetail ?: rideModel
            if (ride != null) {
                openChat(RideChatModel.fromRide(ride))
            }
        }
        binding.laterButton.setOnSafeClickListener {
            onLaterClick()
        }
        binding.failedButton.setOnSafeClickListener {
            onFailOrCancelClick()
        }
        binding.helpBtn.setOnSafeClickListener {
            onHelpClick()
        }
        // Every change to the COD input replaces codAmount; the subscription is not stored.
        binding.codKeyInText.doubleChanges().subscribe {
            codAmount = it
        }
        binding.adjustPriceButton.setOnSafeClickListener {
            onAddInfoClicked()
        }
    }

    private fun ignoreReturnDialogConfirm() { }
    /**
     * Same upload as the no-prompt return path, run only after the price prompt is accepted.
     */
    private fun confirmReturnPriceUpdate(
        bodyList: ArrayList<MultipartBody.Part>,
        multiBodyList: ArrayList<MultipartBody.Part>
    ) {
        mainViewModel.updateDeliveryListReturn(bodyList, multiBodyList)
    }

    private fun onSignatureConfirmed(mold: DeliveryMold?, signatureBitmap: Bitmap) {
        submitPickupAction(mold, signatureBitmap)
    }

    private fun skipSignature(mold: DeliveryMold?) {
        submitPickupAction(mold)
    }

    private fun onPickupSignatureConfirmed(signatureBitmap: Bitmap) {
        submitDropOff(signatureBitmap)
    }

    private fun skipPickupSignature() {
        submitDropOff()
    }

    /**
     * The signature bitmap is written to a file named "signatureTemp" before sending; the
     * receiver's pay-on-finish value goes along and may be null.
     */
    private fun submitDropOff(signatureBitmap: Bitmap? = null) {
        val delivery = getSelectedDelivery() ?: return
        mainViewModel.finishDropOffAction(
            delivery,
            signatureBitmap?.let { FilePartFactory.convertBitmapToFile(it, this, "signatureTemp") },
            imageAdapter.getLocalImageFiles(),
            getPromptPayOnFinishForReceiver()?.value
        )
    }

    /**
     * The signature file is stored on pickupViewModel before any branch, so it is in place
     * whichever route follows, and it is cleared when no signature was drawn.
     */
    private fun submitPickupAction(mold: DeliveryMold?, signatureBitmap: Bitmap? = null) {
        pickupViewModel.signatureFile =
            signatureBitmap?.let { FilePartFactory.convertBitmapToFile(it, this, "signatureTemp") }
        // Sums what the senders still owe, counting a null price as 0; for example 2.5 and null
        // give 2.5, which takes the payment route, while all zeros go straight to
        // confirmPickup(true).
        val totalPaymentForSender = deliveries?.sumOf { it.pricePaymentForSender?.value ?: 0.0 } ?: 0.0
        if (totalPaymentForSender > 0.0) {
            val checkedDeliveries = deliveries?.filter { it.pickupLocationCheck == true }
            // Without a mold, deliveries marked failed are reported together before any payment;
            // the second argument is true when no delivery was picked up.
            if (mold == null) {
                val failedDeliveries = deliveries?.filter { it.pickupLocationCheck == false }
                if (!failedDeliveries.isNullOrEmpty()) {
                    // Reason types are mapped only for deliveries that have a reason, and details
                    // only where the text is not blank; a delivery 7 with reason (3, "") gives
                    // reasonById {7=3} and no detail entry.
                    val failReasonTypes = failedDeliveries
                        .filter { it.pickupLocationCancelReason != null }
                        .associate { it.id to it.pickupLocationCancelReason?.first }
                    val failReasonDetails = failedDeliveries
                        .filter { !it.pickupLocationCancelReason?.second.isNullOrBlank() }
                        .associate { it.id to (it.pickupLocationCancelReason?.second ?: "") }
                    val failParam = DeliveryFailParam(
                        deliveryIdList = ArrayList(failedDeliveries.map { it.id }),
                        reasonById = failReasonTypes,
                        reasonDetailById = failReasonDetails
                    )
                    mainViewModel.failDeliveryList(failParam, checkedDeliveries.isNullOrEmpty())
                }
            }
            // Only the first checked delivery decides between the hold fragment and the payment
            // screen, but all checked ids are passed on.
            if (!checkedDeliveries.isNullOrEmpty()) {
                val delivery = checkedDeliveries.firstOrNull()
                val isAuthorizationHold = delivery.isAuthorizationHoldPayment()
                // The hold route needs both a positive pay-on-pickup amount and a sender method
                // from isAuthorizationHoldPayment; a null delivery or null price counts as 0 and
                // goes to the payment screen.
                if ((delivery?.pricePromptPayOnPickupForSender?.value ?: 0.0) > 0.0 && isAuthorizationHold) {
                    binding.fragmentContainerView.show()
                    supportFragmentManager.commit {
                        setCustomAnimations(2130771983, 0, 0, 2130771984)
                        replace(
                            binding.fragmentContainerView.id,
                            DeliveryAuthorizationHoldFragment.newInstance(
                                rideModel?.id,
                                checkedDeliveries.map { it.id }.toTypedArray()
                            )
                        )
                        // The fragment goes on the back stack; closeAuthorizationHoldFragment pops
                        // it and hides the container again.
                        addToBackStack(null)
                    }
                } else {
                    // A RESULT_OK from this screen comes back as REQUEST_PICKUP_PAYMENT and runs
                    // confirmPickup(false).
                    startActivityForResult(
                        DeliveryPickUpPaymentActivity.createIntent(
                            this,
                            rideModel?.id,
                            checkedDeliveries.toTypedArray()
                        ),
                        REQUEST_PICKUP_PAYMENT
                    )
                }
            }
        } else {
            // Nothing to pay, so pickup is confirmed directly and failed deliveries are sent with
            // it.
            confirmPickup(true)
        }
    }

    /**
     * failable decides whether deliveries marked false are sent as failures; the payment-screen
     * and hold-fragment returns pass false, so only the checked deliveries go.
     */
    private fun confirmPickup(failable: Boolean) {
        val delivery = getSelectedDelivery() ?: return
        val model = rideModel ?: return
        val deliveryList = deliveries ?: return
        val mold = delivery.mold
        // An uncast mold first posts the parcel counts and stops; the mold response observer
        // re-renders the form, and pickup happens on a later tap.
        if (mold != null && !mold.castDone) {
            // Each field's text is parsed as an Int, with blank or non-numeric text counting as 0;
            // for example "2" and "" give small 2 and medium 0.
            val sizeAndCounts = arrayListOf(
                DeliverySizeAndCount("small", binding.smallKeyIn.text.toIntOrNull() ?: 0),
                DeliverySizeAndCount("medium", binding.mediumKeyIn.text.toIntOrNull() ?: 0),
                DeliverySizeAndCount("large", binding.largeKeyIn.text.toIntOrNull() ?: 0),
                DeliverySizeAndCount("extra", binding.extraKeyIn.text.toIntOrNull() ?: 0)
            )
            if (sizeAndCounts.isNotEmpty()) {
                mainViewModel.updateDeliveryMold(delivery.id, UpdateDeliveryMoldParam(sizeAndCounts))
            }
            return
        }
        // Deliveries still null, with no decision, are in neither list.
        val pickedUpDeliveries = deliveryList.filter { it.pickupLocationCheck == true }
        val failedDeliveries = if (failable) {
            deliveryList.filter { it.pickupLocationCheck == false }
        } else {
            emptyList()
        }
        pickupViewModel.deliveryFailOrPickUp(pickedUpDeliveries, failedDeliveries, true, model)
    }

    // Payment methods that are charged through an authorization hold
    private fun Delivery?.isAuthorizationHoldPayment(): Boolean {
        // A null receiver passes null to fromValue; the result is compared against these five
        // methods.
        return PaymentMethods.fromValue(this?.senderPaymentMethod) in listOf(
            PaymentMethods.CREDITCARD,
            PaymentMethods.CORPORATE_CARD,
            PaymentMethods.ABAPAY,
            PaymentMethods.CORPORATE,
            PaymentMethods.DELIVERY
        )
    }

    private fun confirmSignatureIfNeeded(
        region: String?,
        priority: Int,
        confirmListener: (Bitmap) -> Unit,
        skipListener: () -> Unit
    ) {
        // Signatures are offered only when the region maps to true and the priority is in the
        // available list; a region "A" mapped to true with priority 2 in [1, 2] opens the dialog.
        val isSignatureAvailable =
            cachedDeliveryConfig?.signatureAvailableRegion?.get(region) == true &&
                cachedDeliveryConfig?.signatureAvailablePriority?.any { it == priority } == true
        if (isSignatureAvailable) {
            // The needed maps are checked separately, so a signature can be offered without being
            // required.
            val isSignatureRequired =
                cachedDeliveryConfig?.signatureNeededRegion?.get(region) == true &&
                    cachedDeliveryConfig?.signatureNeededPriority?.any { it == priority } == true
            SignatureDialog.newInstance(
                isSignatureRequired,
                { bitmap -> confirmListener(bitmap) },
                { skipListener() }
            ).show(supportFragmentManager, null)
        } else {
            // No signature offered, so the skip path runs at once.
            skipListener()
        }
    }

    private fun callCustomer() {
        val userFromPhone = getSelectedDelivery()?.userFromInfo?.phone
        val userToPhone = getSelectedDelivery()?.userToInfo?.phone
        val userToSecondaryPhone = getSelectedDelivery()?.userToSecondaryInfo?.phone
        // When either the sender or the receiver phone is missing, the number follows the phase:
        // sender for pickup and return, receiver for drop-off, and nothing is dialled when that
        // number is blank or the phase is another one.
        if (userFromPhone.isNullOrBlank() || userToPhone.isNullOrBlank()) {
            // no need to chose
            val number = when (deliveryRide?.deliveryPhase) {
                DeliveryPhase.PICKUP, DeliveryPhase.RETURN -> userFromPhone
                DeliveryPhase.DROPOFF -> userToPhone
                else -> null
            }
            number?.let { callPhone(it) }
        } else {
            // choose which phoneNumber to call
            val choiceList = arrayListOf(
                PhoneOption.PrimaryPhoneOption(userFromPhone),
                PhoneOption.SecondaryPhoneOption(userToPhone),
                PhoneOption.TertiaryPhoneOption(userToSecondaryPhone)
            ).filter { !it.phoneNumber.isNullOrBlank() }
            // Only non-blank numbers become options; the pick is handled by the listener set in
            // onAttachFragment.
            val phoneChooseDialog = PhoneChooserDialog.newInstance(choiceList)
            if (phoneChooseDialog != null) {
                phoneChooseDialog.show(supportFragmentManager, null)
            }
        }
    }

    private fun openChat(rideChatInfoModel: RideChatModel) {
        if (rideChatInfoModel.chatUrl.isNullOrBlank()) {
            // With no chat URL the ride's URL is fetched once per ride id, and the fetch observer
            // opens the chat when the response arrives.
            if (!ChatActivity.hasChatUrlFetched(rideChatInfoModel.id)) {
                mainViewModel.fetchChatUrl(rideChatInfoModel.id)
            } else {
                // The two-argument openChat is given a lambda that calls callCustomer.
                openChat(rideChatInfoModel) {
                    callCustomer()
                }
            }
        } else {
            openChat(rideChatInfoModel) {
                callCustomer()
            }
        }
    }


    private fun onLaterClick() {
        val model = deliveryRide ?: return
        // Uses the first selected delivery; a ride without a selection does nothing.
        val deliverySelected = model.deliverySelected ?: return
        val selectedDelivery = deliverySelected.first()

        // Pickup has its own message, and every other phase, return included, uses the drop-off
        // message.
        val dialogMessage = when (model.deliveryPhase) {
            DeliveryPhase.PICKUP -> getString(R.string.delivery_pickup)
            else -> getString(R.string.delivery_dropoff)
        }
        val confirmText = getString(2131886320)
        val cancelText = getString(2131886268)
        InfoDialog(
            this,
            dialogMessage,
            cancelButtonText = cancelText,
            confirmButtonText = confirmText,
            confirmOnClick = {
                updateStatusForLater(model, selectedDelivery)
            },
        ).show()
    }

    private fun onHelpClick() {
        startActivity(DeliverySupportActivity.createIntent(this))
    }


    /**
     * The mode is taken from the failed button's label, which updateDeliveryUi sets to the
     * trouble-shooting text only in the return phase; every other phase sends FAIL.
     */
    private fun onFailOrCancelClick() {
        startActivity(DeliveryCancelOrFailActivity.createIntentFail(
            this,
            if (binding.failedButton.text.toString() == getString(R.string.delivery_manage_trouble_shooting)) {
                DeliveryCancelOrFailActivity.CancelMode.TROUBLE_SHOOTING
            } else {
                DeliveryCancelOrFailActivity.CancelMode.FAIL
            },
            deliveryRide,
            rideModel
        ))
    }

    private fun onAddInfoClicked() {
        // The popup opens only when both the delivery-fee and parcel prices exist and a delivery
        // is selected.
        val deliveryPrice = getDeliveryPromptPayPrice() ?: return
        val parcelPrice = getParcelPromptPayOnFinishFor() ?: return

        getSelectedDelivery() ?: return
        val dialog = PriceAdjustPopup.builder()
            .deliveryPrice(deliveryPrice)
            .parcelPrice(parcelPrice)
            .onAdjustPriceConfirmListener(this)
            .setOnImageAttachmentItemClickListener { i: Int, item: AttachmentItem ->
                isDialogImageTarget = true
                selectedImageIndex = i
                showImageItem(item)
            }
            .setOnAddImageAttachmentItemClickListener { i: Int ->
                isDialogImageTarget = true
                selectedImageIndex = i
                openCameraOrRequestPermission()
            }
            .build()
        dialog.showAt(priceFormatter, binding.root)
        // Kept so picked photos and activity results can reach this popup; its confirm comes back
        // to onAdjustPriceConfirm.
        adjustPriceDialog = dialog
    }

    private var codAmount: Double? = null

    // how much delivery ride cost
    private fun getDeliveryPromptPayPrice(): Price? {
        return getSelectedDelivery()?.priceDeliveryPromptPayOnFinishForReceiver
    }

    /**
     * The amount the receiver pays on finish; drop-off shows it as the amount to collect and sends
     * its value when finishing.
     */
    private fun getPromptPayOnFinishForReceiver(): Price? {
        return getSelectedDelivery()?.pricePromptPayOnFinishForReceiver
    }

    /**
     * Parcel part of the receiver's payment, handed to the price popup beside the delivery fee.
     */
    private fun getParcelPromptPayOnFinishFor(): Price? {
        return getSelectedDelivery()?.priceParcelPromptPayOnFinishForReceiver
    }

    private fun getSelectedDelivery(): Delivery? {
        // Null when no ride is loaded or the selection list is empty.
        return deliveryRide?.deliverySelected?.firstOrNull()
    }

    private fun getSelectedDeliveryLocation(): DeliveryLocationResponse? {
        return deliveryRide?.deliveryLocationSelected?.firstOrNull()
    }


    /**
     * Holds pickup state for this screen: fail reasons, signature file, loading counter and the
     * pickup and status results.
     */
    val pickupViewModel: DeliveryConfirmFormViewModel by viewModels()


    /**
     * Drop-off amount styling; boldReturnPriceFormat below does the same for the return amount.
     */
    private fun boldPriceFormat(p1: CharSequence): CharSequence {
        return p1.applyBold()
    }

    private fun boldReturnPriceFormat(p1: CharSequence): CharSequence {
        return p1.applyBold()
    }

    private fun initAvailableFailReasons() {
        // Fills availableFailReason from the current ride; the pickup popup reads it when built,
        // so it runs in onCreate after deliveryRide is read.
        pickupViewModel.initAvailableFailReason(deliveryRide)
    }

    // Listener implementations
    override fun onDeliveryPickupConfirmCancelReason(
        position: Int,
        delivery: Delivery?,
        isCheck: Boolean,
        cancelReason: Pair<Int, String>?
    ) {
        // The matching delivery is marked in place and in the adapter row; next is enabled only
        // when every delivery has a non-null mark, so with three deliveries and two marked it
        // stays disabled.
        var allConditionsMet = false
        deliveries?.let { list ->
            list.firstOrNull { it.id == delivery?.id }?.apply {
                pickupLocationCheck = isCheck
                // The pair's first value is the reason type and the second the detail text, as
                // submitPickupAction maps them for failDeliveryList.
                pickupLocationCancelReason = cancelReason
                locationAdapter.updateData(
                    position = position,
                    isCheck = isCheck,
                    cancelReason = cancelReason
                )
            }
            // Check the conditions again after updating
            allConditionsMet = deliveries?.all { delivery ->
                delivery.pickupLocationCheck != null
            } == true
        }
        // Update the UI based on whether all conditions are met
        binding.nextButton.isEnabled = allConditionsMet
    }

    override fun onDeliveryPickupConfirmPhoto(
        position: Int,
        delivery: Delivery?,
        isCheck: Boolean,
        photoList: List<File>
    ) {
        // Same rule as the cancel-reason callback, but it stores the photos taken for that
        // delivery.
        var allConditionsMet = false
        deliveries?.let { list ->
            list.firstOrNull { it.id == delivery?.id }?.apply {
                pickupLocationCheck = isCheck
                pickupLocationPhotoList = photoList
                locationAdapter.updateData(
                    position = position,
                    isCheck = isCheck,
                    photoList = photoList
                )
            }
            // Check the conditions again after updating
            allConditionsMet = deliveries?.all { delivery ->
                delivery.pickupLocationCheck != null
            } == true
        }
        // Update the UI based on whether all conditions are met
        binding.nextButton.isEnabled = allConditionsMet
    }



    override fun onDeleteInfoListener(position: Int, delivery: Delivery?) {
        // Clearing all three fields returns the delivery to undecided, so next is disabled again.
        var allConditionsMet = false
        deliveries?.let { list ->
            list.firstOrNull { it.id == delivery?.id }?.apply {
                pickupLocationCheck = null
                pickupLocationPhotoList = null
                pickupLocationCancelReason = null
                locationAdapter.updateData(
                    position = position,
                    isCheck = null
                )
            }
            // Check the conditions again after updating
            allConditionsMet = deliveries?.all { delivery ->
                delivery.pickupLocationCheck != null
            } == true
        }
        // Update the UI based on whether all conditions are met
        binding.nextButton.isEnabled = allConditionsMet
    }

    private fun loadLocationImages(deliveryLocationResponse : DeliveryLocationResponse){
        // Collects the finish or return image URLs of every delivery at the location into one
        // list, so [a, b] and [c] give three tiles, replacing the current contents.
        val imageUrls = deliveryLocationResponse
            .deliveries
            .filter { it.imagesFinishOrReturnFullPath != null }
            .mapNotNull { it.imagesFinishOrReturnFullPath }
            .flatten()
            .map { UrlImageAttachmentItem(it) }
        imageAdapter.refreshAll(imageUrls)
    }

    private fun loadFinishImages(delivery: Delivery) {
        // A null image list leaves the current tiles as they are.
        delivery.imagesFinishOrReturnFullPath?.let { images ->
            val finishImages = images.map { UrlImageAttachmentItem(it) }
            imageAdapter.refreshAll(finishImages)
        }
    }



    /**
     * Called again by many observers; in drop-off each call with the default true replaces the
     * photo list with the server's finish images when those exist, and passing false keeps the
     * current list.
     */
    fun updateDeliveryUi(needInitImageView: Boolean = true) {
        val model = deliveryRide ?: return
        // The message button is shown only for direct rides with a chat URL on either ride model.
        val isShowMsgBtn = model.isDirect &&
            (model.rideDetail.chatUrl != null || rideModel?.chatUrl != null)

        binding.msgBtn.showIf(isShowMsgBtn)
        binding.destinationTitleText.text =
            context.getString(R.string.destination_parcel_id, getSelectedDelivery()?.parcelId ?: "")
        binding.destinationAddressText.text = when (model.deliveryPhase) {
            DeliveryPhase.PICKUP, DeliveryPhase.RETURN -> {
                // Pickup and return prefer the location's name and address and fall back to the
                // delivery's from-location when that text is blank.
                getSelectedDeliveryLocation()?.location.toNameAddressString()
                    .takeIf { it.isNotBlank() }
                    ?: getSelectedDelivery()?.locationFrom.toNameAddressString()
            }
            else -> getSelectedDelivery()?.locationTo.toNameAddressString()
        }

        // An uncast mold asks the driver to pick parcels; location mode lists the combined sizes;
        // otherwise one parcel of the delivery's size, and an unknown size gives null.
        val parcelText = when {
            getSelectedDelivery()?.mold?.castDone?.not() == true -> context.getString(R.string.select_parcel)
            model.useDeliveryLocation -> {
                getSelectedDeliveryLocation()?.combineDeliverySize(context)
            }
            else -> DeliverySize.fromValue(getSelectedDelivery()?.size ?: "")?.let {
                context.getString(R.string.parcel_count, "1", context.getString(it.strRes))
            }
        }
        // A null or blank text leaves the previous parcel line in place.
        parcelText?.let {
            if (it.isNotBlank()) {
                binding.destinationParcelsText.text = context.getString(R.string.destination_parcel, it)
            }
        }

        binding.destinationParcelItemTypesText.apply {
            val delivery = getSelectedDelivery()
            if (delivery?.tagging != null) {
                // Item types are shown only after the tag list has loaded; that load triggers
                // another updateDeliveryUi through its observer.
                val deliveryTagList = mainViewModel.getDeliveryTagResponse().value
                if (deliveryTagList != null) {
                    visibility = View.VISIBLE
                    text =
                        "${getString(R.string.delivery_parcel_item_type)} : ${delivery.toParcelItemTypeList(deliveryTagList)}"
                } else {
                    visibility = View.GONE
                }
            } else {
                visibility = View.GONE
            }
        }


        when (model.deliveryPhase) {
            DeliveryPhase.PICKUP -> {
                binding.dropOffFormLayout.hide()
                binding.locationFormLayout.hide()
                binding.noteInfoLayout.hide()
                binding.pickupFormLayout.hide()
                binding.nextButton.text = getString(R.string.delivery_make_a_pickup)

                binding.adjustPriceButton.hide()
                val pkg = getSelectedDelivery()?.mold
                // The count form appears only for an uncast mold; each field starts from the
                // mold's current count.
                if (pkg?.castDone == false) {
                    binding.pickupFormLayout.show()

                    binding.smallKeyIn.setCurrencyLabel("PKG")
                    // minimum count = 0
                    binding.smallKeyIn.text = (pkg.smallCount?.count ?: 0).toString()

                    binding.mediumKeyIn.setCurrencyLabel("PKG")
                    binding.mediumKeyIn.text = (pkg.mediumCount?.count ?: 0).toString()

                    binding.largeKeyIn.setCurrencyLabel("PKG")
                    binding.largeKeyIn.text = (pkg.largeCount?.count ?: 0).toString()

                    binding.extraKeyIn.setCurrencyLabel("PKG")
                    binding.extraKeyIn.text = (pkg.extraCount?.count ?: 0).toString()

                    // The COD field's label takes the code of the parcel price's currency, with
                    // Currency.USD passed to toCurrency.
                    val currency = pkg.estimatedTotalPriceParcel.currency.toCurrency(Currency.USD)
                    val codKeyInText: MvlKeyInText = binding.codKeyInText
                    codKeyInText.setCurrencyLabel(currency.code)
                    codKeyInText.labelMetadata =
                        TextViewMetadata(
                            text = getString(R.string.collect_amount),
                            textSize = 18f,
                            textColor = R.color.grey_300,
                            bold = true
                        )
                } else if (model.useDeliveryLocation) {
                    showLocationFormOnly()
                    setupLocationList(model)
                    binding.nextButton.text = getString(R.string.delivery_next)
                    binding.nextButton.isEnabled = deliveries?.all { delivery ->
                        delivery.pickupLocationCheck != null
                    } == true
                    binding.locationFormTitleText.text = getString(
                        R.string.delivery_location_select_id, deliveries?.size.toString())
                }
            }

            DeliveryPhase.DROPOFF -> {
                binding.pickupFormLayout.hide()
                binding.dropOffFormLayout.show()
                binding.locationFormLayout.hide()
                // The note section is shown only when the delivery has a comment for the driver.
                binding.noteInfoLayout.showIf(
                    !getSelectedDelivery()?.commentToDriver.isNullOrBlank(),
                    onShow = { showCommentToDriver() }
                )
                // Price adjust is offered only when the sender owes nothing on pickup; a null
                // price counts as 0, so 0.0 shows the button and 1.5 hides it.
                binding.adjustPriceButton.showIf(
                    (getSelectedDelivery()?.pricePromptPayOnPickupForSender?.value ?: 0.0) <= 0.0
                )

                // finish button
                setupParcelImageList(model)
                binding.nextButton.text = getString(R.string.delivery_finish)

                //load finish images
                if (needInitImageView) getSelectedDelivery()?.let { loadFinishImages(it) }


                // An unknown or missing currency name falls back to KHR.
                val currency: Currency =
                    Currency.fromName(getPromptPayOnFinishForReceiver()?.currency) ?: Currency.KHR
                binding.toCollectTitle.text = getString(R.string.delivery_to_collect)
                binding.toCollectAmountText.text = getPromptPayOnFinishForReceiver()?.let {
                    priceFormatter.applyPriceFormat(
                        price = it.value,
                        currency = currency
                    ) { p1 ->
                        boldPriceFormat(p1)
                    }
                }

                val deliveryCurrency: Currency =
                    Currency.fromName(getDeliveryPromptPayPrice()?.currency) ?: Currency.KHR
                // The fee line is shown only for a non-null, non-zero fee; otherwise the elvis
                // hides it.
                getDeliveryPromptPayPrice()?.value?.takeIf { it != 0.0 }?.let {
                    binding.includingDeliveryFee.show()
                    binding.includingDeliveryFee.text = getString(
                        R.string.including_delivery_fee, priceFormatter.applyPriceFormat(
                            price = it,
                            currency = deliveryCurrency
                        )
                    )
                } ?: binding.includingDeliveryFee.hide()
            }

            DeliveryPhase.RETURN -> {
                binding.pickupFormLayout.hide()
                binding.locationFormLayout.hide()
                binding.noteInfoLayout.hide()
                // Return cannot be postponed, so the later button is hidden.
                binding.laterButton.hide()
                binding.includingDeliveryFee.hide()
                binding.adjustPriceButton.hide()

                binding.dropOffFormLayout.show()


                getSelectedDeliveryLocation()?.let { loadLocationImages(it) }

                binding.failedButton.apply {
                    // This label is what onFailOrCancelClick compares to choose trouble-shooting
                    // mode.
                    text = getString(R.string.delivery_manage_trouble_shooting)
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18F)
                }

                val returnPrice = getSelectedDeliveryLocation()?.pricePromptReturnForSender
                binding.toCollectTitle.text =
                    getString(R.string.delivery_manage_amount_to_receive)
                // The return amount falls back to KHR when its currency name is unknown.
                val returnCurrency: Currency =
                    Currency.fromName(returnPrice?.currency) ?: Currency.KHR
                binding.toCollectAmountText.text = returnPrice?.let {
                    priceFormatter.applyPriceFormat(
                        price = it.value,
                        currency = returnCurrency
                    ) { p1 ->
                        boldReturnPriceFormat(p1)
                    }
                }

                binding.nextButton.text = getString(R.string.complete)
                setupParcelImageList(model)
            }

            else -> {}
        }
    }

    private fun updateStatusForLater(model: DeliveryRideModel, delivery: Delivery) {
        // In location mode, pickup and return update every delivery at the first selected location
        // in one call; other cases update only the given delivery.
        when {
            model.useDeliveryLocation && model.deliveryPhase == DeliveryPhase.PICKUP -> {
                val status = DeliveryStatus.PICKUP_ASSIGNED.status
                val ids = model.deliveryLocationSelected?.firstOrNull()?.deliveries?.map { it.id }
                    ?.let { ArrayList(it) }

                val deliveryUpdateStatus = DeliveryUpdateStatusParam(
                    model.rideId,
                    status,
                    0,
                    ids
                )
                mainViewModel.updateDeliveryListStatus(deliveryUpdateStatus)
            }

            model.useDeliveryLocation && model.deliveryPhase == DeliveryPhase.RETURN -> {
                val status = DeliveryStatus.RETURN_STARTED.status
                val ids = model.deliveryLocationSelected?.firstOrNull()?.deliveries?.map { it.id }
                    ?.let { ArrayList(it) }
                val deliveryUpdateStatus = DeliveryUpdateStatusParam(
                    model.rideId,
                    status,
                    0,
                    ids
                )
                mainViewModel.updateDeliveryListStatus(deliveryUpdateStatus)
            }

            else -> {
                val status = when (model.deliveryPhase) {
                    DeliveryPhase.PICKUP -> DeliveryStatus.PICKUP_ASSIGNED.status
                    DeliveryPhase.RETURN -> DeliveryStatus.RETURN_STARTED.status
                    DeliveryPhase.DROPOFF -> DeliveryStatus.DROPOFF_STARTED.status
                    else -> -1
                }
                val deliveryUpdateStatus = DeliveryUpdateStatusParam(
                    model.rideId,
                    status,
                    null
                )
                mainViewModel.updateStatus(delivery.id, deliveryUpdateStatus)
            }
        }
    }

    /**
     * Used only for the location-list pickup: destination details, call buttons and the other
     * forms are hidden.
     */
    private fun showLocationFormOnly() {
        binding.helpBtn.hide()
        binding.destinationInfoLayout.hide()
        binding.destinationInfoDivider.hide()
        binding.buttonInfoLayout.hide()
        binding.buttonDivider.hide()
        binding.pickupFormLayout.hide()
        binding.dropOffFormLayout.hide()
        binding.locationFormLayout.show()
    }

    private fun showCommentToDriver() {
        binding.noteContentText.text = getSelectedDelivery()?.commentToDriver
    }

    private fun onParcelImageItemClick(position: Int, item: AttachmentItem) {
        // Taps on the activity's own list clear the popup target flag.
        isDialogImageTarget = false
        selectedImageIndex = position
        showImageItem(item)
    }

    /**
     * The adapter can hold an AddButtonItem tile, so a count above 1 is taken as at least
     * one real photo. The same rule runs again on every item change.
     */
    private fun setupParcelImageList(deliveryRide: DeliveryRideModel) {
        // isRequired is worked out once per call and captured by the listener, so a config change
        // takes effect only on the next updateDeliveryUi.
        val config = cachedDeliveryConfig
        val isRequired = config?.isPhotoNeeded2(deliveryRide) ?: false
        binding.nextButton.isEnabled = if (!isRequired) {
            true
        } else {
            // With photos required, only the add tile gives a count of 1 and keeps next disabled;
            // one photo makes 2 and enables it.
            imageAdapter.itemCount > 1
        }
        binding.parcelImageList.apply {
            imageAdapter.setOnImageAttachmentItemClickListener(::onParcelImageItemClick)
            imageAdapter.setOnAddImageAttachmentItemClickListener { i: Int ->
                isDialogImageTarget = false
                selectedImageIndex = i
                openCameraOrRequestPermission()
            }

            imageAdapter.setOnItemChangedListener {
                binding.nextButton.isEnabled = if (!isRequired) {
                    true
                } else {
                    imageAdapter.itemCount > 1
                }
            }
            adapter = imageAdapter
        }
    }


    private fun setupLocationList(deliveryRide: DeliveryRideModel) {
        binding.locationFormRecyclerView.apply {
            // Each row tap builds a new popup for that delivery, with its own photo requirement,
            // and its results come back through the pickup callbacks above.
            locationAdapter.onSelectItemListener = DeliveryItemCheckListener { index, delivery, checked ->
                val config = cachedDeliveryConfig
                val isRequired = config?.isPhotoNeeded2(deliveryRide, delivery) ?: false
                val dialog = DeliveryPickupConfirmPopup.builder()
                    .position(index)
                    .delivery(delivery)
                    .isCheck(checked)
                    .isPhotoNeeded(isRequired)
                    .onDeliveryPickupConfirmListener(this@DeliveryConfirmFormActivity)
                    .setOnImageAttachmentItemClickListener { i: Int, item: AttachmentItem ->
                        isDialogImageTarget = true
                        selectedImageIndex = i
                        showImageItem(item)
                    }
                    .setOnAddImageAttachmentItemClickListener { i: Int ->
                        isDialogImageTarget = true
                        selectedImageIndex = i
                        openCameraOrRequestPermission()
                    }
                    .setAvailableFailReason(pickupViewModel.availableFailReason.value ?: listOf())
                    .build()
                dialog.showAt(binding.root)
                pickupDialog = dialog
            }
            locationAdapter.onPhotoItemClickedListener = LocalImageClickListener {
                showImageItem(LocalFileImageAttachmentItem(it))
            }
            // The tag list may still be null here; a later tag response calls updateDeliveryUi,
            // which sets it again.
            locationAdapter.setParcelItemTypeList(mainViewModel.getDeliveryTagResponse().value)
            adapter = locationAdapter
            // Rows come from the first selected location's deliveries, the same list that
            // deliveries wraps.
            locationAdapter.setData(getSelectedDeliveryLocation()?.deliveries)
        }
    }

    private fun DeliveryConfigResponse.isPhotoNeeded2(
        deliveryRide: DeliveryRideModel,
        selectedItem: Delivery? = null
    ): Boolean {
        // Without an explicit delivery, location mode uses the first delivery of the first
        // location, otherwise the first selected delivery.
        val delivery = selectedItem ?: run {
            if (deliveryRide.useDeliveryLocation) {
                deliveryRide.deliveryLocationSelected?.firstOrNull()?.deliveries?.firstOrNull()
            } else {
                deliveryRide.deliverySelected?.firstOrNull()
            }
        }

        // Both the region and the priority must match; a null delivery gives a null priority,
        // which matches no entry, so the result is false.
        return photoNeededRegion?.get(deliveryRide.rideDetail.region) == true &&
            photoNeededPriority?.any { it == delivery?.priority } == true
    }

    fun setNewMessageDot(hasNewMessage: Boolean) {
        // Several streams write this dot, and the last one to emit decides it.
        binding.msgBtn.displayDot = hasNewMessage
    }

    //region Select Image
    private val imagePickerLauncher: ActivityResultLauncher<PickVisualMediaRequest> =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) {
            onGalleryImagePicked(it)
        }

    /**
     * Set before the capture chooser opens and read back when the REQUEST_TAKE_PICTURE result
     * arrives.
     */
    private var cameraPhotoFile: File? = null

    private fun openCameraOrRequestPermission() {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Without the camera permission only the request is made; the driver has to tap add
            // again after granting it.
            PermissionRequester.reqPermission(
                this,
                Manifest.permission.CAMERA
            )
        } else {
            val tempFile = FilePartFactory.createTempJpgFile()
            // The URI comes from FileProvider using the authority in R.string.file_provider, so
            // the camera app can write into the temp file.
            val uri = FileProvider.getUriForFile(
                this,
                getString(R.string.file_provider),
                tempFile
            )
            cameraPhotoFile = tempFile
            // Shows the choice between camera and gallery; gallery picks return through
            // imagePickerLauncher.
            FilePartFactory.showGetImageMethodDialog(
                this,
                uri,
                imagePickerLauncher
            )
        }
    }

    private fun showImageItem(item: AttachmentItem) {
        // Only local files and URL images open the viewer; an add tile or any other item is
        // ignored.
        when (item) {
            is LocalFileImageAttachmentItem -> {
                ImageViewerDialog(
                    this,
                    filePath = item.file.absoluteFile.absolutePath,
                ).show(supportFragmentManager, null)
            }

            is UrlImageAttachmentItem -> {
                ImageViewerDialog(
                    this,
                    imageUrl = item.imageUrl,
                ).show(supportFragmentManager, null)
            }

            else -> {}
        }
    }

    private fun onGalleryImagePicked(it: Uri?) {
        if (it != null) {
            try {
                val tempFile = FilePartFactory.createTempJpgFile()
                // The picked image is decoded and re-saved as a JPEG at quality 100 into a new
                // temp file, so both lists receive a local file; any failure is logged and nothing
                // is added.
                val bitmap: Bitmap =
                    contentResolver.openInputStream(it).use { input -> BitmapFactory.decodeStream(input) }
                FileOutputStream(tempFile).use { stream ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                }

                // Same routing as camera results: the price popup first, then the pickup popup,
                // else the activity's list.
                if (isDialogImageTarget) {
                    val adjustDialog = adjustPriceDialog
                    if (adjustDialog != null) {
                        adjustDialog.addLocalImageFile(tempFile)
                    } else {
                        pickupDialog?.addLocalImageFile(tempFile)
                    }
                } else {
                    imageAdapter.add(LocalFileImageAttachmentItem(tempFile))
                }
            } catch (e: Exception) {
                logException(e)
            }
        }
    }
    //endregion

    private fun setupScreenOptions() {
        showActionBar()
        keepScreenOn()
    }

    private fun observeViewModel() {
        pickupViewModel.loadingCounter.observe(this) {
            // The loading counter is expected never to emit null.
            showProgress(it!!)
        }
        mainViewModel.getDeliveryTagResponse().observe(this) {
            updateDeliveryUi()
        }
        mainViewModel.getFailDeliveryListResponse().observeAsync(
            lifecycleOwner = this,
            isNavigate = true,
            onNavigate = {
                openDeliveryHome()
            }
        )
        mainViewModel.updateDeliveryListReturn.observeAsync(
            lifecycleOwner = this,
            isNavigate = true,
            onNavigate = {
                openDeliveryHome()
            }
        )
        mainViewModel.getUpdateDeliveryStatusResult().observeAsync(
            lifecycleOwner = this,
            isNavigate = true,
            onSuccess = {
                openDeliveryHome()
            }
        )
        mainViewModel.getFetchDeliveryRideTrigger().observeAsync(
            lifecycleOwner = this,
            isNavigate = true,
            onNavigate = {
                openDeliveryHome()
            }
        )
        // A ride without a phase is not stored, but the UI is refreshed either way.
        mainViewModel.getCurrentDeliveryRide().observeAsync(
            lifecycleOwner = this,
            isNavigate = true,
            onNavigate = {
                if (it?.deliveryPhase != null) {
                    deliveryRide = it
                }
                updateDeliveryUi()
            }
        )
        // A finished mold pickup opens the payment screen for the deliveries currently marked
        // picked up.
        pickupViewModel.deliveryMoldPickupWithFileResponse.observeAsync(
            lifecycleOwner = this,
            isNavigate = false,
            onData = {
                startActivityForResult(
                    DeliveryPickUpPaymentActivity.createIntent(
                        this,
                        rideModel?.id,
                        deliveries?.filter { it.pickupLocationCheck == true }?.toTypedArray()
                    ),
                    REQUEST_PICKUP_PAYMENT)
            }
        )
        mainViewModel.getUpdateDeliveryMoldResponse().observeAsync(
            lifecycleOwner = this,
            isNavigate = true,
            onNavigate = {
                updateDeliveryUi()
            }
        )
        // After a price update the ride is requested again by its id.
        mainViewModel.getDeliveryUpdatePriceWithFileResponse().observeAsync(
            lifecycleOwner = this,
            isNavigate = true,
            onSuccess = {
                deliveryRide?.let { mainViewModel.getDeliveryRide(it.rideId) }
            }
        )
        // Unlike the current-ride observer, this replaces deliveryRide without checking the phase.
        mainViewModel.getFetchCurrentDeliveryRide().observeAsync(
            lifecycleOwner = this,
            isNavigate = true,
            onData = {
                this.deliveryRide = it
                updateDeliveryUi()
            }
        )
        mainViewModel.getFetchChatUrlResponse().observeAsync(
            lifecycleOwner = this,
            isNavigate = false,
            onData = {
                val chatRideModel = it.value?.rideDetail
                if (chatRideModel != null) {
                    openChat(RideChatModel.fromRide(chatRideModel)) {
                        callCustomer()
                    }
                }
            }
        )

        chatViewModel.hasNewMessage.observeAsync(
            lifecycleOwner = this,
            isNavigate = false,
            onData = {
                setNewMessageDot(it)
            }
        )
        mainViewModel.sendBirdMessage.observeAsync(
            lifecycleOwner = this,
            isNavigate = false,
            onData = { setNewMessageDot(it.sendbirdMessage.isNotBlank()) }
        )
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                chatViewModel.newChatMessages.collect(::setNewMessageDot)
            }
        }
        // Two observers share this result: this one re-renders the form and the one below handles
        // the outcome through DeliveryFailOrPickUpObserver.
        pickupViewModel.deliveryFailOrPickUpResponse.observeAsync(
            lifecycleOwner = this,
            isNavigate = false,
            onData = {
                updateDeliveryUi()
            }
        )
        pickupViewModel.deliveryFailOrPickUpResponse.observe(this, DeliveryFailOrPickUpObserver(false, this, emptyArray(), this))

        // On success this activity is started again in drop-off with a copy of the ride, without
        // clearing the task; a missing ride or ride model skips the launch.
        pickupViewModel.updateRideStatusResponse.observeAsync(
            lifecycleOwner = this,
            isNavigate = false,
            onSuccess = {
                startActivity(
                    createIntent(
                        this,
                        deliveryRide = this.deliveryRide?.copy(isPickupPhase = false, isDropoffPhase = true) ?: return@observeAsync,
                        rideModel = rideModel ?: return@observeAsync,
                        clear = false
                    )
                )
            }
        )
        // Flows here are collected only while the activity is at least STARTED and restart on each
        // return to that state.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                pickupViewModel.updateRideStatusEvent.collect {
                    updateDeliveryUi()
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                mainViewModel.navigateToDelivery.collect {
                    openDeliveryHome()
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                mainViewModel.navigateToDeliverySelectPayment.collect {
                    startActivity(DeliverySelectPaymentActivity.createIntent(this@DeliveryConfirmFormActivity, it))
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                CreateChatDialogCollector()
            }
        }
    }

    /**
     * Chooser dialogs get their click listener on attach, which also covers dialogs restored after
     * recreation.
     */
    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        when (fragment) {
            is PhoneChooserDialog -> {
                fragment.onItemClickListener = PhoneChooserDialog.OnItemClickListener {
                    callPhone(it)
                }
            }
        }
    }

    override fun closeAuthorizationHoldFragment(result: AuthorizationResult) {
        // Undoes what submitPickupAction set up: the container is hidden and the hold fragment
        // popped.
        binding.fragmentContainerView.hide()
        supportFragmentManager.popBackStack()
        when (result) {
            // A successful hold confirms pickup without sending failures; cancelling asks first
            // and then goes home, and fallback goes home at once.
            AuthorizationResult.PickUpSuccess -> confirmPickup(false)
            AuthorizationResult.CancelDeliveryRide -> {
                ConfirmDialog(
                    this,
                    getString(2131888753),
                    getString(2131886707),
                    negativeListener = {},
                    positiveListener = { openDeliveryHome() }
                ).show()
            }
            AuthorizationResult.FallbackPayment -> openDeliveryHome()
        }
    }

    companion object {
        private const val EXTRA_RIDE_MODEL = "EXTRA_RIDE_MODEL"
        private const val EXTRA_DELIVERY_RIDE = "EXTRA_DELIVERY_RIDE"
        private const val EXTRA_SELECTED_IMAGE_ATTACHMENT_POSITION = "EXTRA_SELECTED_IMAGE_ATTACHMENT_POSITION"
        private const val REQUEST_SHOW_IMAGE = 100
        private const val REQUEST_PICKUP_PAYMENT = 102
        private const val REQUEST_TAKE_PICTURE = 201

        /**
         * With clear set, the flags start a fresh task holding only this screen.
         */
        fun createIntent(
            context: Context,
            deliveryRide: DeliveryRideModel,
            rideModel: RideModel,
            clear: Boolean
        ): Intent {
            return Intent(context, DeliveryConfirmFormActivity::class.java).apply {
                putExtra(EXTRA_RIDE_MODEL, rideModel)
                putExtra(EXTRA_DELIVERY_RIDE, deliveryRide)
                if (clear) {
                    addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TASK or
                                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                Intent.FLAG_ACTIVITY_NEW_TASK
                    )
                }
            }
        }
    }

    override fun onAdjustPriceConfirm(
        keyInPrice: Double,
        deliveryPrice: Price,
        parcelPrice: Price,
        isDirectlyPaidSelected: Boolean,
        priceProofImageFiles: List<File>
    ) {
        val selectedDelivery = getSelectedDelivery() ?: return
        val fileList = arrayListOf<MultipartBody.Part>()
        val multiBodyList = arrayListOf<MultipartBody.Part>()

        // Directly paid sends only the prepaid type; otherwise the keyed-in amount and the parcel
        // price's currency go with the paying type, for example 12.0 in that currency.
        val data = if (isDirectlyPaidSelected) DeliveryUpdatePriceDto(
            priceParcelType = PriceType.RECEIVER_PREPAID.id
        )
        else DeliveryUpdatePriceDto(
            priceParcel = keyInPrice,
            priceParcelCurrency = parcelPrice.currency,
            priceParcelType = PriceType.RECEIVER_PAYING.id
        )

        val payload = Gson().toJson(data)
        // The DTO is serialised with Gson and sent as a JSON part named "body".
        val body = RequestBody.create("application/json".toMediaTypeOrNull(), payload)

        // Add body part to fileList
        fileList.add(
            MultipartBody.Part.createFormData("body", null, body)
        )

        // Proof photos follow the return upload pattern: one "imagesProof" file part plus one
        // "imagesProof[]" placeholder field for each file.
        priceProofImageFiles.forEach { imageFile ->

            val filePart = FilePartFactory.prepareFilePart(imageFile, "imagesProof")

            multiBodyList.add(filePart)

            fileList.add(
                MultipartBody.Part.createFormData("imagesProof[]", "newfile")
            )
        }
        mainViewModel.deliveryUpdatePriceWithFile(
            selectedDelivery.id,
            fileList,
            multiBodyList
        )
    }

    private fun openDeliveryHome() {
        startActivity(DeliveryActivity.createIntent(this, true))
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is set first so the binding exists before listeners and observers touch it;
        // onCreate does not call updateDeliveryUi itself, so the first render comes from the
        // observers.
        setContentView(binding.root)
        deliveryRide = intent.getParcelableExtra(EXTRA_DELIVERY_RIDE)
        // The config is requested here only for drop-off; other phases read the cached config as
        // it stands.
        if (deliveryRide?.deliveryPhase == DeliveryPhase.DROPOFF) {
            mainViewModel.getDeliveryConfig()
        }

        // Needs deliveryRide, so it runs after the intent extra is read.
        initAvailableFailReasons()

        setupScreenOptions()
        setupClickListeners()
        observeViewModel()
        mainViewModel.fetchDeliveryParcelType()
    }

    override fun onResume() {
        super.onResume()
        // Only direct rides connect to chat, preferring the intent's ride URL, and this runs again
        // on every resume.
        if (deliveryRide?.isDirect == true) {
            val chatUrl = rideModel?.chatUrl ?: deliveryRide?.rideDetail?.chatUrl
            if (chatUrl != null) {
                chatViewModel.connectChatServer(chatUrl)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored for all request codes.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            REQUEST_SHOW_IMAGE -> {
                // The tapped tile is resolved again in the list it came from: an add tile opens
                // the camera, anything else opens the viewer.
                if (isDialogImageTarget) {
                    val adjustDialog = adjustPriceDialog
                    if (adjustDialog != null) {
                        try {
                            if (adjustDialog.isAddImageButton(selectedImageIndex)) {
                                openCameraOrRequestPermission()
                            } else {
                                showImageItem(adjustDialog.getImageItem(selectedImageIndex))
                            }
                        } catch (e: ArrayIndexOutOfBoundsException) {
                            // Out-of-range indexes into the popup lists are logged instead of
                            // crashing.
                            Timber.e(e, "price proof image is out of index. current index: $selectedImageIndex")
                        }
                    } else {
                        try {
                            val dialogReason = pickupDialog
                            if (dialogReason != null) {
                                if (dialogReason.isAddImageButton(selectedImageIndex)) {
                                    openCameraOrRequestPermission()
                                } else {
                                    showImageItem(dialogReason.getImageItem(selectedImageIndex))
                                }
                            }
                        } catch (e: ArrayIndexOutOfBoundsException) {
                            Timber.e(e, "image is out of index. current index: $selectedImageIndex")
                        }
                    }
                } else {
                    val adapter = imageAdapter
                    val imageCount = adapter.itemCount
                    // For the activity's list the index is bounds-checked, so a stale index does
                    // nothing.
                    if (selectedImageIndex in 0 until imageCount) {
                        val item = adapter.getItem(selectedImageIndex)
                        if (item is AddButtonItem) {
                            openCameraOrRequestPermission()
                        } else {
                            showImageItem(item)
                        }
                    }
                }
            }

            REQUEST_PICKUP_PAYMENT -> {
                // A completed payment confirms pickup without sending failed deliveries.
                confirmPickup(false)
            }

            REQUEST_TAKE_PICTURE -> {
                // Without a stored camera file there is nothing to add.
                val cameraFile = cameraPhotoFile ?: return
                try {
                    if (isDialogImageTarget) {
                        val adjustDialog = adjustPriceDialog
                        if (adjustDialog != null) {
                            adjustDialog.addLocalImageFile(cameraFile)
                        } else {
                            pickupDialog?.addLocalImageFile(cameraFile)
                        }
                    } else {
                        imageAdapter.add(LocalFileImageAttachmentItem(cameraFile))
                    }
                } catch (e: Exception) {
                    logException(e)
                }
            }
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Only the tapped index survives recreation; isDialogImageTarget and cameraPhotoFile start
        // again at their defaults.
        selectedImageIndex =
            savedInstanceState.getInt(EXTRA_SELECTED_IMAGE_ATTACHMENT_POSITION, 0)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(EXTRA_SELECTED_IMAGE_ATTACHMENT_POSITION, selectedImageIndex)
    }
}
