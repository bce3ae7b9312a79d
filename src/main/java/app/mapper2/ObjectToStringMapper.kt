package app.mapper2

import okhttp3.HttpUrl
import coil.request.Options

class ObjectToStringMapper : DataMapper<HttpUrl, String> {
    override fun map(data: HttpUrl, options: Options): String {
        // Uses HttpUrl's own toString, so the result is never null.
        return data.toString()
    }
}
