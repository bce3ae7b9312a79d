/*
 * Builds a JavaSourceElement from a given JavaElement.
 */
package app.source

import app.source.java.JavaElement

interface JavaSourceFactory {
    fun source(javaElement: JavaElement): JavaSourceElement
}
