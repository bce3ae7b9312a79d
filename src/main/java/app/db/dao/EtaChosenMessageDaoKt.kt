package app.db.dao

/**
 * Fetches the row for rideId and reports whether one came back.
 */
suspend fun EtaChosenMessageDao.exists(rideId: String): Boolean {
    return getById(rideId) != null
}
