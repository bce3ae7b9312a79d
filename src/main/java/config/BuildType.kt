package config

/**
 * The deploy phase of a build, read from BuildConfig.DEPLOY_PHASE.
 */
enum class BuildType {
    Debug,
    Stage,
    Release,
}
