package app.badge

/**
 * Activation and selection state of a UI element.
 */
public enum class RegistrationFlowNavigator {

    /**
     * Declaration order sets ordinal and compareTo: Disabled < Enabled < Selected.
     */
    Disabled,

    Enabled,

    Selected
}
