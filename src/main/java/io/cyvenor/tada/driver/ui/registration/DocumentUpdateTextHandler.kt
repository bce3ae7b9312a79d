/*
 * When the flag is true, replaces the description layout's contents with a single text view set up
 * for document updates.
 */
package io.cyvenor.tada.driver.ui.registration

import android.widget.TextView
import app.bank.display.setDocumentUpdateText

class DocumentUpdateTextHandler(
    private val activity: RegistrationInsuranceActivity
) : suspend (Boolean) -> Unit {
    override suspend operator fun invoke(visible: Boolean) {
        if (!visible) return

        with(activity) {
            val view = TextView(context).also {
                setDocumentUpdateText(context, it, OpenChangeCarModelAction(this))
            }
            // Clearing first leaves this view as the layout's only child.
            binding.descLayout.removeAllViews()
            binding.descLayout.addView(view)
        }
    }
}
