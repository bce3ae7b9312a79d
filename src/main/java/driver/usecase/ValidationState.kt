package driver.usecase

/**
 * The class is sealed, so a when over it is exhaustive with these three branches.
 */
sealed class ValidationState {
    object Idle: ValidationState()
    object Valid: ValidationState()
    object Invalid: ValidationState()

    /** No service-preference tooltip is shown (also the state's default). */
    object Hidden: ValidationState()
    /** The service-preference tooltip is shown. */
    object Shown: ValidationState()
    /** Only the pet-preference tooltip is shown. */
    object Visible: ValidationState()
    /** The guide shows the "available area closed" message. */
    object Error: ValidationState()
    /** The guide shows the "available area" message. */
    object Warning: ValidationState()
}
