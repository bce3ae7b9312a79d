/*
 * Maps build flavor names to server environments; each flavorName is distinct, while
 * exportLabelName repeats across the Tada and Coop variants of the same environment.
 */
package app.models

enum class ServerFlavor(val flavorName: String, val exportLabelName: String) {
    TadaLocalServer("tadaLocalServer", "local"),
    TadaDevServer("tadaDevServer", "dev"),
    TadaStageServer("tadaStageServer", "stage"),
    TadaDistServer("tadaDistServer", "dist"),
    CoopLocalServer("coopLocalServer", "local"),
    CoopDevServer("coopDevServer", "dev"),
    CoopStageServer("coopStageServer", "stage"),
    CoopDistServer("coopDistServer", "dist"),
    None("", "");

    companion object {
        private val byFlavorName: Map<String, ServerFlavor> =
            entries.associateBy(ServerFlavor::flavorName)

        /**
         * An unknown name, such as "coopQaServer", falls back to None rather than null.
         */
        fun fromFlavorName(flavorName: String): ServerFlavor {
            return byFlavorName[flavorName] ?: None
        }
    }
}
