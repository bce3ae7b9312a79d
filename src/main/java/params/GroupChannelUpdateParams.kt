/*
 * Collects optional changes for a group channel, where null means a field is left unset. The cover
 * is kept as either a URL or an image file, and operators as either user IDs or User objects.
 * Setting one form of a pair replaces the other, and the replaced form's getter then returns null.
 * copy builds a fresh instance from the current values or from overrides. propertyEquals compares
 * two instances field by field through the public getters.
 */
package params

import app.json.Either
import app.json.Either.Left
import app.json.Either.Right
import app.json.copyEitherValues
import app.user.User
import java.io.File

class GroupChannelUpdateParams {
    /**
     * Left holds the URL and Right the file, so at most one cover form is held at a time.
     */
    private var coverEither: Either<String, File>? = null
    private var operatorsEither: Either<List<String>, List<User>>? = null
    var isPublic: Boolean? = null
    var isDistinct: Boolean? = null
    var isDiscoverable: Boolean? = null
    var name: String? = null
    var data: String? = null
    var customType: String? = null
    var accessCode: String? = null
    var messageSurvivalSeconds: Int? = null

    var coverUrl: String?
        get() = this.coverEither?.left
        set(cover) {
            // Assigning null clears the cover even if it was set as an image, because the whole
            // Either becomes null.
            this.coverEither = cover?.let { Left(it) }
        }

    var coverImage: File?
        get() = this.coverEither?.right
        set(cover) {
            this.coverEither = cover?.let { Right(it) }
        }

    var operatorUserIds: List<String>?
        get() = this.operatorsEither?.left
        set(value) {
            // Empty IDs are dropped, so setting listOf("a", "") reads back as listOf("a");
            // assigning null clears operators of either form.
            this.operatorsEither =
                value?.let { Left(it.filter { it.isEmpty().not() }) }
        }

    var operators: List<User>?
        get() = this.operatorsEither?.right
        set(value) {
            // Users with an empty userId are removed before storing.
            this.operatorsEither =
                value?.let { Right(it.filter { it.userId.isEmpty().not() }) }
        }

    internal val coverUrlOrImage: Either<String, File>?
        get() = this.coverEither

    internal val _operators: Either<List<String>, List<User>>?
        get() = this.operatorsEither

    /**
     * This compares field values rather than identity. The cover and operator pairs are compared
     * through their getters, so a URL cover never equals an image cover.
     */
    internal fun propertyEquals(other: Any?): Boolean {
        if (other !is GroupChannelUpdateParams) {
            return false
        }
        if (this.coverUrl != other.coverUrl) return false
        if (this.coverImage != other.coverImage) return false
        if (this.operatorUserIds != other.operatorUserIds) return false
        if (this.operators != other.operators) return false
        if (this.isPublic != other.isPublic) return false
        if (this.isDistinct != other.isDistinct) return false
        if (this.isDiscoverable != other.isDiscoverable) return false
        if (this.name != other.name) return false
        if (this.data != other.data) return false
        if (this.customType != other.customType) return false
        if (this.accessCode != other.accessCode) return false
        if (this.messageSurvivalSeconds != other.messageSurvivalSeconds) return false
        return true
    }

    fun copy(
        coverUrl: String? = this.coverUrl,
        coverImage: File? = this.coverImage,
        operatorUserIds: List<String>? = this.operatorUserIds,
        operators: List<User>? = this.operators,
        isPublic: Boolean? = this.isPublic,
        isDistinct: Boolean? = this.isDistinct,
        isDiscoverable: Boolean? = this.isDiscoverable,
        name: String? = this.name,
        data: String? = this.data,
        customType: String? = this.customType,
        accessCode: String? = this.accessCode,
        messageSurvivalSeconds: Int? = this.messageSurvivalSeconds,
    ): GroupChannelUpdateParams {
        val newOne = GroupChannelUpdateParams()
        newOne.isPublic = isPublic
        newOne.isDistinct = isDistinct
        newOne.isDiscoverable = isDiscoverable
        newOne.name = name
        newOne.data = data
        newOne.customType = customType
        newOne.accessCode = accessCode
        newOne.messageSurvivalSeconds = messageSurvivalSeconds
        // The returned pair is applied image first, then URL. Because both setters replace the
        // same Either, a non-null URL would overwrite a non-null image.
        val (newCoverImage, newCoverUrl) = copyEitherValues(
            this.coverImage, coverImage,
            this.coverUrl, coverUrl
        )
        newCoverImage?.let { newOne.coverImage = it }
        newCoverUrl?.let { newOne.coverUrl = it }
        // The same order holds here: if both values come back non-null, the user IDs are set last
        // and win.
        val (newOperators, newOperatorUserIds) = copyEitherValues(
            this.operators, operators,
            this.operatorUserIds, operatorUserIds
        )
        newOperators?.let { newOne.operators = it.toList() }
        newOperatorUserIds?.let { newOne.operatorUserIds = it.toList() }
        return newOne
    }

    /**
     * Delegates to copy with every default, so the clone starts with the same values.
     */
    public fun clone(): GroupChannelUpdateParams = this.copy()

    override fun toString(): String {
        return "GroupChannelUpdateParams(coverUrl=$coverUrl, coverImage=$coverImage, operatorUserIds=$operatorUserIds, operatorUsers=$operators, isPublic=$isPublic, isDistinct=$isDistinct, isDiscoverable=$isDiscoverable, name=$name, data=$data, customType=$customType, accessCode=$accessCode, messageSurvivalSeconds=$messageSurvivalSeconds)"
    }
}
