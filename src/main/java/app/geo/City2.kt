package app.geo

/**
 * The city as the domain layer names it; the same cities as the driver model's City.
 */
typealias City2 = io.cyvenor.tada.driver.model.City
