package server

/**
 * The backend environment a build talks to, read from BuildConfig.SERVER_TYPE.
 */
enum class ServerType {
    Local,
    Dev,
    Stage,
    Dist,
}
