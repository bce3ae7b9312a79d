package date.filter

/**
 * Look of a filter chip: the chosen one is drawn as selected, the others as enabled.
 */
enum class ChipState {
    Enabled,
    Selected,
}
