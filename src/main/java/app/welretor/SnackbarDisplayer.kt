/*
 * Shows a fixed pet-hide success message at the top, horizontally centered, over the binding root
 * with a custom background.
 */
package app.welretor

import android.view.Gravity
import androidx.lifecycle.lifecycleScope
import app.messageview.CustomToast
import app.messageview.MessageViewMetadata

internal suspend fun WelreTorBottomSheet.SnackbarDisplayer() {
    // Nothing is shown when make returns null.
    CustomToast.make(
        lifecycleScope,
        binding.root,
        getString(R.string.service_preference_message_pet_hide_success),
        2L,
        Gravity.TOP or Gravity.CENTER_HORIZONTAL,
        contentsMetadata = MessageViewMetadata(
            background = R.drawable.r_4dp_text_primary
        )
    )?.show()
}
