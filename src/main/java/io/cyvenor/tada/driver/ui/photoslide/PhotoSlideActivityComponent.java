package io.cyvenor.tada.driver.ui.photoslide;

/**
 * injectIfNeeded casts the generated component to this interface.
 */
public interface PhotoSlideActivityComponent {
    void injectPhotoSlideActivity(PhotoSlideActivity activity);
}
