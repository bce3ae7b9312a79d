/*
 * Turns one text item into a bulleted span with a 5 dp gap converted to pixels. It serves as the
 * join transform for ApprovalResultCollector's error lines.
 */
package io.cyvenor.tada.driver.ui.receiving

import android.text.SpannableString
import app.ui.bullet
import app.util2.dp2px

internal class BulletItemFormatter(private val activity: ReceivingActivity) :
    (String) -> CharSequence {
    override fun invoke(item: String) = SpannableString(item).bullet(item, 5.dp2px(activity.context))
}
