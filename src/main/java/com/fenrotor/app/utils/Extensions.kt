/*
 * Small standalone helpers for the app's Android code. They open the privacy and terms URLs, share
 * text with an optional image, and format TextViews with clickable, highlighted or price-styled
 * spans. They also type text out character by character, hide the keyboard, turn drawables into
 * bitmaps, and launch lifecycle-bound coroutines that show an error dialog on uncaught exceptions.
 * No state is shared between the functions, so each can be called on its own.
 */
package com.fenrotor.app.utils

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.fenrotor.app.R

import java.io.File

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Sends an ACTION_VIEW intent for the privacy URL string resource through a chooser, so the user
 * picks which app opens it.
 */
fun Context.openPrivacyScreen(){
    val url = getString(R.string.url_privacy)
    val i = Intent(Intent.ACTION_VIEW)
    i.data = Uri.parse(url)
    startActivity(Intent.createChooser(i, resources.getString(R.string.paywall_privacy_policy)))
}

/**
 * Same flow as openPrivacyScreen, using the terms-of-use URL and chooser title.
 */
fun Context.openTermsOfUse(){
    val url = getString(R.string.url_terms_of_use)
    val i = Intent(Intent.ACTION_VIEW)
    i.data = Uri.parse(url)
    startActivity(Intent.createChooser(i, resources.getString(R.string.paywall_terms_of_use)))
}

/**
 * An image is attached only when imgPath names an existing regular file. Otherwise plain text is
 * sent.
 */
fun Context.shareMsg(activityTitle:String, msgTitle: String, msgText: String, imgPath:String?) {
    val intent = Intent(Intent.ACTION_SEND)
    // A null path and an empty path both fall through to a plain-text share.
    if (imgPath != null && imgPath != "") {
        val imageFileToShare = File(imgPath)
        if (imageFileToShare.exists() && imageFileToShare.isFile) {
            // The MIME type is always image/jpg whatever the file's real format; the subject and
            // text extras below are still attached alongside the image.
            intent.type = "image/jpg"
            val bmpUri = Uri.fromFile(imageFileToShare)
            intent.putExtra(Intent.EXTRA_STREAM, bmpUri)
        } else {
            intent.type = "text/plain"
        }
    } else {
        intent.type = "text/plain"
    }
    intent.putExtra(Intent.EXTRA_SUBJECT, msgTitle)
    intent.putExtra(Intent.EXTRA_TEXT, msgText)
    // NEW_TASK on the chooser lets this start from a non-activity Context such as the application
    // context.
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    startActivity(Intent.createChooser(intent, activityTitle).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

/**
 * Only the first space becomes a line break, e.g. "Home and Garden" becomes "Home\nand Garden"; a
 * name without a space comes back unchanged.
 */
fun String.formatCategoryName(): String {
    if (indexOf(' ') == -1) return this
    return replaceFirst(" ", "\n")
}

/**
 * Links are located in the current text in the order given, and the color string is parsed by
 * Color.parseColor, e.g. "#FF0000".
 */
@Suppress("unused")
fun TextView.makeLinks(
    color: String,
    underline: Boolean,
    vararg links: Pair<String, View.OnClickListener>
) {
    val spannableString = SpannableString(this.text)
    var startIndexOfLink = -1
    for (link in links) {
        val clickableSpan = object : ClickableSpan() {
            override fun updateDrawState(textPaint: TextPaint) {
                textPaint.color = textPaint.linkColor
                textPaint.isUnderlineText = underline
            }
            override fun onClick(view: View) {
                // Collapsing the selection to 0 removes the highlight LinkMovementMethod leaves on
                // the tapped span before the caller's listener runs.
                Selection.setSelection((view as TextView).text as Spannable, 0)
                view.invalidate()
                link.second.onClick(view)
            }
        }
        // Each search starts one past the previous match, so repeated words map to successive
        // occurrences; e.g. in "Terms and Terms" two "Terms" links land at 0 and 10.
        startIndexOfLink = this.text.toString().indexOf(link.first, startIndexOfLink + 1)
        spannableString.setSpan(
            clickableSpan, startIndexOfLink, startIndexOfLink + link.first.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor(color)),
            startIndexOfLink,
            startIndexOfLink + link.first.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
    }
    // ClickableSpan only receives taps when the TextView uses a link movement method.
    this.movementMethod = LinkMovementMethod.getInstance()
    this.setText(spannableString, TextView.BufferType.SPANNABLE)
}

/**
 * Re-posts the same Runnable until the whole text is shown. For "abc" with 20 ms, four runs show
 * "", "a", "ab", "abc", and the full text appears after about 80 ms.
 */
@Suppress("unused")
fun TextView.animateText(mText: CharSequence, delayMillis: Long = 20) {
    var index = 0
    text=null
    postDelayed(object : Runnable {
        override fun run() {
            val subText = mText.subSequence(0, index)
            this@animateText.text = subText
            if (index < mText.length) {
                this@animateText.postDelayed(this, delayMillis)
            }
            index++
        }
    }, delayMillis)
}

/**
 * Uses the view's window token and does nothing if no InputMethodManager is returned.
 */
fun View.hideKeyboard() {
    val imm =
        ContextCompat.getSystemService(context, InputMethodManager::class.java)
    imm?.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * Replaces the text with `text` and colors the first occurrence of each string green. If setSpan
 * throws, for example because a string is not found, the exception is printed and the old text
 * stays.
 */
@Suppress("unused")
fun TextView.highLightText(text: String, vararg textToHighLights: String) {
    try {
        val spannableString = SpannableString(text)
        textToHighLights.forEach {
            val index = spannableString.toString().indexOf(it, 0)
            spannableString.setSpan(
                ForegroundColorSpan(context.getColor(R.color.green)),
                index,
                index + it.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
        setText(spannableString, TextView.BufferType.SPANNABLE)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * A BitmapDrawable hands back its own bitmap. Any other drawable is drawn into a new ARGB_8888
 * bitmap at its intrinsic size.
 */
@Suppress("unused")
fun Drawable.drawableToBitmap(): Bitmap {
    if (this is BitmapDrawable) {
        return bitmap
    }

    val bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    // The bounds cover the whole canvas, so the drawable fills the bitmap.
    setBounds(0, 0, canvas.width, canvas.height)
    draw(canvas)
    return bitmap
}

/**
 * The job runs in the fragment view's lifecycle scope, so it is cancelled when the view is
 * destroyed, and it must be started while the view exists. Uncaught exceptions show the error
 * dialog and print the stack trace. The Job is returned so the caller can cancel it.
 */
@Suppress("unused")
fun Fragment.viewLifecycleScopeLaunchWithCatchError(block:suspend CoroutineScope.()->Unit): Job {
    val exceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Utils.showErrorDialog(requireContext(), layoutInflater)
            exception.printStackTrace()
        }
    }
    return viewLifecycleOwner.lifecycleScope.launch(exceptionHandler, block = block)
}

/**
 * Activity counterpart, tied to the activity lifecycle; it returns no Job.
 */
@Suppress("unused")
fun AppCompatActivity.lifecycleScopeLaunchWithCatchError(block:suspend CoroutineScope.()->Unit) {
    val exceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Utils.showErrorDialog(this@lifecycleScopeLaunchWithCatchError, layoutInflater)
            exception.printStackTrace()
        }
    }
    lifecycleScope.launch(exceptionHandler, block = block)
}

/**
 * Strikes through the first occurrence of oldPrice and bolds the first occurrence of newPrice in
 * the current text. Both searches start at 0, so with old "$10" and new "$1" the bold lands inside
 * the old price. If setSpan throws, for example because a price is not found, the exception is
 * printed and the text is left unchanged.
 */
@Suppress("unused")
fun TextView.formatPrice(oldPrice:String, newPrice:String){
    try {
        val spannableString = SpannableString(this.text)

        val indexOldPrice = text.toString().indexOf(oldPrice, 0)
        spannableString.setSpan(
            StrikethroughSpan(),
            indexOldPrice,
            indexOldPrice + oldPrice.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )

        val indexNewPrice = text.toString().indexOf(newPrice, 0)
        spannableString.setSpan(
            StyleSpan(Typeface.BOLD),
            indexNewPrice,
            indexNewPrice + newPrice.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )

        setText(spannableString, TextView.BufferType.SPANNABLE)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
