/*
 * One typed block of news content, with an optional button name and identifier. The content
 * arrives encoded and is parceled as it is, while text decodes it on demand.
 */
package io.cyvenor.tada.driver.model.response

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import android.util.Base64
import org.apache.commons.text.StringEscapeUtils
import java.net.URLDecoder
import java.nio.charset.StandardCharsets

data class NewsContent(
    @SerializedName("type")
    val type: String,
    @SerializedName("content")
    val content: String,
    @SerializedName("buttonName")
    val buttonName: String?,
    @SerializedName("buttonIdentifier")
    val buttonIdentifier: String?,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(content)
        parcel.writeString(buttonName)
        parcel.writeString(buttonIdentifier)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NewsContent> {
        override fun createFromParcel(parcel: Parcel): NewsContent {
            return NewsContent(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<NewsContent?> {
            return arrayOfNulls(size)
        }
    }

    // Base64-decoded, URL-decoded and HTML-unescaped content
    val text: String
        get() {
            // URL-decoding runs before HTML unescaping, so plus signs become spaces and percent
            // escapes become characters first. For example, decoded text "a+%26amp%3B" becomes "a
            // &amp;" and then "a &". Each access decodes afresh, and malformed Base64 or a bad
            // percent escape makes the getter throw.
            return String(Base64.decode(content, Base64.DEFAULT)
            ).let {
                StringEscapeUtils.unescapeHtml4(
                    URLDecoder.decode(
                        it,
                        StandardCharsets.UTF_8.name()
                    )
                )
            }
        }
}
