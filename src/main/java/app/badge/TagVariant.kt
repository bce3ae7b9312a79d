/*
 * Tag variants in two sealed groups, so a when can match a whole group or one singleton variant.
 */
package app.badge

sealed interface TagVariant {

    sealed interface PrimaryVariants : TagVariant {
        object FilledVariant : PrimaryVariants
    }

    sealed interface SecondaryVariants : TagVariant {
        object LightVariant : SecondaryVariants
        object DarkVariant : SecondaryVariants
    }
}
