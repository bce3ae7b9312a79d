/*
 * Describes a JSON PUT on the current user's record: the url takes the requester's encoded id, and
 * the body is rebuilt from the fields on each read of requestBody.
 */
package app.request

import app.json.toRequestBody
import app.json.urlEncodeUtf8
import app.network.PutRequest
import app.user.User
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import endpoint.ApiEndpoint
import okhttp3.RequestBody

/**
 * Changes the current user's nickname, profile image URL and preferred languages (PUT users/{id});
 * a null value is left as it is.
 */
internal class UpdateProfileRequest(
    private val nickname: String?,
    private val profileUrl: String?,
    private val preferredLanguages: List<String>?,
    private val requester: User?
) : PutRequest {
    override val currentUser: User? get() = requester
    override val url: String = String.format(ApiEndpoint.USERS_USERID.publicUrl(), urlEncodeUtf8(requester?.userId))

    override val requestBody: RequestBody
        get() = JsonObject().apply {
            // Only non-null values become keys, so the body carries just the fields being changed;
            // for example, nickname "A" alone gives {"nickname":"A"}.
            nickname?.let { addProperty("nickname", it) }
            profileUrl?.let { addProperty("profile_url", it) }
            // An empty list still adds an empty preferred_languages array, unlike null, which
            // leaves the key out.
            preferredLanguages?.let { languages ->
                add("preferred_languages", JsonArray().also { array -> languages.forEach { array.add(it) } })
            }
        }.toRequestBody()
}
