/*
 * Maps the guide processor in use, or the region, to a DocumentGuideType, and maps that type to
 * the kind of sample-image title it shows. Cambodia (Kh) uses a text label, and the other types
 * use an image title.
 */
package app.registration.content

import app.document.ImageTitle
import app.document.TitleType
import io.cyvenor.tada.driver.model.RegionConfiguration

/**
 * The when needs no else branch because DocumentGuideProcessor is sealed; adding an implementation
 * makes this fail to compile until it is mapped.
 */
fun DocumentGuideProcessor.toDocumentGuideType() = when (this) {
    is DefaultDocumentGuideProcessor -> DocumentGuideType.Default
    is BankContentRenderer -> DocumentGuideType.Kh
    is RegistrationContentRenderer -> DocumentGuideType.HkPh
}

fun DocumentGuideType.toDocumentSampleType(url: String, titleType: TitleType) = when (this) {
    DocumentGuideType.Kh -> ImageTitle.Label(url)
    DocumentGuideType.Default -> ImageTitle.Image(titleType, url)
    DocumentGuideType.HkPh -> ImageTitle.Image(titleType, url)
}

/**
 * A null region, like any region other than Cambodia, yields Default.
 */
fun RegionConfiguration?.toDocumentGuideType() =
    if (this == RegionConfiguration.CAMBODIA) DocumentGuideType.Kh
    else DocumentGuideType.Default
