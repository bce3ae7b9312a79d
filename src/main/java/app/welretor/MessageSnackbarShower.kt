/*
 * Shows message as a toast over the binding root; nothing appears when make returns null.
 */
package app.welretor

import androidx.lifecycle.lifecycleScope
import app.messageview.CustomToast

internal suspend fun WelreTorBottomSheet.MessageSnackbarShower(message: String) {
    CustomToast.make(
        lifecycleScope,
        binding.root,
        message
    )?.show()
}
