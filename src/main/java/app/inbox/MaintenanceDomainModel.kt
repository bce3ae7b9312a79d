package app.inbox

/**
 * startAt and endAt are nullable independently of isBlocked.
 */
data class MaintenanceDomainModel(
    val isBlocked: Boolean,
    val description: String?,
    val startAt: Long?,
    val endAt: Long?,
)

/**
 * The maintenance window under the name the splash and receiving screens give it.
 */
typealias MaintenanceWindow = MaintenanceDomainModel
