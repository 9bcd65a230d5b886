/*
 * A two-step sign-up bottom sheet. The same two text fields first collect a name and an email.
 * Once processSignUp accepts those, the fields are cleared and reused for a password and its
 * repeat. Text watchers mirror both fields into firstText and secondText, and the continue button
 * is enabled only while both are non-empty. Whether name is still empty decides which step
 * processSignUp checks. signUp calls the repository on the IO dispatcher, then fades the form out
 * and a shared result panel in, showing either an error or a success message.
 */
package com.fenrotor.app.ui.pages.home.explore.profile.signin.dialog.signup

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.inputmethod.InputMethodManager
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textfield.TextInputLayout
import com.fenrotor.app.R
import com.fenrotor.app.data.repository.PlantsRepository
import com.fenrotor.app.databinding.BottomsheetSignUpBinding
import com.fenrotor.app.ui.pages.home.explore.profile.signin.SignInFragment
import com.fenrotor.app.utils.viewLifecycleScopeLaunchWithCatchError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject

class SignUpDialog : BottomSheetDialogFragment() {

    private lateinit var vBinding: BottomsheetSignUpBinding
    private val plantsRepo: PlantsRepository by inject()

    /**
     * These hold the live contents of the two fields in both steps, so in the password step
     * firstText is the password and secondText is its repeat.
     */
    private var firstText: String = ""
    private var secondText: String = ""
    /**
     * name stays empty until step one passes, and a non-empty name is what switches processSignUp
     * to the password checks; email is captured at the same moment.
     */
    private var name: String = ""
    private var email: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        vBinding = BottomsheetSignUpBinding.inflate(inflater, container, false)
        return vBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Any touch-down on the sheet's background hides the keyboard and drops focus; returning
        // false leaves the event unconsumed.
        view.setOnTouchListener { v, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                val imm =
                    requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(view.windowToken, 0)
                view.clearFocus()
            }
            false
        }

        // Keyboard height is estimated as the root height minus the bottom of the visible frame.
        // For example, with a height of 2000 and a visible bottom of 1200, the keypad is 800,
        // which is above 300 (15%), so the peek height becomes 1200 and the sheet sits above the
        // keyboard; otherwise the peek height reverts to automatic.
        vBinding.root.viewTreeObserver.addOnGlobalLayoutListener {
            val r = Rect()
            vBinding.root.getWindowVisibleDisplayFrame(r)
            val screenHeight = vBinding.root.rootView.height
            val keypadHeight = screenHeight - r.bottom
            val dialog = (dialog as? BottomSheetDialog)

            if (keypadHeight > screenHeight * 0.15) {
                dialog?.behavior?.peekHeight = screenHeight - keypadHeight
            } else {
                dialog?.behavior?.peekHeight = BottomSheetBehavior.PEEK_HEIGHT_AUTO
            }
        }
        vBinding.firstEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Each edit clears the error on both the layout and the edit text, then re-checks the
            // button, so an error lasts only until the next keystroke.
            override fun afterTextChanged(s: Editable?) {
                firstText = s?.toString() ?: ""
                vBinding.firstLayout.error = null
                vBinding.firstEditText.error = null
                validateButton()
            }

        })

        // The name filter keeps only letters and spaces, refuses a space at the very start, and
        // collapses double spaces. For example, with dest "Ann", dstart 3 and source "  b", the
        // first space is kept because the char before dstart is 'n', the second is skipped because
        // result already ends in a space, and " b" is returned to replace the input. Digits are
        // dropped, so "a1" becomes "a".
        val filter = InputFilter { source, start, end, dest, dstart, dend ->
            val result = StringBuilder()
            val currentText = dest.toString()

            // Проверяем вводимый текст
            for (i in start until end) {
                val char = source[i]
                if (char.isLetter() || char == ' ') {
                    // Пробел не может стоять в начале текста
                    if (char != ' ' || (dstart != 0 && currentText.isNotEmpty())) {
                        // Добавляем текущий символ только если это не дубликат пробела
                        if (char == ' ' && (result.lastOrNull() ?: currentText.getOrNull(dstart - 1)) == ' ') {
                            continue
                        }
                        result.append(char)
                    }
                }
            }
            result.toString()
        }
        // Assigning the array replaces whatever filters the field had, so this filter is the only
        // one on the name field.
        vBinding.firstEditText.filters = arrayOf(filter)

        // The email field gets no filter; its format is only checked when continue is pressed.
        vBinding.secondEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                secondText = s?.toString() ?: ""
                vBinding.secondLayout.error = null
                vBinding.secondEditText.error = null
                validateButton()
            }

        })
        vBinding.continueButton.setOnClickListener {
            processSignUp()
        }
        vBinding.close.setOnClickListener {
            this.dismiss()
        }
    }

    /**
     * This checks only that the fields are non-empty; format, length and match checks happen in
     * processSignUp.
     */
    private fun validateButton() {
        val isEnabled = !TextUtils.isEmpty(firstText)
                && !TextUtils.isEmpty(secondText)
        vBinding.continueButton.isEnabled = isEnabled
    }

    /**
     * Each failed check sets one error and returns, leaving the step unchanged. In the password
     * step both lengths are checked before equality, so a short password reports length rather
     * than a mismatch.
     */
    private fun processSignUp() {
        if (TextUtils.isEmpty(name)) {
            if (firstText.isEmpty()) {
                vBinding.firstLayout.error = getString(R.string.sign_in_dialog_error_empty_name)
                return
            } else if (!Patterns.EMAIL_ADDRESS.matcher(secondText).matches()) {
                vBinding.secondLayout.error = getString(R.string.sign_in_dialog_email_error)
                return
            }
            // These values are saved before setPasswordMode clears the fields, because clearing
            // fires the watchers, which reset firstText and secondText to empty and disable the
            // button.
            name = firstText
            email = secondText
            setPasswordMode()
        } else {
            if (firstText.length < SignInFragment.PASSWORD_MIN_LENGTH) {
                vBinding.firstLayout.error = getString(R.string.sign_in_dialog_password_short_error)
                return
            } else if (secondText.length < SignInFragment.PASSWORD_MIN_LENGTH) {
                vBinding.secondLayout.error = getString(R.string.sign_in_dialog_password_short_error)
                return
            } else if (firstText != secondText) {
                vBinding.secondLayout.error =
                    getString(R.string.sign_in_dialog_password_does_not_match)
                return
            }
            signUp()
        }
    }

    /**
     * The filter is removed so passwords may contain digits and symbols that the name filter would
     * strip.
     */
    private fun setPasswordMode() {
        vBinding.firstEditText.text?.clear()
        vBinding.firstEditText.hint = getString(R.string.sign_in_dialog_hint_password)
        vBinding.firstEditText.inputType =
            InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
        vBinding.firstLayout.endIconMode = TextInputLayout.END_ICON_PASSWORD_TOGGLE
        vBinding.firstEditText.filters = arrayOf<InputFilter>()
        vBinding.secondEditText.text?.clear()
        vBinding.secondEditText.hint = getString(R.string.sign_in_dialog_hint_repeat_password)
        vBinding.secondEditText.inputType =
            InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
        vBinding.secondLayout.endIconMode = TextInputLayout.END_ICON_PASSWORD_TOGGLE
        vBinding.firstEditText.requestFocus()
    }

    /**
     * The progress bar is shown and the button label is blanked while the request runs.
     */
    private fun signUp() {
        vBinding.progressBar.visibility = View.VISIBLE
        vBinding.continueButton.text = ""
        vBinding.continueButton.setBackgroundResource(R.drawable.button_filter_progress)
        viewLifecycleScopeLaunchWithCatchError {
            withContext(Dispatchers.Main) {
                // The trimmed name, the saved email, the password from firstText and the app
                // package name are sent off the main thread.
                val result = withContext(Dispatchers.IO) {
                    plantsRepo.signUp(name.trim(), email, firstText, requireContext().packageName)
                }
                // When the fragment is no longer added, the result is ignored so no views are
                // touched.
                if (!isAdded) {
                    // Our fragment was detached
                    return@withContext
                }
                withContext(Dispatchers.Main) {
                    // Success requires an empty error and a non-empty token; any error, or an
                    // empty error together with an empty token, shows the failure panel.
                    if (TextUtils.isEmpty(result.error) && TextUtils.isEmpty(result.token)
                        || !TextUtils.isEmpty(result.error)
                    ) {
                        showLoginError()
                    } else if (!TextUtils.isEmpty(result.token)) {
                        showLoginSuccess()
                    }
                }
            }
        }
    }

    /**
     * This fills the shared loginError panel with failure texts, and its button just closes the
     * sheet.
     */
    private fun showLoginError() {
        vBinding.loginError.logo.setImageDrawable(resources.getDrawable(R.drawable.ic_login_error))
        vBinding.loginError.title.text = getString(R.string.sign_in_error_dialog_title)
        vBinding.loginError.description.text = getString(R.string.sign_in_error_dialog_text)
        vBinding.loginError.searchAnother.text = getString(R.string.sign_in_error_dialog_button)
        vBinding.loginError.searchAnother.setOnClickListener {
            dismiss()
        }

        applyAnimation()
    }

    /**
     * The success button pops the parent fragment's back stack and then closes the sheet.
     */
    private fun showLoginSuccess() {
        vBinding.loginError.logo.setImageDrawable(resources.getDrawable(R.drawable.ic_sign_up_success))
        vBinding.loginError.title.text = getString(R.string.sign_up_success_dialog_title)
        vBinding.loginError.description.text = getString(R.string.sign_up_success_dialog_text)
        vBinding.loginError.searchAnother.text = getString(R.string.sign_in_dialog_button)
        vBinding.loginError.searchAnother.setOnClickListener {
            parentFragment?.findNavController()?.popBackStack()
            dismiss()
        }

        applyAnimation()
    }

    /**
     * The content fades out over 400 ms, and fillAfter keeps it transparent until it is hidden.
     * After the set's duration, which comes from its only child's 400 ms, the result panel is
     * shown, the content is set to GONE, and the panel fades in.
     */
    private fun applyAnimation() {
        val fadeOut = AlphaAnimation(1f, 0f)
        fadeOut.interpolator = AccelerateInterpolator()
        fadeOut.duration = 400

        val animation = AnimationSet(false)
        animation.fillAfter = true
        animation.addAnimation(fadeOut)

        vBinding.content.animation = animation

        Handler().postDelayed({
            vBinding.loginError.root.visibility = View.VISIBLE
            vBinding.content.visibility = View.GONE

            val fadeIn = AlphaAnimation(0.0f, 1.0f)
            fadeIn.interpolator = AccelerateInterpolator()
            fadeIn.duration = 400

            val animationSet = AnimationSet(false)
            animationSet.addAnimation(fadeIn)

            vBinding.loginError.root.animation = animationSet
        }, animation.duration)
    }

}
