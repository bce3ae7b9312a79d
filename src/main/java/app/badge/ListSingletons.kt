/*
 * Holds sixteen ready-made composable lambdas that the list components can pass as content slots:
 * trash-icon buttons, bare trash-icon images, a one-line "Sub Text" label and a push badge. Each
 * lambda is a property of a single object, so the value is built once and every caller gets the
 * same instance. The lambdas take no parameters, so all icons, colors, styles and text are fixed
 * here. Several lambdas have identical bodies and differ only by name.
 */
package app.badge

import androidx.compose.foundation.Image
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import theme.medium
import theme.tadaColor
import theme.tadaTextStyle
import app.badge.IconButtons

// Shared composable lambdas used by the list components.
internal object ListSingletons {
    /**
     * Draws the trash icon tinted staticBlack through IconButtons.Normal, and the empty onClick
     * means a tap runs no action. Lambdas 2, 5, 6, 8, 9, 11 and 13 repeat this body exactly.
     */
    internal val `lambda-1`: @Composable () -> Unit = {
        IconButtons.Normal(
            painter = painterResource(id = R.drawable.ic_ico_trash_24),
            color = tadaColor.staticBlack,
            onClick = { },
        )
    }

    internal val `lambda-2`: @Composable () -> Unit = {
        IconButtons.Normal(
            painter = painterResource(id = R.drawable.ic_ico_trash_24),
            color = tadaColor.staticBlack,
            onClick = { },
        )
    }

    /**
     * Shows the trash icon as a plain Image with content description "sampleIcon", and with no
     * button around it, it has no click handling. The lambda-4 body is identical.
     */
    internal val `lambda-3`: @Composable () -> Unit = {
        Image(painterResource(R.drawable.ic_ico_trash_24), "sampleIcon")
    }

    internal val `lambda-4`: @Composable () -> Unit = {
        Image(painterResource(R.drawable.ic_ico_trash_24), "sampleIcon")
    }

    internal val `lambda-5`: @Composable () -> Unit = {
        IconButtons.Normal(
            painter = painterResource(id = R.drawable.ic_ico_trash_24),
            color = tadaColor.staticBlack,
            onClick = { },
        )
    }

    internal val `lambda-6`: @Composable () -> Unit = {
        IconButtons.Normal(
            painter = painterResource(id = R.drawable.ic_ico_trash_24),
            color = tadaColor.staticBlack,
            onClick = { },
        )
    }

    /**
     * Same trash button as lambda-1, but it passes enabled = false, and it is the only lambda here
     * that sets enabled.
     */
    internal val `lambda-7`: @Composable () -> Unit = {
        IconButtons.Normal(
            painter = painterResource(id = R.drawable.ic_ico_trash_24),
            color = tadaColor.staticBlack,
            enabled = false,
            onClick = { },
        )
    }

    internal val `lambda-8`: @Composable () -> Unit = {
        IconButtons.Normal(
            painter = painterResource(id = R.drawable.ic_ico_trash_24),
            color = tadaColor.staticBlack,
            onClick = { },
        )
    }

    internal val `lambda-9`: @Composable () -> Unit = {
        IconButtons.Normal(
            painter = painterResource(id = R.drawable.ic_ico_trash_24),
            color = tadaColor.staticBlack,
            onClick = { },
        )
    }

    /**
     * Shows a single-line label. maxLines = 1 with Ellipsis cuts longer text off with an ellipsis
     * instead of wrapping it, and statusNegative colors it. Lambdas 12 and 15 repeat this body.
     */
    internal val `lambda-10`: @Composable () -> Unit = {
        Text("Sub Text", overflow = TextOverflow.Ellipsis, maxLines = 1, style = tadaTextStyle.label4.medium, color = tadaColor.statusNegative)
    }

    internal val `lambda-11`: @Composable () -> Unit = {
        IconButtons.Normal(
            painter = painterResource(id = R.drawable.ic_ico_trash_24),
            color = tadaColor.staticBlack,
            onClick = { },
        )
    }

    internal val `lambda-12`: @Composable () -> Unit = {
        Text("Sub Text", overflow = TextOverflow.Ellipsis, maxLines = 1, style = tadaTextStyle.label4.medium, color = tadaColor.statusNegative)
    }

    internal val `lambda-13`: @Composable () -> Unit = {
        IconButtons.Normal(
            painter = painterResource(id = R.drawable.ic_ico_trash_24),
            color = tadaColor.staticBlack,
            onClick = { },
        )
    }

    /**
     * Passes selected = false to IconButtons.Normal explicitly, and it is the only lambda that
     * sets selected.
     */
    internal val `lambda-14`: @Composable () -> Unit = {
        IconButtons.Normal(
            painter = painterResource(id = R.drawable.ic_ico_trash_24),
            color = tadaColor.staticBlack,
            selected = false,
            onClick = { },
        )
    }

    internal val `lambda-15`: @Composable () -> Unit = {
        Text("Sub Text", overflow = TextOverflow.Ellipsis, maxLines = 1, style = tadaTextStyle.label4.medium, color = tadaColor.statusNegative)
    }

    /**
     * Shows BadgePush.New with enabled = true. How it looks depends on BadgePush, not on this
     * object.
     */
    internal val `lambda-16`: @Composable () -> Unit = {
        BadgePush.New(enabled = true)
    }
}
