/*
 * A bottom sheet that signs the user in with an email and password. Watchers copy each field into
 * firstText and secondText and enable the continue button only when both are non-empty. Continue
 * first checks the email pattern and the minimum password length, then puts the button into a
 * progress state and calls the repository on the IO dispatcher. A response with a token and no
 * error pops the parent's back stack and closes the sheet. Any other response swaps the form for
 * an error panel, and a layout listener lifts the sheet above the soft keyboard.
 */
package com.fenrotor.app.ui.pages.home.explore.profile.signin.dialog.login

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.text.Editable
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
import com.fenrotor.app.R
import com.fenrotor.app.data.repository.PlantsRepository
import com.fenrotor.app.databinding.BottomsheetSignInBinding
import com.fenrotor.app.ui.pages.home.explore.profile.signin.SignInFragment
import com.fenrotor.app.utils.viewLifecycleScopeLaunchWithCatchError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject

class SignInDialog : BottomSheetDialogFragment() {
    /**
     * Assigned in onCreateView, so every later callback relies on that having run first.
     */
    private lateinit var vBinding: BottomsheetSignInBinding
    private val plantsRepo: PlantsRepository by inject()
    /**
     * The text watchers keep these in step with the fields, and validateButton and login read them
     * instead of the views.
     */
    var firstText: String = ""
    var secondText: String = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        vBinding = BottomsheetSignInBinding.inflate(inflater, container, false)
        return vBinding.root
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A press on the sheet's background hides the keyboard and clears focus. Returning false
        // leaves the event unconsumed.
        view.setOnTouchListener { _, event ->
            if (event?.action == MotionEvent.ACTION_DOWN) {
                val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(view.windowToken, 0)
                view.clearFocus()
            }
            return@setOnTouchListener false
        }

        vBinding.firstEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // A null Editable becomes an empty string, so validateButton treats the field as
                // empty.
                firstText = s?.toString() ?: ""
                vBinding.firstEditText.error = null
                validateButton()
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        vBinding.secondEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                secondText = s?.toString() ?: ""
                // login puts the short-password error on secondLayout, so it is cleared there as
                // well as on the field.
                vBinding.secondLayout.error = null
                vBinding.secondEditText.error = null
                validateButton()
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        vBinding.continueButton.setOnClickListener {
            login()
        }

        // The error panel is filled in once here but stays hidden until showLoginError swaps it
        // in.
        vBinding.loginError.logo.setImageDrawable(resources.getDrawable(R.drawable.ic_login_error))
        vBinding.loginError.title.text = getString(R.string.sign_in_error_dialog_title)
        vBinding.loginError.description.text = getString(R.string.sign_in_error_dialog_text)
        vBinding.loginError.searchAnother.text = getString(R.string.sign_in_error_dialog_button)
        vBinding.loginError.searchAnother.setOnClickListener {
            dismiss()
        }

        vBinding.close.setOnClickListener {
            dismiss()
        }

        // Runs on every layout pass. For example, with a 2000 px root and a visible bottom of
        // 1200, the keypad height is 800, which is above 300. The peek height becomes 1200,
        // keeping the sheet above the keyboard. Otherwise it goes back to automatic.
        vBinding.root.viewTreeObserver.addOnGlobalLayoutListener {
            val r = Rect()
            vBinding.root.getWindowVisibleDisplayFrame(r)
            val screenHeight: Int = vBinding.root.rootView.height
            val keypadHeight = screenHeight - r.bottom
            if (keypadHeight > screenHeight * 0.15) { // 0.15 ratio is perhaps enough to determine keypad height.
                (dialog as? BottomSheetDialog)?.behavior?.peekHeight = screenHeight - keypadHeight
            } else {
                (dialog as? BottomSheetDialog)?.behavior?.peekHeight = BottomSheetBehavior.PEEK_HEIGHT_AUTO
            }
        }
    }

    private fun validateButton() {
        // Only emptiness is checked here; email format and password length are checked in login.
        val disabled = TextUtils.isEmpty(firstText) || TextUtils.isEmpty(secondText)
        vBinding.continueButton.isEnabled = !disabled
    }

    private fun login() {
        // matches() requires the whole text to fit the pattern, so surrounding text fails.
        val emailIsValid = Patterns.EMAIL_ADDRESS.matcher(firstText)
        if (!emailIsValid.matches()) {
            vBinding.firstEditText.error = getString(R.string.sign_in_dialog_email_error)
            return
        }
        // Checked only after the email passes, so at most one field error appears per tap.
        if (secondText.length < SignInFragment.PASSWORD_MIN_LENGTH) {
            vBinding.secondLayout.error = getString(R.string.sign_in_dialog_password_short_error)
            return
        }
        vBinding.progressBar.visibility = View.VISIBLE
        // The label is cleared while the progress bar shows. It is not restored on failure. The
        // button takes no second tap while the request runs.
        vBinding.continueButton.text = ""
        vBinding.continueButton.isEnabled = false
        vBinding.continueButton.setBackgroundResource(R.drawable.button_filter_progress)

        viewLifecycleScopeLaunchWithCatchError {
            withContext(Dispatchers.Main) {
                // The network call runs on IO, and the result comes back on Main.
                val response = withContext(Dispatchers.IO) {
                    plantsRepo.signIn(
                        firstText, secondText, requireContext().packageName
                    )
                }
                // The sheet may have been dismissed while the request ran. This return keeps a
                // detached fragment from touching its views or calling dismiss.
                if (!isAdded) return@withContext
                withContext(Dispatchers.Main) {
                    // Taken together, this is true whenever there is an error or the token is
                    // empty. So the success branch runs only with no error and a non-empty token.
                    if ((TextUtils.isEmpty(response.error) && TextUtils.isEmpty(response.token))
                        || !TextUtils.isEmpty(response.error)
                    ) {
                        showLoginError()
                    } else if (!TextUtils.isEmpty(response.token)) {
                        // Closes the screen behind the sheet through the parent's navigation, then
                        // the sheet itself.
                        parentFragment?.findNavController()?.popBackStack()
                        dismiss()
                    }
                }
            }
        }
    }

    fun showLoginError() {
        // Fades the form from opaque to transparent over 400 ms. fillAfter keeps it invisible when
        // the fade ends.
        val mAnimation = AlphaAnimation(1F, 0F)
        mAnimation.interpolator = AccelerateInterpolator()
        mAnimation.duration = 400
        val mAnimationSet = AnimationSet(false)
        mAnimationSet.addAnimation(mAnimation)
        mAnimationSet.fillAfter = true

        // Waits for the set's duration, 400 ms from its one child, then hides the form and fades
        // the error panel in.
        Handler().postDelayed({
            vBinding.loginError.root.visibility = View.VISIBLE
            vBinding.content.visibility = View.GONE
            val alphaAnimation = AlphaAnimation(0F, 1F)
            alphaAnimation.interpolator = AccelerateInterpolator()
            alphaAnimation.duration = 400
            val animationSet = AnimationSet(false)
            animationSet.addAnimation(alphaAnimation)
            vBinding.loginError.root.animation = animationSet
        }, mAnimationSet.duration)
        // Set as the form's animation while the delayed swap above waits out the same duration.
        vBinding.content.animation = mAnimationSet
    }
}
