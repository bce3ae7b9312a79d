package params

/**
 * A group channel to create: its members, url, name, cover, data and kind.
 */
class GroupChannelCreateParams {
    var userIds: List<String> = emptyList()
    var channelUrl: String? = null
    var name: String? = null
    var coverUrl: String? = null
    var data: String? = null
    var customType: String? = null
    var isDistinct: Boolean = false
    var isPublic: Boolean = false
    var isSuper: Boolean = false
    var isEphemeral: Boolean = false
    var isStrict: Boolean = false
}
