package app.mapper2

import okhttp3.HttpUrl as InputValue
import coil.request.Options

class ObjectToStringMapper : DataMapper<InputValue, String> {
    override fun map(data: InputValue, options: Options): String {
        // Uses InputValue's own toString, so the result is never null.
        return data.toString()
    }
}
