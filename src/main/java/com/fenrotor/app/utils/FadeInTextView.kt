/*
 * TextView that can fade its text in letter by letter. While the initial animation is marked as
 * not ended, setText wraps every character in a Letter span and records the start time. Each
 * onDraw then recomputes every letter's alpha and requests another frame until the last letter is
 * done. At that point it notifies the listener and sets isInitAnimationEnd to true, so later
 * setText calls show text at once until setEndInitAnimation(false) re-arms it.
 */
package com.fenrotor.app.utils

import android.content.Context
import android.graphics.Canvas
import android.text.Spannable
import android.text.SpannableString
import android.util.AttributeSet
import android.view.ViewDebug
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.ViewCompat

import com.fenrotor.app.R

import kotlin.math.max
import kotlin.math.min

class FadeInTextView : AppCompatTextView {
    /**
     * @return true if animating
     */
    var isAnimating: Boolean = false
        private set
    private var spannableString: SpannableString? = null
    private var mInterpolator: Interpolator? = null
    private var start: Long = 0
    private var charSequence: CharSequence? = null

    /**
     * Milliseconds each letter takes to fade, and also the delay between consecutive letters'
     * starts; read from the letterDuration attribute, default 20.
     */
    private var letterDuration: Long = 0
    var textViewListener: TextViewListener? = null
    /**
     * True makes setText show text immediately; false makes the next setText animate.
     */
    var isInitAnimationEnd: Boolean = true

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init(context, attrs)
    }

    private fun init() {
        mInterpolator = DecelerateInterpolator()
        letterDuration = DEFAULT_FADE_IN_OFFSET.toLong()
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        mInterpolator = DecelerateInterpolator()
        val array = context.obtainStyledAttributes(attrs, R.styleable.TextView)
        try {
            letterDuration = array
                .getInteger(R.styleable.TextView_letterDuration, DEFAULT_FADE_IN_OFFSET).toLong()
        } finally {
            array.recycle()
        }
    }

    override fun setText(text: CharSequence, type: BufferType) {

        if (isInitAnimationEnd) {
            isAnimating = false
            charSequence = text
            super.setText(text, BufferType.SPANNABLE)
            
        } else {
            charSequence = text
            spannableString = SpannableString(text)
            // SpannableString copies spans from a Spanned input, so Letter spans left from an
            // earlier animated text are removed before new ones are added.
            val letters =
                spannableString?.getSpans(0, spannableString!!.length, Letter::class.java)
                    ?: arrayOf()
            for (letter in letters) {
                spannableString?.removeSpan(letter)
            }
            val textLength = spannableString?.length ?: 0
            textViewListener?.onTextStart()

            for (pos in 0 until textLength) {
                // One Letter per character, so each character's opacity can be set on its own.
                spannableString?.setSpan(Letter(), pos, pos + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }

            super.setText(spannableString, BufferType.SPANNABLE)

            isAnimating = true
            // Uses the same animation clock as onDraw, so elapsed time is measured consistently.
            start = AnimationUtils.currentAnimationTimeMillis() // Current millis
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!isAnimating) return

        val currentTime = AnimationUtils.currentAnimationTimeMillis() - start

        val letters = spannableString?.getSpans(
            0, spannableString!!.length,
            Letter::class.java
        ) ?: arrayOf()

        for (i in letters.indices) {
            val letter = letters[i]
            // Letter i's progress is (elapsed − i·duration) clamped to 0..duration, divided by
            // duration. With duration 20 and 50 ms elapsed, letters 0 and 1 are at 1.0, letter 2
            // at 0.5 before deceleration, and letter 3 at 0.
            val interpolation = mInterpolator?.getInterpolation(
                max(
                    min(
                        (currentTime - i * letterDuration).toDouble(),
                        letterDuration.toDouble()
                    ),
                    0.0
                )
                    .toFloat() / letterDuration
            ) ?: 1f
            letter.setAlpha(interpolation)
        }

        // The animation lasts duration × letter count, e.g. 5 letters at 20 ms gives 100 ms.
        if (currentTime < letterDuration * letters.size) {
            ViewCompat.postInvalidateOnAnimation(this)
        } else {
            isAnimating = false
            textViewListener?.onTextFinish()
            isInitAnimationEnd = true

            // Every letter is set fully opaque so the final frame does not depend on the
            // interpolator's end value.
            for (i in letters.indices) {
                val letter = letters[i]
                letter.setAlpha(1f)
            }
            invalidate()
        }
    }

    @ViewDebug.CapturedViewProperty
    override fun getText(): CharSequence? {
        return charSequence
    }

    fun setEndInitAnimation(ended: Boolean) {
        isInitAnimationEnd = ended
    }

    /**
     * Read on every frame, so changing it also affects an animation already running.
     */
    fun setLetterDuration(letterDuration: Long) {
        this.letterDuration = letterDuration
    }

    fun setListener(textViewListener: TextViewListener?) {
        this.textViewListener = textViewListener
    }

    companion object {
        // Constant
        private const val DEFAULT_FADE_IN_OFFSET = 20
    }
}
