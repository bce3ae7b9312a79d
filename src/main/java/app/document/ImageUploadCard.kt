/*
 * Renders a document-upload card in Compose: a localized title, an optional sample preview, and
 * one or more 96dp image slots. ImageUploadCard reads ImageUploadState and turns its
 * ImageCollection into ImageSlot calls, giving each slot delete and upload callbacks bound to that
 * slot's position, so the caller learns which index to change. ImageSlot owns per-slot UI state:
 * it fetches remote URL images through an RxJava chain tied to a LaunchedEffect keyed on the
 * source, and draws local files through MvlImage. Taps go through handleSlotClick, which asks for
 * an upload from an empty editable slot and reports the image from a filled one. Nothing here
 * changes the images itself; the caller must update state for a delete or upload to show.
 */
package app.document

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import android.view.WindowManager
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.ImageLoader
import coil.compose.AsyncImagePainter
import app.bank.display.FilePartFactory
import app.compose.util.throttleClickable
import app.compose.util.toSp
import app.designsystem.component.MvlImage
import app.theme.ColorPalette
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.awaitCancellation
import theme.getRegular
import theme.tadaTextStyle

/**
 * The index passed to onDeleteClicked and onUploadClicked is a slot position. It is 0 for Single,
 * the list position for a filled Multi slot, and the list size for the trailing empty Multi slot.
 */
@Composable
fun ImageUploadCard(
    modifier: Modifier = Modifier,
    state: ImageUploadState,
    shape: Shape = RectangleShape,
    imageLoader: ImageLoader,
    onSampleClicked: (String) -> Unit,
    onDeleteClicked: (Int) -> Unit,
    onImageClicked: (ImageSource) -> Unit,
    onUploadClicked: (Int) -> Unit,
) {
    // titleForDocumentType reads string resources, so it can only be called during composition, as
    // it is here.
    val titleText = titleForDocumentType(state.titleType)
    val sampleTitle = state.sampleType

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // An Image sample is drawn as a block above the title row, while a Label sample is drawn
        // at the end of that row (see below). Any other sampleType shows no sample at all.
        if (sampleTitle is ImageTitle.Image) {
            DocumentSampleImage(
                title = stringResource(
                    R.string.drive_support_sample_message,
                    titleForDocumentType(sampleTitle.titleType),
                ),
                imageUrl = sampleTitle.url,
            ) { url ->
                onSampleClicked.invoke(url)
            }
            Spacer(modifier = Modifier.height(24.dp))
        }
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the title all the width the label does not take, which pushes the
            // label to the trailing edge.
            Text(
                text = titleText,
                modifier = Modifier.weight(1f),
                style = tadaTextStyle.label3.getRegular().copy(
                    color = ColorPalette.gray600,
                    fontSize = 16.dp.toSp(),
                ),
            )
            if (sampleTitle is ImageTitle.Label) {
                DocumentSampleLabel(
                    imageUrl = sampleTitle.url,
                ) { url ->
                    onSampleClicked.invoke(url)
                }
            }
        }
        Spacer(modifier = Modifier.height(20.dp))
        when (val imageState = state.imageState) {
            is ImageCollection.Multi -> {
                val lastIndex = imageState.imageList.lastIndex
                imageState.imageList.forEachIndexed { index, source ->
                    ImageSlot(
                        state = state,
                        shape = shape,
                        source = source,
                        imageLoader = imageLoader,
                        onDelete = { onDeleteClicked.invoke(index) },
                        onUpload = { onUploadClicked.invoke(index) },
                        onImageClicked = onImageClicked,
                    )
                    // When editable, every filled slot gets a 16dp gap, because the empty add slot
                    // always follows. When read-only, only the last slot gets one. For example,
                    // three read-only images have no gaps between them and 16dp after the third.
                    if (state.isEditable || index == lastIndex) {
                        Spacer(modifier = Modifier.height(16.dp))
                    }
                }

                // The trailing empty slot adds a new image at index size, one past the last
                // existing image. For example, two images give index 2, and an empty list gives
                // index 0.
                if (state.isEditable) {
                    val size = imageState.imageList.size
                    ImageSlot(
                        state = state,
                        shape = shape,
                        source = null,
                        imageLoader = imageLoader,
                        onDelete = { onDeleteClicked.invoke(size) },
                        onUpload = { onUploadClicked.invoke(size) },
                        onImageClicked = onImageClicked,
                    )
                }
            }

            is ImageCollection.Single -> {
                // Single always reports index 0. A null image here renders the empty upload slot.
                ImageSlot(
                    state = state,
                    shape = shape,
                    source = imageState.image,
                    imageLoader = imageLoader,
                    onDelete = { onDeleteClicked.invoke(0) },
                    onUpload = { onUploadClicked.invoke(0) },
                    onImageClicked = onImageClicked,
                )
            }
        }
    }
}

/**
 * A null source on an editable card requests an upload. A non-null source reports itself whether
 * or not the card is editable. A null source on a read-only card does nothing, which matches the
 * missing ripple in ImageSlot.
 */
private val handleSlotClick: (ImageSource?, ImageUploadState, () -> Unit, (ImageSource) -> Unit) -> Unit = { it, state, onUpload, onImageClicked ->
    when {
        it == null && state.isEditable -> onUpload.invoke()
        it != null -> onImageClicked.invoke(it)
        else -> Unit
    }
}

/**
 * When isVisible is true, this appends the chain built by running the given builder on a fresh
 * Modifier, followed by a 1dp primaryDarker border. When it is false, it returns the receiver
 * unchanged. Passing identityModifier means only the border is added.
 */
private val borderIfVisible: Modifier.(Boolean, Modifier.() -> Modifier) -> Modifier = { isVisible, modifier ->
    if (isVisible) {
        then(modifier(Modifier).border(1.dp, ColorPalette.primaryDarker))
    } else {
        this
    }
}

/**
 * Returns its receiver unchanged, so borderIfVisible contributes nothing beyond the border.
 */
private val identityModifier: Modifier.() -> Modifier = { this }

@Composable
private fun titleForDocumentType(type: TitleType): String {
    return when (type) {
        TitleType.PoliceClearanceCertificate -> stringResource(id = R.string.police_clearance_certificate_item)

        TitleType.PoliceClearanceCertificateFront -> stringResource(
            R.string.title_front,
            stringResource(R.string.police_clearance_certificate_item),
        )

        TitleType.TransportBusinessLicenseImage -> stringResource(R.string.transport_business_license)

        TitleType.ProfilePicture -> stringResource(R.string.car_driver_info_item)
        TitleType.NationalIdFront -> stringResource(
            id = R.string.title_front,
            stringResource(R.string.national_identification_number),
        )

        TitleType.Pdvl -> stringResource(R.string.private_driving_vehicle_license)

        TitleType.PdvlFront -> stringResource(
            id = R.string.title_front,
            stringResource(id = R.string.pdvl_item),
        )

        TitleType.Tdvl -> stringResource(R.string.me_dynamic_schedule_courier_driving_license)

        TitleType.TdvlFront -> stringResource(
            id = R.string.title_front,
            stringResource(id = R.string.tdvl_item),
        )

        TitleType.TdvlBack -> stringResource(
            id = R.string.title_back,
            stringResource(id = R.string.tdvl_item),
        )

        TitleType.DrivingLicense -> stringResource(R.string.drivers_license_item)
        TitleType.CarDrivingLicenseFront -> stringResource(
            id = R.string.title_front,
            stringResource(id = R.string.driving_ricense_item),
        )

        TitleType.DrivingLicenseFront -> stringResource(
            id = R.string.title_front,
            stringResource(id = R.string.drivers_license_item),
        )

        TitleType.DrivingLicenseBack -> stringResource(
            id = R.string.title_back,
            stringResource(id = R.string.drivers_license_item),
        )

        TitleType.MotorBikeDrivingLicense -> stringResource(id = R.string.motor_bike_driving_license)
        TitleType.MotorBikeDrivingLicenseFront -> stringResource(
            id = R.string.title_front,
            stringResource(id = R.string.motor_bike_driving_license),
        )

        TitleType.VehiclePicture -> stringResource(id = R.string.vehicle_picture)
        TitleType.VehicleIdentificationCard -> stringResource(id = R.string.vehicle_identification_card)
        TitleType.RentalAgreement -> stringResource(id = R.string.rental_agreement)
        TitleType.CarPictureFront -> stringResource(
            id = R.string.title_front,
            stringResource(id = R.string.car_logo_image_item),
        )

        TitleType.VehicleLicenseDocumentFront -> stringResource(
            id = R.string.title_front,
            stringResource(id = R.string.car_vehicle_license_item),
        )

        TitleType.VehicleRegistrationDocumentFront -> stringResource(
            id = R.string.title_front,
            stringResource(id = R.string.car_registration),
        )

        // These two entries also use the front-side template, although their TitleType names carry
        // no Front suffix.
        TitleType.AuthorisationLetter -> stringResource(
            id = R.string.title_front,
            stringResource(R.string.me_dynamic_schedule_authorisation_letter),
        )

        TitleType.HireCarPermit -> stringResource(
            id = R.string.title_front,
            stringResource(id = R.string.hire_car_drivers_permit),
        )

        TitleType.FingerPrintReport -> stringResource(id = R.string.fingerprint_report_item)
        TitleType.DashCam -> stringResource(id = R.string.car_dash_cam_item)
        TitleType.ProofOfInspection -> stringResource(id = R.string.car_proof_of_inspection_item)
        TitleType.ProofOfInsurance -> stringResource(id = R.string.car_proof_of_insurance)
        // Dmv shares the car_registration string that VehicleRegistrationDocumentFront uses as its
        // base name.
        TitleType.Dmv -> stringResource(id = R.string.car_registration)
        TitleType.DriversLicenseBack -> stringResource(
            id = R.string.title_back,
            stringResource(id = R.string.car_drivers_license_item),
        )
        TitleType.DriversLicense -> stringResource(id = R.string.car_drivers_license_item)
        TitleType.CarDriversLicenseFront -> stringResource(
            id = R.string.title_front,
            stringResource(id = R.string.car_drivers_license_item),
        )
    }
}

/**
 * Draws a 96dp slot. A filled slot is clipped to the caller's shape. An empty slot is rectangular,
 * with a border and a centred plus icon. The bitmap, the loading flag and the painter state are
 * remembered per slot instance.
 */
@Composable
private fun ImageSlot(
    state: ImageUploadState,
    shape: Shape,
    source: ImageSource?,
    imageLoader: ImageLoader,
    onDelete: () -> Unit,
    onUpload: () -> Unit,
    onImageClicked: (ImageSource) -> Unit,
) {
    val context = LocalContext.current
    // Holds only the remotely fetched image. It stays null for file sources, so the content falls
    // through to MvlImage.
    var bitmap: Bitmap? by remember { mutableStateOf(null) }
    var isLoading by remember { mutableStateOf(false) }
    val hasSource = source != null
    val imageShape =
            if (hasSource) shape else RectangleShape

    val shouldShowXIcon = hasSource && state.isEditable
    val shouldDisplayBorder = !hasSource
    // Ripple is shown only when a tap does something: on a filled slot, or on an empty slot of an
    // editable card.
    val indication = if (hasSource || state.isEditable) ripple() else null
    // This interaction source is also given to the delete icon's throttleClickable, so that icon's
    // pressed state drives deleteScale.
    val deleteSource = remember { MutableInteractionSource() }
    val isDeletePressed by deleteSource.collectIsPressedAsState()

    // While pressed, the delete icon shrinks to 95% on a stiff spring and springs back to full
    // size on release.
    val deleteScale by animateFloatAsState(
        targetValue = if (isDeletePressed) .95f else 1f,
        animationSpec = spring(stiffness = 1500f),
        label = "Delete Button Scale",
    )
    // Receives each painter state that MvlImage reports for a file source.
    var cropState : AsyncImagePainter.State by remember {
        mutableStateOf(AsyncImagePainter.State.Empty)
    }

    // Remote images are fetched at screen size; local files are rendered by MvlImage below.
    LaunchedEffect(source) {
        // The effect is keyed on source, so a new source cancels the previous run, which disposes
        // its Rx subscription, and starts again. A null source just clears the bitmap.
        source?.let {
            when (it) {
                is ImageSource.UrlType -> {
                    // Clears the previous image so it is not shown while the new URL loads.
                    bitmap = null
                    // The screen's width and height are passed as the target size for the fetched
                    // image.
                    val screenSize = Point()
                    val wm =
                        context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                    wm.defaultDisplay.getSize(screenSize)
                    // Work runs on the io scheduler and results arrive on the main thread, so the
                    // Compose state writes happen there. doFinally clears isLoading on success, on
                    // error and on dispose. The error handler is empty, so a failure only hides
                    // the spinner and leaves bitmap null. A result whose value is null also leaves
                    // bitmap unchanged.
                    val disposable = FilePartFactory
                        .getImageFromUrlOrS3(it.url, screenSize.x, screenSize.y)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe {
                            isLoading = true
                        }
                        .doFinally {
                            isLoading = false
                        }
                        .subscribe({ img ->
                            img.value?.also { bmp ->
                                bitmap = bmp
                            }
                        }, { })
                    // This suspends the effect until the source changes or the slot leaves
                    // composition. The finally block then disposes the subscription, so a late
                    // result cannot write into this slot.
                    try {
                        awaitCancellation()
                    } finally {
                        disposable.dispose()
                    }
                }

                is ImageSource.FileType -> {
                    // Clearing the bitmap makes the content below fall through to MvlImage for the
                    // file.
                    bitmap = null
                }
            }
        } ?: run { bitmap = null }
    }

    Box(
        contentAlignment = Alignment.Center,
    ) {

        Box(
            modifier = Modifier
                .size(96.dp)
                .clip(imageShape)
                .throttleClickable(
                    indication = indication,
                ) {
                    handleSlotClick(
                        source,
                        state,
                        onUpload,
                        onImageClicked,
                    )
                }
                .borderIfVisible(shouldDisplayBorder, identityModifier),
            contentAlignment = Alignment.TopStart,
        ) {
            // A fetched bitmap wins. Without one, a FileType source is drawn by MvlImage, while a
            // UrlType source that is still loading or has failed draws nothing under the spinner.
            bitmap?.let {
                Image(
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.FillBounds,
                    bitmap = it.asImageBitmap(),
                    contentDescription = null,
                )
            } ?: when (source) {
                is ImageSource.FileType -> {
                    MvlImage(
                        Modifier.fillMaxSize(),
                        imageLoader,
                        context,
                        source.file,
                        ContentScale.FillBounds,
                        "File Image",
                        {
                                cropState = it
                        },
                    )

                }
                else ->{}
            }
            // An empty slot shows the plus icon centred over the bordered box.
            if (!hasSource) {
                Image(
                    modifier = Modifier
                        .align(Alignment.Center),
                    painter = painterResource(id = R.drawable.ic_plus_image),
                    contentDescription = "Plus Image",
                )
            }
        }
        // The delete badge appears only on filled slots of an editable card. It is offset 12dp
        // right and 12dp up, so it overlaps the slot's top-right corner.
        if (shouldShowXIcon) {
            Image(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .offset(12.dp, (-12).dp)
                    .scale(deleteScale)
                    .throttleClickable(interactionSource = deleteSource) {
                        onDelete.invoke()
                    },
                painter = painterResource(id = R.drawable.bg_delete),
                contentDescription = "Delete Image",
            )
        }

        // The spinner is declared last in the outer Box, so it draws on top of the image. At 80dp
        // it sits inside the 96dp slot.
        if (isLoading) {
            CircularProgressIndicator(
                modifier = Modifier.size(80.dp),
                color = ColorPalette.primary,
                strokeWidth = 10.dp,
            )
        }
    }
}
