/*
 * Callback that delivers a nullable template name string and a nullable SendbirdException.
 */
package app.callback

import com.sendbird.android.exception.SendbirdException

fun interface TemplateNameResultHandler {
    fun onResult(templateName: String?, e: SendbirdException?)
}
