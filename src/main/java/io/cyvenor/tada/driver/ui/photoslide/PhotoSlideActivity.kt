/*
 * Shows the image paths passed in the intent as a swipeable full-screen pager, with a close button
 * and previous and next arrows. createIntent packs the paths and the tapped index as extras.
 * onCreate inflates the layout, points the pager at the images and then wires the buttons, and
 * both extras are read lazily on first use. The pager starts far from item zero, so the user can
 * swipe either way from the tapped image.
 */
package io.cyvenor.tada.driver.ui.photoslide

import adapter.ImagePagerAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.ui.binding.OnboardingPagerBinding2
import app.ui.setOnSafeClickListener
import app.ui.toArrayList
import kotlin.math.abs

/**
 * 상세 사진보기를 수행하는 Activity
 */
class PhotoSlideActivity : HiltPhotoSlideActivity() {

    /**
     * Read from the intent on first access, which happens in setupViewPager.
     */
    private val imagePaths by lazy { readImagePaths() }

    private val clickedPosition by lazy { readClickedPosition() }

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        OnboardingPagerBinding2.inflate(layoutInflater)
    }

    companion object {
        private const val EXTRA_IMAGES_FULL_PATH = "EXTRA_IMAGES_FULL_PATH"
        private const val EXTRA_CLICKED_POSITION = "EXTRA_CLICKED_POSITION"

        fun createIntent(
            context: Context,
            imagesFullPath: List<String>,
            clickedPosition: Int
        ) =
            Intent(context, PhotoSlideActivity::class.java).apply {
                // Stored as an ArrayList so that getStringArrayListExtra in readImagePaths can
                // read it back.
                putExtra(EXTRA_IMAGES_FULL_PATH, imagesFullPath.toArrayList())
                putExtra(EXTRA_CLICKED_POSITION, clickedPosition)
            }
    }

    /**
     * Without the extra the list is empty rather than null.
     */
    private fun readImagePaths() = intent.getStringArrayListExtra(EXTRA_IMAGES_FULL_PATH)
        ?: emptyList()

    private fun readClickedPosition() = intent.getIntExtra(EXTRA_CLICKED_POSITION, 0)


    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setupViewPager()
        setupClickListeners()
    }

    private fun setupViewPager(
    ) {
        binding.viewPager.adapter = ImagePagerAdapter(imagePaths)

        // 양쪽으로 넘길 수 있도록 중간 근처의 위치에서 시작
        val offset = (Integer.MAX_VALUE / 2) % imagePaths.size - clickedPosition
        // Worked example: half of Integer.MAX_VALUE is 1073741823, and with 5 images that leaves a
        // remainder of 3. Tapping index 1 gives offset 2 and start item 1073741821, which is 1
        // modulo 5, the same as the tapped index.
        binding.viewPager.setCurrentItem(Integer.MAX_VALUE / 2 - offset, false)
    }

    private fun setupClickListeners() {
        showActionBar()
        binding.closeButton
            .setOnSafeClickListener(::closeActivity)

        binding.leftArrow
            .setOnSafeClickListener(::showPreviousPage)

        binding.rightArrow
            .setOnSafeClickListener(::showNextPage)
    }



    private fun closeActivity(
        view: View
    ) {
        finish()
    }

    private fun showPreviousPage(
        view: View
    ) {
        // Steps the pager one item back; starting near the middle of the range leaves room to go
        // backwards many times.
        binding.viewPager.currentItem -= 1
    }

    private fun showNextPage(
        view: View
    ) {
        binding.viewPager.currentItem += 1
    }

}
