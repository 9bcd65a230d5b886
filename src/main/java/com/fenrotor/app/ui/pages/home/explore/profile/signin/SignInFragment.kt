/*
 * Runs the sign-in screen, which offers Google one-tap, Facebook and email dialogs, and closes
 * itself once the backend issues a token. The Google path goes from `onTapSignIn` to a pending
 * intent launched through `launcher`. The launcher's callback signs in with Firebase, and
 * `handleGoogleSignInResponse` then posts the ID token to `plantsRepository`. The Facebook path
 * goes from `LoginManager` to the callback registered in `onViewCreated`, then to a Graph "me"
 * request, and `sendFacebookInfo` posts the token to the backend. On either path, a backend error
 * or a missing token signs the user out of the provider and shows an error dialog. The shared
 * `mode` field decides both the screen texts and which email dialog the action button opens.
 */
package com.fenrotor.app.ui.pages.home.explore.profile.signin

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.common.api.ApiException
import com.google.firebase.auth.AuthResult
import com.fenrotor.app.R
import com.fenrotor.app.data.repository.PlantsRepository
import com.fenrotor.app.data.repository.auth.AuthRepository
import com.fenrotor.app.data.repository.auth.Response
import com.fenrotor.app.databinding.FragmentSignInBinding
import com.fenrotor.app.ui.pages.home.explore.profile.signin.dialog.login.SignInDialog
import com.fenrotor.app.ui.pages.home.explore.profile.signin.dialog.signup.SignUpDialog
import com.fenrotor.app.utils.AmplitudeManager
import com.fenrotor.app.utils.Utils
import com.fenrotor.app.utils.makeLinks
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject

/**
 * Needs Koin to provide `AuthRepository` and `PlantsRepository`, which are resolved lazily on
 * first access.
 */
class SignInFragment : Fragment() {

    companion object {
        /**
         * Only `MODE_CREATE` is checked, so any other value of `mode` behaves as log-in mode.
         */
        const val MODE_CREATE = 1
        const val MODE_LOG_IN = 2

        const val PASSWORD_MIN_LENGTH = 8
    }

    /**
     * Set in `onCreateView`. Every later view access depends on that, and touching it earlier
     * throws `UninitializedPropertyAccessException`.
     */
    private lateinit var vBinding: FragmentSignInBinding

    private val authRepo: AuthRepository by inject()
    private val plantsRepository: PlantsRepository by inject()

    /**
     * Not written to the saved-state bundle, so a recreated fragment starts in create mode again.
     */
    private var mode = MODE_CREATE

    // firebase
    private val launcher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // `getSignInCredentialFromIntent` may throw `ApiException`, which the catch below
                // turns into a log line only.
                try {
                    val credentials = authRepo.getSignInCredentialFromIntent(result.data)
                    // Tied to the view lifecycle, so the Firebase sign-in coroutine is cancelled
                    // if the view is destroyed first.
                    viewLifecycleOwner.lifecycleScope.launch {
                        // A `Loading` result, or a `Success` whose data is null, ends the flow
                        // with no message to the user.
                        when (val res = authRepo.signInWithGoogle(credentials)) {
                            is Response.Loading -> {
                            }
                            is Response.Success -> res.data?.let { authResult ->
                                handleGoogleSignInResponse(authResult, credentials.googleIdToken)
                            }
                            is Response.Failure -> {
                                AmplitudeManager.trackLogIn("Failed")
                                Log.e("Login:GoogleSignIn", res.e.toString())
                            }
                        }
                    }
                } catch (e: ApiException) {
                    Log.e("LoginScreen:Launcher", "Login One-tap $e")
                }
            } else if (result.resultCode == Activity.RESULT_CANCELED) {
                // A cancelled one-tap sheet is only logged; the screen stays as it was.
                Log.e("LoginScreen:Launcher", "OneTapClient Canceled")
            }
        }

    // facebook
    private val callbackManager = CallbackManager.Factory.create()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // `attachToRoot` is false because the fragment manager attaches the returned root itself.
        vBinding = FragmentSignInBinding.inflate(inflater, container, false)
        return vBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Sets the texts and the link for the current `mode` before any click can toggle it.
        updateMode()

        vBinding.googleButton.setOnClickListener {
            googleLoginClicked()
        }

        vBinding.facebookButton.setOnClickListener {
            facebookLoginClicked()
        }

        vBinding.actionButton.setOnClickListener {
            performAction()
        }

        // The callback receives results of the `logIn` call made in `facebookLoginClicked`,
        // delivered through the same `callbackManager`.
        LoginManager.getInstance().registerCallback(
            callbackManager,
            object : FacebookCallback<LoginResult> {
                override fun onSuccess(result: LoginResult) {

                    // Recorded as a success as soon as Facebook returns, even if the backend call
                    // later fails.
                    AmplitudeManager.trackCreateAccount("facebook", "success")

                    Log.d(
                        "onSuccess",
                        "time difference hours: $result"
                    )

                    val accessToken = result.accessToken
                    // If the Graph response has no JSON object, the flow stops here without an
                    // error dialog.
                    val request: GraphRequest =
                        GraphRequest.newMeRequest(accessToken) { jsonObj, response ->
                            if (jsonObj == null) {
                                return@newMeRequest
                            }

                            // A missing field leaves its default. For example, an account that
                            // does not grant email sends `email` as "" to `sendFacebookInfo`.
                            var name = ""
                            var email = ""
                            try {
                                // The id is read but its value is discarded.
                                jsonObj.getString("id")
                            } catch (e: Exception) {
                            }
                            try {
                                name = jsonObj.getString("name")
                            } catch (e: Exception) {
                            }
                            try {
                                email = jsonObj.getString("email")
                            } catch (e: Exception) {
                            }

                            ("$email$name").also {
                                Log.d("data", it)
                            }

                            sendFacebookInfo(
                                result.accessToken.token,
                                name,
                                email
                            )
                        }

                    // Limits the Graph response to these three fields, which the callback above
                    // then reads.
                    val parameters = Bundle()
                    parameters.putString(
                        "fields",
                        "id, name, email"
                    )
                    request.parameters = parameters
                    request.executeAsync()
                }

                // A cancelled Facebook login is ignored silently.
                override fun onCancel() {}
                // Logs the error, records both a failed login and a failed account creation, and
                // then shows the error dialog.
                override fun onError(error: FacebookException) {
                    Log.d("signin", "FB error: $error")
                    AmplitudeManager.trackLogIn("Failed")
                    AmplitudeManager.trackCreateAccount("facebook", "fail")
                    Utils.showErrorDialog(requireContext(), layoutInflater)
                }
            }
        )
    }

    private fun googleLoginClicked() {
        viewLifecycleOwner.lifecycleScope.launch {
            // On `Success`, the pending intent is handed to `launcher`, whose callback continues
            // the flow. A `Failure` is only tracked and logged.
            when (val res = authRepo.onTapSignIn()) {
                is Response.Loading -> {
                    Log.i("Login:OneTap", "Loading")
                }
                is Response.Success -> res.data?.let { result ->
                    val request =
                        IntentSenderRequest.Builder(result.pendingIntent.intentSender)
                            .build()
                    launcher.launch(request)
                }
                is Response.Failure -> {
                    AmplitudeManager.trackCreateAccount("google", "fail")
                    Log.e("Login:OneTap", res.e.toString())
                }
            }
        }
    }

    /**
     * Requests the `public_profile` and `email` permissions; the email one is what lets the Graph
     * request return an email.
     */
    private fun facebookLoginClicked() {
        LoginManager.getInstance()
            .logIn(requireActivity(), callbackManager, listOf("public_profile", "email"))
    }

    /**
     * `makeLinks` turns the given substring of `loginText` into a green link. Its click calls
     * `toggleMode`, which flips `mode` and rebuilds these texts.
     */
    private fun updateMode() {
        if (mode == MODE_CREATE) {
            vBinding.title.text = getString(R.string.login_title)
            vBinding.description.text = getString(R.string.login_text)
            vBinding.loginText.text = getString(R.string.login_have_account_text)
            vBinding.loginText.makeLinks(
                "#03B84B",
                false,
                Pair(
                    getString(R.string.login_have_account_login_action),
                    View.OnClickListener {
                        toggleMode()
                    }
                )
            )
            vBinding.actionButton.text =
                getString(R.string.login_button_create_account)
        } else {
            vBinding.title.text = getString(R.string.login_signin_title)
            vBinding.description.text = getString(R.string.login_signin_text)
            // In log-in mode the link text is the whole `loginText` string, so the full line is
            // clickable.
            vBinding.loginText.text = getString(R.string.login_button_create_account)
            vBinding.loginText.makeLinks(
                "#03B84B",
                false,
                Pair(
                    getString(R.string.login_button_create_account),
                    View.OnClickListener {
                        toggleMode()
                    }
                )
            )
            vBinding.actionButton.text = getString(R.string.login_button_login)
        }
    }

    private fun toggleMode() {
        mode = if (mode == MODE_CREATE) {
            MODE_LOG_IN
        } else {
            MODE_CREATE
        }
        updateMode()
    }

    /**
     * Chooses the email dialog from `mode`: create mode opens sign-up and log-in mode opens
     * sign-in.
     */
    private fun performAction() {
        if (mode == MODE_CREATE) {
            showSignUpDialog()
        } else {
            showSignInDialog()
        }
    }

    private fun showSignUpDialog() {
        val dialog = SignUpDialog()
        // Not cancelable, so the user must leave through the dialog itself. It is hosted by
        // `childFragmentManager`, so it belongs to this fragment.
        dialog.isCancelable = false
        dialog.show(childFragmentManager, "Sign up dialog")
    }

    private fun showSignInDialog() {
        val dialog = SignInDialog()
        dialog.isCancelable = false
        dialog.show(childFragmentManager, "Sign in dialog")
    }

    /**
     * Without an ID token the backend cannot verify the user, so the Firebase session is signed
     * out again and an error is shown.
     */
    fun handleGoogleSignInResponse(authResult: AuthResult, googleIdToken: String?) {
        if (googleIdToken == null) {
            lifecycleScope.launch {
                authRepo.signOut()
            }
            Utils.showErrorDialog(requireContext(), layoutInflater)
            return
        }

        AmplitudeManager.trackCreateAccount("google", "success")

        val user = authResult.user
        val email = user?.email
        val name = user?.displayName
        val photo = user?.photoUrl?.toString()

        // Sent with the token and package name so the backend can check which client the ID token
        // was issued for.
        val clientId = getString(R.string.web_client_id)
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                // Any throw here lands in the catch. `email!!` throws when the Firebase user has
                // no email, and `requireContext` throws once the fragment is detached. In the
                // detached case the catch signs out but shows no dialog.
                try {
                    val signUpResponse = plantsRepository.signUpWithGoogle(
                        googleIdToken,
                        clientId,
                        requireContext().packageName,
                        name,
                        email!!,
                        photo
                    )
                    // Drops the result when the fragment has left its host, so nothing touches a
                    // missing context.
                    if (isDetached || !isAdded) return@withContext

                    // Succeeds only when `error` is empty and `token` is not. error "" with token
                    // "abc" succeeds; error "x" with token "abc" fails; error "" with token ""
                    // fails.
                    if ((TextUtils.isEmpty(signUpResponse.error) &&
                                TextUtils.isEmpty(signUpResponse.token)) ||
                        !TextUtils.isEmpty(signUpResponse.error)
                    ) {
                        withContext(Dispatchers.Main) {
                            Utils.showErrorDialog(requireContext(), layoutInflater)
                        }
                        // Runs after the dialog is shown, back on the IO dispatcher.
                        authRepo.signOut()
                    } else if (!TextUtils.isEmpty(signUpResponse.token)) {
                        withContext(Dispatchers.Main) {
                            AmplitudeManager.trackLogIn("Success")
                            // Closes the sign-in screen and returns to the previous destination.
                            findNavController().popBackStack()
                        }
                    }
                } catch (e: Exception) {
                    // The Firebase session is cleared on every exception, but the dialog appears
                    // only while the fragment is still attached.
                    authRepo.signOut()
                    if (!isDetached && isAdded) {
                        withContext(Dispatchers.Main) {
                            Utils.showErrorDialog(requireContext(), layoutInflater)
                        }
                    }
                }
            }
        }
    }

    private fun sendFacebookInfo(accessToken: String, fullName: String, email: String) {
        Log.e("LoginScreen:Launcher", "$fullName//$email")

        // When the fragment is not attached, the Facebook result is dropped with no logout and no
        // dialog.
        if (!isDetached && isAdded) {
            // An empty token cannot be sent, so the Facebook session is logged out and an error is
            // shown.
            if (TextUtils.isEmpty(accessToken)) {
                lifecycleScope.launch {
                    LoginManager.getInstance().logOut()
                }
                Utils.showErrorDialog(requireContext(), layoutInflater)
            } else {
                lifecycleScope.launch {
                    withContext(Dispatchers.IO) {
                        try {
                            val signUpResponse = plantsRepository.signUpWithFacebook(
                                accessToken,
                                requireContext().packageName,
                                fullName,
                                email
                            )
                            if (isDetached || !isAdded) return@withContext

                            // Uses the same rule as the Google path: only an empty `error`
                            // together with a non-empty `token` counts as success.
                            if ((TextUtils.isEmpty(signUpResponse.error) &&
                                        TextUtils.isEmpty(signUpResponse.token)) ||
                                !TextUtils.isEmpty(signUpResponse.error)
                            ) {
                                // Logs out of Facebook on the IO dispatcher before the dialog is
                                // shown on the main thread.
                                LoginManager.getInstance().logOut()
                                withContext(Dispatchers.Main) {
                                    Utils.showErrorDialog(requireContext(), layoutInflater)
                                }
                            } else if (!TextUtils.isEmpty(signUpResponse.token)) {
                                withContext(Dispatchers.Main) {
                                    AmplitudeManager.trackLogIn("Success")
                                    findNavController().popBackStack()
                                }
                            }
                        } catch (e: Exception) {
                            // Unlike the Google path, the stack trace is printed before logging
                            // out.
                            e.printStackTrace()
                            LoginManager.getInstance().logOut()
                            if (!isDetached && isAdded) {
                                withContext(Dispatchers.Main) {
                                    Utils.showErrorDialog(requireContext(), layoutInflater)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
