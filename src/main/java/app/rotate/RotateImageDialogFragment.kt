/*
 * Shows a bitmap in a dialog, lets the user rotate it through RotateImageViewModel, and passes a
 * bitmap back through the listener. The constructor image is fed into the view model, and two
 * collectors on the view model's uiState drive the tooltip visibility and the picture that Glide
 * draws. Closing returns the original image, while confirming returns whatever image the state
 * holds at that moment.
 */
package app.rotate

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.binding.TooltipOverlayBinding
import app.ui.setOnSafeClickListener
import com.bumptech.glide.Glide
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import io.cyvenor.tada.driver.ui.rotate.RotateImageViewModel

class RotateImageDialogFragment(private val image: Bitmap? = null, private val listener: (Bitmap?) -> Unit = {}) :
    BaseRotateDialogFragment() {

    // Inflated on first access from layoutInflater, and NONE skips locking, so it must only be
    // touched from the main thread.
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        TooltipOverlayBinding.inflate(layoutInflater)
    }

    private val viewModel: RotateImageViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        binding.root

    // Collectors start first, then the image is seeded, then the buttons are wired.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        initViews()
        setupClickListeners()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, 2131951925)
        // Recreated by the system, the dialog has lost its image and listener, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view model lives with the fragment, not its view, so the tooltip flag is cleared
        // here.
        viewModel.setTooltipVisibilityFalse()
    }

    private fun initViews() {
        viewModel.setImage(image)
    }

    private fun setupClickListeners() {
        binding.buttonClose.setOnSafeClickListener(::onCloseClicked)
        binding.buttonRotate.setOnSafeClickListener(::onRotateClicked)
        binding.buttonConfirm.setOnSafeClickListener(::onConfirmClicked)
    }

    // Any rotation shown is ignored, because the untouched constructor image is passed back.
    private fun onCloseClicked(view: View) {
        listener(image)
        dismiss()
    }

    // Every press sends the original constructor image with the flag set, and the view model
    // builds the result from that.
    private fun onRotateClicked(view: View) {
        viewModel.setImage(image, true)
    }

    private fun onConfirmClicked(view: View) {
        // Reads the state at click time, so this can be null when no image was given.
        listener(viewModel.uiState.value.image)
        dismiss()
    }

    private fun observeViewModel() {
        // Tooltip visibility
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Visibility is written only when the boolean flips, so two visible states in a
                // row give one write.
                viewModel.uiState.mapLatest { state ->
                    state.isToolTipVisible()
                }.distinctUntilChanged().collect { visible ->
                    binding.tooltip.visibility = if (visible) View.VISIBLE else View.GONE
                }
            }
        }

        // Render current image
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Glide reloads only when the image value changes by equality.
                viewModel.uiState.mapLatest { it.image }
                    .distinctUntilChanged()
                    .collect { bmp ->
                        Glide.with(this@RotateImageDialogFragment)
                            .load(bmp)
                            .into(binding.targetImage)
                    }
            }
        }
    }
}
