package app.ui

import io.cyvenor.tada.driver.ui.component.MvlLabelEditText
import io.cyvenor.tada.driver.ui.component.MvlPhoneEditText
import io.cyvenor.tada.driver.ui.component.UploadImageButton

/**
 * Writes [value] into the field only when it differs from what the field holds, so the cursor and
 * what the user is typing are left alone when the same value comes back; null changes nothing.
 */
fun MvlLabelEditText.applyOnce(value: String?) {
    if (value != null && text != value) {
        text = value
    }
}

@JvmName("applyOnceTo")
fun applyOnce(view: MvlLabelEditText, value: String?) = view.applyOnce(value)

/**
 * The same for the phone field: its text is replaced only when the value differs.
 */
fun MvlPhoneEditText.applyOnce(value: String?) {
    if (value != null && text != value) {
        text = value
    }
}

fun UploadImageButton.toFileUrlInfo(): FileUrlInfo = FileUrlInfo(file, getFileUrl())
