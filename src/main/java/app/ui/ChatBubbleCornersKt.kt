package app.ui

import android.graphics.Bitmap
import app.util2.dp2px
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.google.android.material.card.MaterialCardView
import com.google.android.material.shape.ShapeAppearanceModel
import io.cyvenor.tada.driver.ui.chat.ChatViewType

private const val ROUND_DP = 16
private const val JOINED_DP = 4

/**
 * Corner radii of a chat bubble in pixels (top left, top right, bottom right, bottom left): round,
 * except on the sender's side where the bubble joins the next or the previous one of its group.
 */
private fun MaterialCardView.chatCorners(chatViewType: ChatViewType, isMine: Boolean): FloatArray {
    val round = ROUND_DP.dp2px(context).toFloat()
    val joined = JOINED_DP.dp2px(context).toFloat()
    val joinsAbove = chatViewType == ChatViewType.GroupMiddle
    val joinsBelow = chatViewType != ChatViewType.GroupSingle
    val senderTop = if (joinsAbove) joined else round
    val senderBottom = if (joinsBelow) joined else round
    return if (isMine) {
        floatArrayOf(round, senderTop, senderBottom, round)
    } else {
        floatArrayOf(senderTop, round, round, senderBottom)
    }
}

/** Shapes the bubble's card by its place in its group. */
fun toChatViewCorneredView(card: MaterialCardView, chatViewType: ChatViewType, isMine: Boolean) {
    val (topLeft, topRight, bottomRight, bottomLeft) = card.chatCorners(chatViewType, isMine).toList()
    card.shapeAppearanceModel = ShapeAppearanceModel.builder()
        .setTopLeftCornerSize(topLeft)
        .setTopRightCornerSize(topRight)
        .setBottomRightCornerSize(bottomRight)
        .setBottomLeftCornerSize(bottomLeft)
        .build()
}

/** The same corners for an image loaded into the card. */
fun MaterialCardView.getChatImageViewCorner(chatViewType: ChatViewType, isMine: Boolean): Transformation<Bitmap> {
    val (topLeft, topRight, bottomRight, bottomLeft) = chatCorners(chatViewType, isMine).toList()
    return GranularRoundedCorners(topLeft, topRight, bottomRight, bottomLeft)
}
