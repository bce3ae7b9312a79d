package app.extension

import Ig.C_2
import Ig.x_2
import Ig.y_2
import android.webkit.MimeTypeMap
import com.google.gson.Gson
import java.io.File

fun File.toFileRequestBody(): C_2 {
    return C_2.create(this, x_2.parse(MimeTypeMap.getFileExtensionFromUrl(this.absolutePath)))
}

/**
 * Uses a fresh default Gson, so custom adapters and naming policies don't apply. The content type
 * may be null.
 */
fun Any.toJsonRequestBody(contentType: x_2? = x_2.parse("application/json")) =
    C_2.create(Gson().toJson(this), contentType)

/**
 * Sends only the file's name as the part file name, never its path.
 */
fun File.toMultipartBodyPart(partName: String): y_2.c_2 {
    return toFileRequestBody().toMultipartBodyPart(partName, this.name)
}

fun C_2.toMultipartBodyPart(partName: String, fileName: String? = null): y_2.c_2 {
    return y_2.c_2.createFormData(partName, fileName, this)
}
