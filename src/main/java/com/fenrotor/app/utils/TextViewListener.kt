/*
 * Callbacks fired when FadeInTextView starts and finishes a letter-by-letter fade.
 */
package com.fenrotor.app.utils

interface TextViewListener {
    fun onTextStart()
    fun onTextFinish()
}
