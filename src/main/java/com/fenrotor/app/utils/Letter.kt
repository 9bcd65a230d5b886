/*
 * Span that redraws its characters with the paint's alpha byte replaced by a clamped 0–1 value,
 * e.g. 0.5 gives 127; starts invisible.
 */
package com.fenrotor.app.utils

import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance

import kotlin.math.max
import kotlin.math.min

class Letter : CharacterStyle(), UpdateAppearance {
    private var alpha = 0f

    override fun updateDrawState(tp: TextPaint) {
        tp.color = (tp.color and 0x00FFFFFF) or ((alpha * 255).toInt() shl 24)
    }

    fun setAlpha(alpha:Float) {
        this.alpha = max(min(alpha.toDouble(), 1.0), 0.0).toFloat()
    }
}
