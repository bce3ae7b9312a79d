/*
 * A source element that also carries a JavaElement, alongside its containing SourceFile.
 */
package app.source

import app.source.java.JavaElement
import app.source.model.SourceElement
import app.source.model.SourceFile

interface JavaSourceElement : SourceElement {
    override val containingFile: SourceFile

    val javaElement: JavaElement
}
