/*
 * Builds a message that embeds a link to an external record site and puts it on the given
 * TextView. Tapping the link opens the address in CustomWebViewActivity. The same url is passed
 * into the string resource and then searched for in the formatted text to find where the clickable
 * span goes.
 */
package io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.ui.signup.CustomWebViewActivity

fun setExternalRecordLink(context: Context, targetTextView: TextView) {
    val url = "https://sync.covid.gov.sg/invite/TADA"

        val myClickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                context.startActivity(CustomWebViewActivity.createIntent(
                    context,
                    url,
                    true
                ))
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = true
                // Underlines the link and colours it so it stands out from the rest of the
                // message.
                ds.color = ContextCompat.getColor(context, R.color.colorAqua)
            }
        }

    // The resource must show its format argument, because the span range below comes from finding
    // the url in this text.
    val spanString = context.getString(R.string.resident_join_vac_certificate_external_affiliation_record, url)

    // Make only the URL part of the text clickable
    val ss = SpannableString(spanString).apply {
            setSpan(
                myClickableSpan,
                this.indexOf(url),
                this.indexOf(url) + url.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        with(targetTextView) {
            text = ss
            // Without LinkMovementMethod the TextView sends no taps to the ClickableSpan.
            movementMethod = LinkMovementMethod.getInstance()
        }

}
