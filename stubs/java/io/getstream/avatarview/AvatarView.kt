// Local stand-in for the avatar view library (io.getstream.avatarview), which is not served; its R is
// committed at src/main/java/io/getstream/avatarview/R.java and its attrs are declared in
// stubs/res/values/avatarview_attrs.xml. An ImageView that shows initials, when set, on a round
// background in place of its image, with an optional round border. Of the attrs it reads the initials
// and border ones; the others are accepted and do nothing. Only the members the app calls.
package io.getstream.avatarview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class AvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {
    private var initials: String? = null
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private var textSize = 0f

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.AvatarView, defStyleAttr, 0)
        try {
            initials = a.getString(R.styleable.AvatarView_avatarViewInitials)
            backgroundPaint.color = a.getColor(R.styleable.AvatarView_avatarViewInitialsBackgroundColor, Color.LTGRAY)
            textPaint.color = a.getColor(R.styleable.AvatarView_avatarViewInitialsTextColor, Color.WHITE)
            textSize = a.getDimension(R.styleable.AvatarView_avatarViewInitialsTextSize, 0f)
            borderPaint.strokeWidth = a.getDimension(R.styleable.AvatarView_avatarViewBorderWidth, 0f)
            borderPaint.color = a.getColor(R.styleable.AvatarView_avatarViewBorderColor, Color.WHITE)
        } finally {
            a.recycle()
        }
    }

    /** Null shows the image; any other text is drawn in place of it. */
    fun setAvatarInitials(initials: String?) {
        this.initials = initials
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val cx = width / 2f
        val cy = height / 2f
        val radius = minOf(cx, cy)
        val text = initials
        if (text == null) {
            super.onDraw(canvas)
        } else {
            canvas.drawCircle(cx, cy, radius, backgroundPaint)
            textPaint.textSize = if (textSize > 0f) textSize else radius * 0.8f
            canvas.drawText(text, cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint)
        }
        if (borderPaint.strokeWidth > 0f) {
            canvas.drawCircle(cx, cy, radius - borderPaint.strokeWidth / 2, borderPaint)
        }
    }
}
