/*
 * Holds styling for one bulleted text item; only withBullet lacks a default, and marginTop alone
 * can be changed.
 */
package app.bank.display

data class BulletTextViewMetadata(
    val textColorResId: Int = R.color.gray_2,
    val textSize: Float = 16f,
    val bulletSpacing: Int = 10,
    var marginTop: Int = 10,
    val ignoreMarginTopOfFirstOne: Boolean = false,
    val withBullet: Boolean,
    val lineSpacingExtra: Float? = null
)
