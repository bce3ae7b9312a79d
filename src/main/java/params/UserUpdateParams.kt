package params

import app.json.Either
import app.json.copyEitherValues
import java.io.File

/**
 * ## Summary
 *
 * This class is used to build a parameter to update user information.
 */
class UserUpdateParams {
    /** The nickname for the user. */
    var nickname: String? = null

    /** Holds either the profile image URL (left) or the profile image file (right). */
    internal var profileImage: Either<String, File>? = null

    /** The file for the profile image. */
    var profileImageFile: File?
        get() = profileImage?.right
        set(value) {
            // File and URL share one Either, so setting a file drops any URL, and setting null
            // clears both.
            profileImage = value?.let { Either.Right(it) }
        }

    /** The URL of the profile image. */
    var profileImageUrl: String?
        get() = profileImage?.left
        set(value) {
            profileImage = value?.let { Either.Left(it) }
        }

    fun copy(
        nickname: String? = this.nickname,
        profileImageUrl: String? = this.profileImageUrl,
        profileImageFile: File? = this.profileImageFile
    ): UserUpdateParams {
        return UserUpdateParams().also {
            it.nickname = nickname

            val (copiedFile, copiedUrl) = copyEitherValues(
                this.profileImageFile, profileImageFile,
                this.profileImageUrl, profileImageUrl
            )

            // If both values are non-null, the URL assignment below runs last and replaces the
            // file.
            copiedFile?.let { file ->
                it.profileImageFile = file
            }
            copiedUrl?.let { url ->
                it.profileImageUrl = url
            }
        }
    }

    /**
     * Compares through the getters, so a URL and a file never count as equal.
     */
    internal fun propertyEquals(other: Any?): Boolean {
        if (other !is UserUpdateParams) {
            return false
        }
        if (nickname != other.nickname) {
            return false
        }
        if (profileImageUrl != other.profileImageUrl) {
            return false
        }
        if (profileImageFile != other.profileImageFile) {
            return false
        }
        return true
    }

    override fun toString(): String {
        return "UserUpdateParams(nickname=$nickname, profileImageUrl=$profileImageUrl, profileImageFile=$profileImageFile)"
    }
}
