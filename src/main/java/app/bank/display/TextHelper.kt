/*
 * Provides text and UI helpers. These convert Khmer digits, strip non-digits, pick colour values
 * from rate bands, and build styled spans for location labels and a clickable inline link. They
 * also parse timestamps into the device zone, show a dialog that sends the user to this app's
 * settings page, and relaunch the app in a fresh process.
 */
package app.bank.display

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import logging.Logger
import app.ui.getColorM
import app.ui.isValid
import app.ui.logException
import io.cyvenor.tada.driver.ui.dialog.ConfirmDialog3
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

fun convertKHNumberToArabic(value: String): String {
    // Khmer digits become ASCII digits, every other character is kept as is
    var output = ""
    // Builds the result by string concatenation one character at a time; an empty input returns an
    // empty string.
    for (n in 0 until value.length) {
        when (value[n].toString()) {
            "០" -> {
                output += "0"
            }

            "១" -> {
                output += "1"
            }

            "២" -> {
                output += "2"
            }

            "៣" -> {
                output += "3"
            }

            "៤" -> {
                output += "4"
            }

            "៥" -> {
                output += "5"
            }

            "៦" -> {
                output += "6"
            }

            "៧" -> {
                output += "7"
            }

            "៨" -> {
                output += "8"
            }

            "៩" -> {
                output += "9"
            }

            else -> {
                output += value[n]
            }
        }

    }
    return output
}


private fun openAppSettings(activity: Activity) {
    // A package URI with this app's name makes the settings screen open this app's own details
    // page.
    val packageURI: Uri = Uri.fromParts("package", activity.packageName, null)
    val intent = Intent().apply {
        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        data = packageURI
    }
    // Any result comes back to the activity's onActivityResult under request code 123.
    activity.startActivityForResult(intent, 123)
}

fun dialogOpenSettingApp(activity: Activity, negativeListener: () -> Unit = {}) {
    // Shows nothing when isValid reports false for the activity.
    if (!activity.isValid()) return
    ConfirmDialog3(
        activity,
        activity.getString(R.string.KM_Label_ConfirmPermission),
        activity.getString(R.string.KM_Error_ContestDenyAccess),
        activity.getString(R.string.KM_Label_Setting),
        negativeListener, activity.getString(R.string.KM_Button_OK), { openAppSettings(activity) }).show()
}

fun filterDigit(string: String, ignoreFirstChar: Boolean = false): String {
    val out: StringBuilder = java.lang.StringBuilder()
    for (i in string.indices) {
        val item = string[i]
        // Character.isDigit also accepts non-ASCII digits. With ignoreFirstChar the first
        // character is kept whatever it is, so "+855 12-345" gives "+85512345".
        if (Character.isDigit(item) || (i == 0 && ignoreFirstChar)) {
            out.append(item)
        }
    }
    return out.toString()
}

fun getAcceptanceRatioColor(rate: Int): Int {
    // Rates 0 to 89 get the first value, 90 to 94 the second, and everything else, negatives
    // included, the third.
    return if (rate in 0..<90) {
        2131099677
    } else if (rate in 90..<95) {
        2131099678
    } else {
        2131099676
    }
}

fun getCancelRatioColor(rate: Int): Int {
    // 0 to 19 is lightGreen, 20 to 49 yellow, and any other rate, negatives included, coral.
    return if (rate in 0..<20) {
        R.color.lightGreen
    } else if (rate in 20..<50) {
        R.color.yellow
    } else {
        R.color.coral
    }
}

fun getHotLineTelephoneNumber(context: Context): String {
    val phone: String = context.getString(R.string.hot_line_number)
    // Keeps the first character, such as a leading plus sign, followed by only the digits.
    return filterDigit(phone, true)
}

fun nameAddressNlSpannable(locationNameArg: String?, locationAddressArg: String?, context: Context, isNA: Boolean): SpannableString {
    // With isNA both passed strings are ignored and replaced by resource labels.
    val locationName :String? = if(isNA) context.getString(R.string.KM_Label_NA) else locationNameArg
    val locationAddress :String? = if(isNA) context.getString(R.string.KM_Label_NotDefined) else locationAddressArg

    val fullTxt = "$locationName\n$locationAddress"
    // Create a new spannable with the two strings
    val spannable = SpannableString(fullTxt)
    // Set the bold style
    if (locationName != null) {
        spannable.setSpan(StyleSpan(android.graphics.Typeface.BOLD), 0, locationName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    if (locationAddress != null) {
        // The size is in dp because AbsoluteSizeSpan is created with dip set to true.
        val fontSize :Int = if(isNA) 26 else 20
        // The address span is measured from the end. With "Home" and "St 1", the text "Home\nSt 1"
        // has length 9 and the address covers 5 to 9.
        spannable.setSpan(AbsoluteSizeSpan(fontSize, true),
            spannable.length - locationAddress.length, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(StyleSpan(android.graphics.Typeface.NORMAL), spannable.length - locationAddress.length, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val color = getColorM(context.resources, R.color.grey48, context.theme)
        spannable.setSpan(ForegroundColorSpan(color), spannable.length - locationAddress.length, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return spannable
}


fun String?.parseWithZoneToString(format: String): String {
    return if (this != null) {
        try {
            // Parses an ISO-style timestamp, converts it to the device's default zone and formats
            // it with a Joda pattern. Parse or format failures are logged and give an empty
            // string, as does a null receiver.
            val dateTime = DateTime.parse(this).withZone(DateTimeZone.getDefault())
            dateTime.toString(format)
        } catch (e: Exception) {
            logException(e)
            ""
        }
    } else ""
}

fun restartApp(context: Context) {
    val packageManager = context.packageManager

    // Returns silently when the package has no launch intent.
    val intent = packageManager.getLaunchIntentForPackage(context.packageName) ?: return
    val options = Bundle().apply {
        putInt("android.activity.splashScreenStyle", 1)
    }
    // Start the launcher activity in a fresh task, then end the current process
    context.startActivity(Intent.makeRestartActivityTask(intent.component), options)

    // Ends the current process right after the restart is requested.
    Runtime.getRuntime().exit(0)
}

fun setDocumentUpdateText(context: Context, view: TextView, clickEvent: () -> Unit) {
    val linkText = context.getString(R.string.update_automatically)
    // The link text is inserted into the formatted sentence, and then located again with indexOf
    // to place the span.
    val spannable = SpannableString(context.getString(R.string.document_updated_automatically, linkText))
    val spannableString: ClickableSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            clickEvent.invoke()
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = true
            ds.typeface = android.graphics.Typeface.DEFAULT_BOLD
            ds.color = ContextCompat.getColor(context, R.color.blue)
        }
    }
    // If the link text is not found, indexOf returns -1 and setSpan throws. The exception is
    // logged and the text is shown without a link.
    try {
        spannable.setSpan(
            spannableString,
            spannable.indexOf(linkText),
            spannable.indexOf(linkText) + linkText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    } catch (e: Exception) {
        Logger.e(e)
    }
    view.text = spannable
    view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
    // ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
    view.movementMethod = LinkMovementMethod.getInstance()
}

fun textViewBold(sentence: String): SpannableStringBuilder {
    // Bolds the whole sentence; an empty sentence gets a zero-length span.
    val spannable = SpannableStringBuilder(sentence)
    spannable.setSpan(
        StyleSpan(Typeface.BOLD),
        0,
        sentence.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    return spannable
}
