/*
 * Describes a multipart PUT that uploads a profile image file, with a nickname form field when one
 * is given, over the long-timeout HTTP client.
 */
package app.request

import apiclient.HttpClientType
import app.json.toRequestBody
import app.json.urlEncodeUtf8
import app.network.PutRequest
import app.user.User
import endpoint.ApiEndpoint
import okhttp3.RequestBody
import java.io.File

/**
 * Uploads [profileImage] as the current user's profile image, with the nickname when one is given
 * (PUT users/{id}, multipart).
 */
internal class UpdateProfileImageRequest(
    private val nickname: String?,
    private val profileImage: File,
    private val requester: User?
) : PutRequest {
    override val currentUser: User? get() = requester
    override val okHttpType: HttpClientType get() = HttpClientType.LONG
    override val url: String = String.format(ApiEndpoint.USERS_USERID.publicUrl(), urlEncodeUtf8(requester?.userId))

    /**
     * As a getter it builds a new body from the file on each read; the image goes under
     * "profile_file", and the form is empty when nickname is null.
     */
    override val requestBody: RequestBody
        get() = profileImage.toRequestBody(
            form = nickname?.let { mapOf("nickname" to it) } ?: emptyMap(),
            fieldFilename = "profile_file"
        )
}
