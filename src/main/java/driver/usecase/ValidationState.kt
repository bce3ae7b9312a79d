package driver.usecase

/**
 * The class is sealed, so a when over it is exhaustive with these three branches.
 */
sealed class ValidationState {
    object Idle: ValidationState()
    object Valid: ValidationState()
    object Invalid: ValidationState()
}
