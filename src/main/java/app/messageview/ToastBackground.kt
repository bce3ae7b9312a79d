/*
 * Each option's color resource is what CustomToast paints on its container layout.
 */
package app.messageview

enum class ToastBackground(val colorRes: Int) {
    TRANSPARENT(R.color.transparent),
    DARK(R.color.black)
}
