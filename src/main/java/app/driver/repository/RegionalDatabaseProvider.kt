package app.driver.repository

import com.google.firebase.database.FirebaseDatabase

/**
 * Provides [FirebaseDatabase] based on [String] region id
 */
interface RegionalDatabaseProvider {
    /**
     * fetches the FirebaseDatabase of the region
     */
    suspend fun getRegionalDBInstance(region: String?): FirebaseDatabase
}
