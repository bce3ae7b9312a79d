/*
 * Builds a Firebase Realtime Database URL from a build environment and a region code and returns
 * the database for it. The environment is always resolved from the same fixed flavor name, so
 * every call gets the same suffix. The region segment is the lowercased code for Singapore and
 * "others" for anything else, including a null configuration.
 */
package app.driver.repository

import app.models.ServerFlavor
import com.google.firebase.database.FirebaseDatabase
import io.cyvenor.tada.driver.model.RegionConfiguration

class RegionalDatabaseProviderImpl: RegionalDatabaseProvider {

    private fun getRegionSegment(region: RegionConfiguration?): String {
        return when(region) {
            RegionConfiguration.SINGAPORE -> region.code.lowercase()
            else -> "others"
        }
    }

    private fun buildDatabaseUrl(regionCode: String?): String {
        val env = ServerFlavor.fromFlavorName("tadaDistServer")
        val suffix = getEnvironmentSuffix(env)
        val region = getRegionSegment(RegionConfiguration.fromCode(regionCode))

        return "https://sample-project${suffix}-regional-${region}.firebaseio.example"
    }

    private fun getEnvironmentSuffix(serverType: ServerFlavor): String {
        // Development and local servers map to "-development", staging servers to "-staging", and
        // distribution servers or None add no suffix.
        return when(serverType) {
            ServerFlavor.TadaDevServer,
            ServerFlavor.TadaLocalServer,
            ServerFlavor.CoopDevServer,
            ServerFlavor.CoopLocalServer -> "-development"
            ServerFlavor.TadaStageServer,
            ServerFlavor.CoopStageServer -> "-staging"
            ServerFlavor.TadaDistServer,
            ServerFlavor.CoopDistServer,
            ServerFlavor.None -> ""
        }
    }

    override suspend fun getRegionalDBInstance(region: String?): FirebaseDatabase {
        val url = buildDatabaseUrl(region)
        return FirebaseDatabase.getInstance(url)
    }
}
