/*
 * Gives typed access to the views of an inflated profile picture crop screen. These are two
 * overlay views, a zoomable photo view, a confirm button and image, a progress bar, a description
 * text and an included toolbar. inflate builds the tree from a layout resource and passes its root
 * to bind, which resolves each required child by id in a fixed order and throws at the first one
 * absent. Two fields, rootView and wrapper, hold the same top-level layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.albinmathew.photocrop.cropoverlay.CropOverlayView;
import com.albinmathew.photocrop.photoview.PhotoView;

import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.component.MvlPrimaryButton;
import io.cyvenor.tada.driver.util.camera.CircleOverlayView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/*on below line we are creating a class for profile picture binding and implementing
 * view binding with it.*/
public final class ProfilePictureCropBinding implements ViewBinding {
    /*on below line we are creating a variable for our
     * profile picture root layout,confirm picture button,confirm
     * picture image,our picture image,text view and toolbar.*/
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * CircleOverlayView and CropOverlayView are separate widget types from different packages, and
     * bind requires an instance of each.
     */
    @NonNull
    public final CircleOverlayView circleOverlay;

    @NonNull
    public final MvlPrimaryButton confirmPictureBtn;

    @NonNull
    public final ImageView confirmProfilePictureImg;

    @NonNull
    public final CropOverlayView cropOverlay;

    /**
     * Typed as the library's PhotoView, so a plain ImageView under this id would fail the cast in
     * bind.
     */
    @NonNull
    public final PhotoView customProfilePictureImg;

    @NonNull
    public final TextView descCustomImage;

    @NonNull
    public final ToolbarBinding includeToolbar;

    @NonNull
    public final ProgressBar progress;

    /**
     * Not looked up by id: bind fills it with the root view itself, so it is always the same
     * object that getRoot returns.
     */
    @NonNull
    public final ConstraintLayout wrapper;

    /*on below line we are creating a constructor for
     * profile picture binding and initializing all root variable*/
    private ProfilePictureCropBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull CircleOverlayView circleOverlay,
            @NonNull MvlPrimaryButton confirmPictureBtn,
            @NonNull ImageView confirmProfilePictureImg,
            @NonNull CropOverlayView cropOverlay,
            @NonNull PhotoView customProfilePictureImg,
            @NonNull TextView descCustomImage,
            @NonNull ToolbarBinding includeToolbar,
            @NonNull ProgressBar progress,
            @NonNull ConstraintLayout wrapper) {
        this.rootView = rootView;
        this.circleOverlay = circleOverlay;
        this.confirmPictureBtn = confirmPictureBtn;
        this.confirmProfilePictureImg = confirmProfilePictureImg;
        this.cropOverlay = cropOverlay;
        this.customProfilePictureImg = customProfilePictureImg;
        this.descCustomImage = descCustomImage;
        this.includeToolbar = includeToolbar;
        this.progress = progress;
        this.wrapper = wrapper;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfilePictureCropBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfilePictureCropBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is never attached during inflation; if attachToParent is true it is added
        // afterwards, which needs a non-null parent.
        View root = inflater.inflate(2131558443, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfilePictureCropBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Each lookup stores its id first, so when one comes back null the break leaves id
            // naming that view; for example, a layout lacking crop_overlay reports crop_overlay
            // even if later views are missing too.
            id = R.id.circle_overlay;
            CircleOverlayView circleOverlay = (CircleOverlayView) ViewBindings.findChildViewById(rootView, id);
            if (circleOverlay == null) {
                break missingId;
            }

            id = R.id.confirm_picture_btn;
            MvlPrimaryButton confirmPictureBtn = (MvlPrimaryButton) ViewBindings.findChildViewById(rootView, id);
            if (confirmPictureBtn == null) {
                break missingId;
            }

            id = R.id.confirm_profile_picture_img;
            ImageView confirmProfilePictureImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (confirmProfilePictureImg == null) {
                break missingId;
            }

            id = R.id.crop_overlay;
            CropOverlayView cropOverlay = (CropOverlayView) ViewBindings.findChildViewById(rootView, id);
            if (cropOverlay == null) {
                break missingId;
            }

            id = R.id.custom_profile_picture_img;
            PhotoView customProfilePictureImg = (PhotoView) ViewBindings.findChildViewById(rootView, id);
            if (customProfilePictureImg == null) {
                break missingId;
            }

            id = R.id.desc_custom_image;
            TextView descCustomImage = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (descCustomImage == null) {
                break missingId;
            }

            id = R.id.include_toolbar;
            // The include is fetched as a plain View and then wrapped, so its root must satisfy
            // ToolbarBinding.bind, which casts it to Toolbar.
            View includeToolbar = ViewBindings.findChildViewById(rootView, id);
            if (includeToolbar == null) {
                break missingId;
            }
            ToolbarBinding binding_includeToolbar = ToolbarBinding.bind(includeToolbar);

            id = R.id.progress;
            ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            // Needs no null check since the root was passed in non-null; this can only fail with a
            // ClassCastException when the root is not a ConstraintLayout.
            ConstraintLayout wrapper = (ConstraintLayout) rootView;

            // The root is passed twice, once as rootView and once as wrapper.
            return new ProfilePictureCropBinding((ConstraintLayout) rootView, circleOverlay,
                    confirmPictureBtn, confirmProfilePictureImg, cropOverlay, customProfilePictureImg,
                    descCustomImage, binding_includeToolbar, progress, wrapper);
        }
        // The numeric id is turned into its resource name, so the message names the missing view
        // rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
