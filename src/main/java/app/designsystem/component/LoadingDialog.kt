/*
 * Dialog that shows a looping Lottie animation centred in a RelativeLayout, which is built in
 * onCreate when the dialog is first created. The back key does not close it while it is visible.
 * setBackgroundColor swaps the window background for a ScrimStyle's colour resource.
 */
package app.designsystem.component

import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.widget.RelativeLayout
import com.airbnb.lottie.LottieAnimationView

class LoadingDialog(context: Context) : Dialog(context, R.style.LoadingDialogTheme) {
    override fun onBackPressed() {
        // Returning while visible keeps the back key from cancelling the dialog.
        if(isShowing) return
        super.onBackPressed()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val lottieAnimationView = LottieAnimationView(context).apply {
            setAnimation(R.raw.loading_lottie)
            // INFINITE makes the animation loop without end rather than play once.
            repeatCount = ValueAnimator.INFINITE
            playAnimation()
        }

        // RelativeLayout을 사용하여 Lottie 애니메이션을 수평, 수직 모두 중앙에 배치합니다.
        val layout = RelativeLayout(context).apply {
            gravity = Gravity.CENTER
            addView(lottieAnimationView)
        }

        setContentView(layout)
    }

    fun setBackgroundColor(color: ScrimStyle) {
        // window is null-safe here, and the style's colorRes is passed as a drawable resource for
        // the window background.
        window?.setBackgroundDrawableResource(color.colorRes)
    }
}
