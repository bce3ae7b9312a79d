/*
 * Groups four non-null, mutable strings: search text, region, city and driver type.
 */
package app.rental.upload

class RentalSearchCriteria(
    var search: String,
    var region: String,
    var city: String,
    var driverType: String
)
