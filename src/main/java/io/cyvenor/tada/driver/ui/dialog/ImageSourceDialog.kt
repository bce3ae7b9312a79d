/*
 * Shows a bottom sheet where the user closes it, asks for a camera photo or picks from the
 * library, each running the matching constructor callback before dismissing. onCreateDialog
 * inflates the layout, takes the sheet behavior from the root's parent and wires the buttons.
 * onStart then expands the sheet, so it depends on onCreateDialog having set the behavior first.
 */
package io.cyvenor.tada.driver.ui.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import app.ui.binding.PhotoPickerBinding
import app.ui.setOnSafeClickListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.cyvenor.tada.driver.R

/**
 * Both callbacks default to no-ops. newInstance passes them straight through, and they live only
 * in this instance, not in saved state.
 */
class ImageSourceDialog(
    private val onTakeImageFromCamera: () -> Unit = {},
    private val onSelectImage: () -> Unit = {}
) : BottomSheetDialogFragment() {

    private lateinit var binding:  PhotoPickerBinding
    // Assigned in onCreateDialog. Reading it before then, as onStart does, would throw an
    // uninitialized-property error.
    private lateinit var behavior: BottomSheetBehavior<View>

    // Binding Actions
    private fun setupClickListeners() {
        binding.apply {
            closeButton.setOnSafeClickListener   { onCloseClicked(it) }
            takePhotoButton.setOnSafeClickListener { onTakePhotoClicked(it) }
            chooseLibraryButton.setOnSafeClickListener { onChooseLibraryClicked(it) }
        }
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    // The callback runs before dismiss, so it fires while the fragment is still attached.
    private fun onTakePhotoClicked(view: View) {
        onTakeImageFromCamera.invoke()
        dismiss()
    }

    private fun onChooseLibraryClicked(view: View) {
        onSelectImage.invoke()
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
        // Recreated by the system, the sheet has lost its callbacks, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    @SuppressLint("CheckResult")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super<BottomSheetDialogFragment>.onCreateDialog(savedInstanceState) as BottomSheetDialog).also {
            binding  = PhotoPickerBinding.inflate(LayoutInflater.from(context))
            it.setContentView(binding.root)

            (binding.root.parent as View).run {
                behavior = BottomSheetBehavior.from(this)
            }
            setupClickListeners()
        }
    }

    override fun onStart() {
        super.onStart()
        // Expanding on every start opens the sheet fully instead of at its peek height.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    companion object {
        fun newInstance(
            onTakeImageFromCamera: () -> Unit,
            onSelectImage: () -> Unit
        ) : ImageSourceDialog {

            return ImageSourceDialog(onTakeImageFromCamera, onSelectImage)
        }
    }
}
