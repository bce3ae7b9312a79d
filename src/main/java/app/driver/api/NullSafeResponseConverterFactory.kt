package app.driver.api

import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

class NullSafeResponseConverterFactory : Converter.Factory() {
    override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<ResponseBody, *> {
        val delegate = retrofit.nextResponseBodyConverter<Any>(this, type, annotations)
        // An empty body converts to null instead of being passed to the next converter
        return Converter<ResponseBody, Any> { value ->
            if (value.contentLength() == 0L) {
                null
            } else delegate.convert(value)
        }
    }
}
