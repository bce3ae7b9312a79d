/*
 * Declares the entry point that ImagePreviewBaseFragment.injectOnce calls to inject an
 * ImagePreviewDialog.
 */
package io.cyvenor.tada.driver.ui.dialog;

public interface ImagePreviewComponent {
    void injectImagePreviewDialog(ImagePreviewDialog activity);

}
