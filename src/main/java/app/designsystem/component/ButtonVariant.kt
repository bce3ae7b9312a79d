package app.designsystem.component

/**
 * The looks of [MvlButton]: for each state the colours of its horizontal gradient, at least two, and
 * its border colour (null for none), as ARGB values. The label stays black on each of them.
 */
enum class ButtonVariant(
    val enabledColorList: List<Long>,
    val pressedColorList: List<Long>,
    val disabledColorList: List<Long>,
    val enabledBorderColor: Long? = null,
    val pressedBorderColor: Long? = null,
    val disabledBorderColor: Long? = null,
) {
    Primary(
        enabledColorList = listOf(0xFFFFD033, 0xFFFFC400),
        pressedColorList = listOf(0xFFCC9D00, 0xFFCC9D00),
        disabledColorList = listOf(0xFFE8EBED, 0xFFE8EBED),
    ),
    Secondary(
        enabledColorList = listOf(0xFFF2F5F7, 0xFFF2F5F7),
        pressedColorList = listOf(0xFFD9DDE0, 0xFFD9DDE0),
        disabledColorList = listOf(0xFFF2F5F7, 0xFFF2F5F7),
    ),
    OutLined(
        enabledColorList = listOf(0xFFFFFFFF, 0xFFFFFFFF),
        pressedColorList = listOf(0xFFF2F5F7, 0xFFF2F5F7),
        disabledColorList = listOf(0xFFFFFFFF, 0xFFFFFFFF),
        enabledBorderColor = 0xFFD9DDE0,
        pressedBorderColor = 0xFFCBCED1,
        disabledBorderColor = 0xFFE8EBED,
    ),
}
