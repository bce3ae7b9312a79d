package app.garteria

/**
 * GarteRia request without any keys.
 */
class GarteRiaDefaultKeysRequest(isOpenChannel: Boolean, channelUrl: String) :
    GarteRiaKeysRequest(isOpenChannel, channelUrl, emptyList())
