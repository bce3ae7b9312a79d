package app.messageview

/**
 * Attribute value for `android:state_checked`.
 */
@JvmField
val checkedState: IntArray = intArrayOf(
    android.R.attr.state_checked,
)
