/*
 * Holds the values for updating an open channel. Cover and operators are either-or pairs, and
 * writing one side of a pair replaces the whole pair. copy rebuilds an instance through the public
 * setters, while propertyEquals and toString read through the getters.
 */
package params

import app.json.Either
import app.json.copyEitherValues
import java.io.File
import app.user.User

class OpenChannelUpdateParams() {
    /**
     * Both coverUrl and coverImage write this, and setting either one to null clears any cover.
     */
    private var coverPair: Either<String, File>? = null
    var name: String? = null
    /** data of entity */
    var data: String? = null
    var customType: String? = null
    private var operatorPair: Either<List<String>, List<User>>? = null

    /**
     * Constructor with a user ID
     *
     * @param operatorUserId
     */
    constructor(operatorUserId: String) : this() {
        // The ID is filtered by the setter, so an empty string leaves an empty list, not null.
        this.operatorUserIds = listOf(operatorUserId)
    }

    internal val coverUrlOrImage: Either<String, File>?
        get() = coverPair

    /**
     * Returns the raw operator pair, so internal code can tell IDs from User objects.
     */
    internal val _operators: Either<List<String>, List<User>>?
        get() = operatorPair

    /** cover_url or cover_img */
    var coverUrl: String?
        get() = coverPair?.left
        set(value) {
            this.coverPair = value?.let { Either.Left(it) }
        }

    /** cover_img or cover_url */
    var coverImage: File?
        get() = coverPair?.right
        set(value) {
            this.coverPair = value?.let { Either.Right(it) }
        }

    /**
     * IDs of operators to set.
     * Empty IDs are dropped.
     */
    var operatorUserIds: List<String>?
        get() = operatorPair?.left
        set(value) {
            // For example, listOf("x", "") is stored as listOf("x"). Null clears the pair,
            // including any operators set earlier.
            this.operatorPair = value?.let { Either.Left(it.filter { it.isNotEmpty() }) }
        }

    /**
     * List of users to promote as operators.
     * Users with an empty user ID are dropped.
     */
    var operators: List<User>?
        get() = operatorPair?.right
        set(value) {
            // This replaces any stored IDs, and null clears both sides.
            this.operatorPair = value?.let { Either.Right(it.filter { it.userId.isNotEmpty() }) }
        }

    /**
     * Returns a copy of this OpenChannelUpdateParams instance with the same property values
     */
    fun duplicate(): OpenChannelUpdateParams =
        copy()

    /**
     * Defaults mirror the current values, so duplicate() reproduces them. The pairs are resolved
     * through copyEitherValues and assigned only for non-null results.
     */
    fun copy(
        coverUrl: String? = this.coverUrl,
        coverImage: File? = this.coverImage,
        name: String? = this.name,
        data: String? = this.data,
        customType: String? = this.customType,
        operatorUserIds: List<String>? = this.operatorUserIds,
        operators: List<User>? = this.operators,
    ) = OpenChannelUpdateParams().also {
        it.name = name
        it.data = data
        it.customType = customType
        val (		// pair
            preferredCoverImage,
            preferredCoverUrl,
        ) = copyEitherValues(this.coverImage, coverImage, this.coverUrl, coverUrl)
        // Each setter overwrites coverPair and the URL is written last, so the URL wins when both
        // resolved values are non-null.
        if (preferredCoverImage != null)    it.coverImage = preferredCoverImage
        if (preferredCoverUrl != null)      it.coverUrl = preferredCoverUrl
        val (		// pair
            preferredOperatorsPair,
            preferredOperatorUserIdsPair,
        ) = copyEitherValues(this.operators, operators, this.operatorUserIds, operatorUserIds)
        // Operator user IDs are written after users, so they win when both are non-null. toList()
        // keeps the copy's list separate.
        if (preferredOperatorsPair != null)         it.operators = preferredOperatorsPair.toList()
        if (preferredOperatorUserIdsPair != null)   it.operatorUserIds = preferredOperatorUserIdsPair.toList()
    }

    /**
     * Compares every public property by value through its getter. equals is not overridden, so it
     * still compares identity.
     */
    internal fun propertyEquals(other: Any?): Boolean {
        if (other !is OpenChannelUpdateParams) return false

        if (coverUrl != other.coverUrl)         return false
        if (coverImage != other.coverImage)     return false
        if (name != other.name)                 return false
        if (data != other.data)                 return false
        if (customType != other.customType)     return false
        if (operatorUserIds != other.operatorUserIds)   return false
        if (operators != other.operators)       return false

        return true
    }

    override fun toString() =
        "OpenChannelUpdateParams(coverUrl=$coverUrl, coverImage=$coverImage, name=$name, data=$data, " +
            "customType=$customType, operatorUserIds=$operatorUserIds, operatorUsers=$operators)"
}
