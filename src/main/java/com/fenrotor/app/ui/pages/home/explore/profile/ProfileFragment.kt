/*
 * Builds and drives the profile screen: a settings list of inflated rows, an account header, and
 * login-dependent account actions at the bottom. onCreate reads the saved measurement unit before
 * onCreateView builds the rows in display order. onViewCreated then fills the header from the
 * stored user profile and sets up the purchase row. Logout, account deletion, the image picker and
 * the rename dialog all end by calling fillUser and setSubscriptionVisibility, or by handing work
 * to a coroutine. Unit and rate-us choices are written to Prefs right away, so a rebuilt screen
 * shows the same state.
 */
package com.fenrotor.app.ui.pages.home.explore.profile

import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import androidx.navigation.fragment.findNavController
import coil.load
import coil.transform.CircleCropTransformation
import com.github.drjacky.imagepicker.ImagePicker
import com.github.drjacky.imagepicker.constant.ImageProvider
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.fenrotor.app.R
import com.fenrotor.app.data.local.User
import com.fenrotor.app.data.local.prefs.Prefs
import com.fenrotor.app.data.repository.PlantsRepository
import com.fenrotor.app.data.repository.auth.AuthRepository
import com.fenrotor.app.databinding.BottomsheetDeleteAccountBinding
import com.fenrotor.app.databinding.BottomsheetRateUsBinding
import com.fenrotor.app.databinding.BottomsheetReminderOptionsBinding
import com.fenrotor.app.databinding.DialogRenamePlantBinding
import com.fenrotor.app.databinding.FragmentProfileBinding
import com.fenrotor.app.databinding.ItemProfileAccountActionBinding
import com.fenrotor.app.databinding.ItemProfileMeasurementUnitBinding
import com.fenrotor.app.databinding.ItemProfileSettingActionBinding
import com.fenrotor.app.databinding.ItemProfileSettingSelectableBinding
import com.fenrotor.app.ui.pages.base.BasePaymentFragment
import com.fenrotor.app.ui.pages.base.PurchaseResult
import com.fenrotor.app.utils.AmplitudeManager
import com.fenrotor.app.utils.Constants
import com.fenrotor.app.utils.Utils
import com.fenrotor.app.utils.openPrivacyScreen
import com.fenrotor.app.utils.openTermsOfUse
import com.fenrotor.app.utils.viewLifecycleScopeLaunchWithCatchError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject

/**
 * Extends BasePaymentFragment so it can reuse restorePurchase for the restore row; all view state
 * lives in the bindings held below.
 */
class ProfileFragment : BasePaymentFragment() {

    /**
     * Holds the rate-us sheet while it is open so a second tap cannot stack another one; the
     * sheet's dismiss listener sets it back to null.
     */
    private var rateUsDialog: BottomSheetDialog? = null
    /**
     * Internal rather than private, like the repositories and account bindings below, so other
     * code in the module can reach them.
     */
    internal lateinit var vBinding: FragmentProfileBinding
    internal val plantsRepo: PlantsRepository by inject()
    internal val authRepo: AuthRepository by inject()

    /**
     * Set in onCreateView and kept so addUnitOption can update the shown unit text after a new
     * choice.
     */
    private lateinit var measurementBinding: ItemProfileSettingSelectableBinding
    /**
     * Stays null when the user has already rated, because the row is then never added; it is also
     * used to remove the row after rating.
     */
    private var rateUsBinding: ItemProfileSettingActionBinding? = null
    /**
     * Inflated without a click listener; setSubscriptionVisibility sets its label and action, so
     * it must run before the row is usable.
     */
    private lateinit var restorePurchaseBinding: ItemProfileSettingActionBinding
    /**
     * The logout and delete rows are kept so fillUser can tell whether they are already on screen,
     * which avoids adding them twice.
     */
    internal var logoutBinding: ItemProfileAccountActionBinding? = null
    internal var deleteAccountBinding: ItemProfileAccountActionBinding? = null

    /**
     * Cleared for one second after each feedback tap to block repeated email launches.
     */
    private var isFeedbackClickAllowed = true
    /**
     * Loaded from Prefs in onCreate; it decides the check marks in the unit sheet and the label on
     * the measurement row.
     */
    private var selectedUnit: Int = 0

    /**
     * Registered in a field initializer because the Activity Result API needs launchers registered
     * before the fragment is created. A "success" result passes the picked image URI on, "delete"
     * passes null to clear the avatar, and any result other than RESULT_OK goes to parseError.
     */
    private val profileLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                if (result.data?.hasExtra("extra.result_type")!!) {
                    if ("success" == result.data?.getStringExtra("extra.result_type")) {
                        updateProfileImage(result.data?.data!!)
                    } else if ("delete" == result.data?.getStringExtra("extra.result_type")) {
                        updateProfileImage(null)
                    }
                }
            } else {
                parseError(result)
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Read here, before onCreateView, because getMeasurementValue uses selectedUnit to label
        // the measurement row.
        selectedUnit = Prefs(requireContext()).measurementUnit
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Each option helper inflates with attachToParent true, so the order of the calls below is
        // the order of the rows on screen.
        vBinding = FragmentProfileBinding.inflate(inflater, container, false)

        measurementBinding = addSelectableOption(
            R.drawable.ic_profile_option_measurement,
            getString(R.string.profile_options_measurement_units),
            getMeasurementValue()
        )
        measurementBinding.root.setOnClickListener {
            selectUnit()
        }

        addClickableOption(
            R.drawable.ic_profile_option_feedback,
            getString(R.string.profile_options_feedback),
        ).root.setOnClickListener {
            feedbackClicked()
        }

        // Only offered while the user has not rated yet; rateUsClicked sets the flag, so the row
        // is left out of later screens.
        if (!Prefs(requireContext()).ratedUs) {
            rateUsBinding = addClickableOption(
                R.drawable.ic_profile_option_rate,
                getString(R.string.profile_options_rate_us),
            ).apply {
                root.setOnClickListener {
                    rateUsClicked()
                }
            }
        }

        addClickableOption(
            R.drawable.ic_profile_option_how_it_works,
            getString(R.string.profile_options_how_it_works),
        ).root.setOnClickListener {
            howItWorksClicked()
        }
        addClickableOption(
            R.drawable.ic_profile_option_tos,
            getString(R.string.profile_options_tos),
        ).root.setOnClickListener {
            termsClicked()
        }
        addClickableOption(
            R.drawable.ic_profile_option_privacy,
            getString(R.string.profile_options_privacy),
        ).root.setOnClickListener {
            privacyClicked()
        }

        restorePurchaseBinding = addClickableOption(
            R.drawable.ic_profile_option_restore_purchase,
            getString(R.string.profile_options_restore_purchase),
        )

        return vBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        vBinding.login.setOnClickListener {
            findNavController().navigate(ProfileFragmentDirections.navigateToCreateAccount())
        }
        vBinding.manageSubscription.setOnClickListener {
            manageSubscriptionClicked()
        }

        // The header is filled from the repository's stored profile; a null profile shows the
        // logged-out state.
        fillUser(plantsRepo.getUserProfile())
        setSubscriptionVisibility()
    }

    /**
     * Inflates a row that shows a current value next to its title and appends it to
     * settingsContainer, returning the binding so the caller can update the value later.
     */
    private fun addSelectableOption(
        @DrawableRes imgRes: Int,
        title: String,
        value: String
    ): ItemProfileSettingSelectableBinding {
        val optionBinding = ItemProfileSettingSelectableBinding.inflate(
            layoutInflater,
            vBinding.settingsContainer,
            true
        )
        optionBinding.image.setImageResource(imgRes)
        optionBinding.text.text = title
        optionBinding.selectedOption.text = value
        optionBinding.root.setBackgroundResource(R.drawable.background_profile_setting)
        return optionBinding
    }

    /**
     * Like addSelectableOption but with no value text; callers attach the click behaviour to the
     * returned binding's root.
     */
    private fun addClickableOption(
        @DrawableRes imgRes: Int,
        title: String
    ): ItemProfileSettingActionBinding {
        val optionBinding = ItemProfileSettingActionBinding.inflate(
            layoutInflater,
            vBinding.settingsContainer,
            true
        )
        optionBinding.image.setImageResource(imgRes)
        optionBinding.description.text = title
        optionBinding.root.setBackgroundResource(R.drawable.background_profile_setting)
        return optionBinding
    }

    /**
     * Appends a text-only row to profileActionsContainer, which holds only account actions, so
     * logout and delete can clear it with removeAllViews.
     */
    private fun addProfileOption(
        title: String
    ): ItemProfileAccountActionBinding {
        val optionBinding = ItemProfileAccountActionBinding.inflate(
            layoutInflater,
            vBinding.profileActionsContainer,
            true
        )
        optionBinding.description.text = title
        return optionBinding
    }

    /**
     * Each tap is tracked even when ignored. Tap at 0 ms sends the email, a tap at 400 ms returns
     * early, and a tap at 1100 ms sends again once the posted reset has run.
     */
    private fun feedbackClicked() {
        AmplitudeManager.trackSettings("feedback")

        if (!isFeedbackClickAllowed) {
            return
        }
        isFeedbackClickAllowed = false
        Utils.sendSupportEmail(requireContext())

        Handler(Looper.getMainLooper()).postDelayed({
            isFeedbackClickAllowed = true
        }, 1000L)
    }

    /**
     * Shows a rating sheet. Any tap on its rate button marks the app as rated and removes the row,
     * but only ratings above 3 open the store. A 3.5 rating would be tracked as 3 by toInt yet
     * still open the store.
     */
    private fun rateUsClicked() {
        AmplitudeManager.trackSettings("rate_us")

        if (rateUsDialog?.isShowing == true) {
            return
        }

        val dialog = BottomSheetDialog(requireContext())
        val binding = BottomsheetRateUsBinding.inflate(dialog.layoutInflater, null, false)
        binding.rate.setOnClickListener {
            dialog.dismiss()
            AmplitudeManager.trackTapRate(binding.ratingBar.rating.toInt())
            if (binding.ratingBar.rating > 3f) {
                openGooglePlay()
            }
            Prefs(requireContext()).ratedUs = true
            // Removing the row in place means the screen need not be rebuilt for the row to
            // disappear.
            rateUsBinding?.let {
                vBinding.settingsContainer.removeView(it.root)
            }
        }
        dialog.setContentView(binding.root)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        dialog.setOnDismissListener {
            rateUsDialog = null
        }
        rateUsDialog = dialog
        dialog.show()
    }

    private fun howItWorksClicked() {
        AmplitudeManager.trackSettings("how works")
        findNavController().navigate(ProfileFragmentDirections.navigateToHowItWorks())
    }

    /**
     * The context?.let guard skips the call when the fragment is no longer attached to a context.
     */
    private fun termsClicked() {
        context?.let {
            it.openTermsOfUse()
        }
    }

    private fun privacyClicked() {
        context?.let {
            it.openPrivacyScreen()
        }
    }

    /**
     * Passes the result callback plus lambdas that show and hide the loading overlay and show an
     * alert with a given message.
     */
    private fun restorePurchaseClicked() {
        restorePurchase(
            object : PurchaseResult {
                override fun onResult(success: Boolean) {
                    // The result may arrive after the fragment has left the screen, so the views
                    // are only refreshed while it is still added.
                    if (!isDetached && isAdded && success) {
                        setSubscriptionVisibility()
                    }
                }
            },
            {
                vBinding.loadingOverlay.root.visibility = View.VISIBLE
            },
            {
                vBinding.loadingOverlay.root.visibility = View.GONE
            },
            { message: String ->
                AlertDialog.Builder(requireContext())
                    .setTitle("Sorry")
                    .setMessage(message)
                    .setPositiveButton("\u041e\u041a") { dialog, _ ->
                        dialog.dismiss()
                    }
                    .show()
            }
        )
    }

    /**
     * Runs logoutRequest on the IO dispatcher, then returns to Main to clear the account rows and
     * redraw the header and purchase row as logged out.
     */
    private fun logoutClicked() {
        viewLifecycleScopeLaunchWithCatchError {
            withContext(Dispatchers.IO) {
                logoutRequest()
            }
            withContext(Dispatchers.Main) {
                // The logout and delete bindings stay non-null but detached after this, so the
                // check in fillUser lets a later login add the rows again.
                vBinding.profileActionsContainer.removeAllViews()
                fillUser(null)
                setSubscriptionVisibility()
            }
        }
    }

    /**
     * Asks for confirmation first; only the delete button starts deleteAccount, and cancel,
     * outside taps or back just close the sheet.
     */
    private fun deleteAccountClicked() {
        val dialog = BottomSheetDialog(requireContext())
        val binding = BottomsheetDeleteAccountBinding.inflate(layoutInflater, null, false)
        binding.deleteButton.setOnClickListener {
            deleteAccount()
            dialog.dismiss()
        }
        binding.cancelButton.setOnClickListener {
            dialog.dismiss()
        }
        dialog.setContentView(binding.root)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        dialog.show()
    }

    /**
     * Follows the same IO-then-Main order as logoutClicked, leaving the screen in the logged-out
     * state afterwards.
     */
    private fun deleteAccount() {
        viewLifecycleScopeLaunchWithCatchError {
            withContext(Dispatchers.IO) {
                deleteAccountRequest()
            }
            withContext(Dispatchers.Main) {
                vBinding.profileActionsContainer.removeAllViews()
                fillUser(null)
                setSubscriptionVisibility()
            }
        }
    }

    /**
     * Public so code outside this fragment can redraw the header with a new profile. A null
     * profile shows the login button and default image and hides the user block. Otherwise it
     * shows the name or email, the avatar or an initial, and makes sure the account rows exist.
     */
    fun fillUser(userProfile: User?) {
        if (userProfile == null) {
            vBinding.login.isVisible = true
            vBinding.profileImage.setAvatarInitials(null)
            vBinding.profileImage.setImageDrawable(
                requireContext().getDrawable(
                    R.drawable.ic_profile_image
                )
            )
            vBinding.profileImageAction.isVisible = false
            vBinding.userContainer.isVisible = false
            return
        }
        vBinding.login.isVisible = false
        vBinding.userContainer.isVisible = true
        vBinding.profileImageAction.isVisible = true
        vBinding.profileImageAction.setOnClickListener {
            // The flag records whether an avatar exists, so the picker offers a delete option only
            // when there is something to delete.
            selectUserImage(TextUtils.isEmpty(userProfile.avatar))
        }
        val userName =
            if (TextUtils.isEmpty(userProfile.name)) userProfile.email else userProfile.name
        vBinding.userNameTv.text = userName
        vBinding.userNameTv.setOnClickListener {
            editNameClicked()
        }

        if (TextUtils.isEmpty(userProfile.avatar)) {
            vBinding.profileImage.setAvatarInitials(userName!!.first().toString())
            vBinding.profileImageAction.setImageDrawable(
                requireContext().getDrawable(
                    R.drawable.ic_add_profile_photo
                )
            )
        } else {
            vBinding.profileImage.setAvatarInitials(null)
            try {
                // The avatar is stored as Base64 text. Base64.decode throws on malformed input,
                // which the catch below turns into the empty-avatar image. Decoding that succeeds
                // but cannot be loaded as an image falls to Coil's onError listener instead.
                val avatarBytes = Base64.decode(userProfile.avatar, Base64.DEFAULT)
                vBinding.profileImage.load(avatarBytes) {
                    listener(onError = { _, throwable ->
                        throwable.throwable.printStackTrace()
                        vBinding.profileImage.setImageDrawable(
                            requireContext().getDrawable(
                                R.drawable.ic_user_avatar_empty
                            )
                        )
                    })
                    // CircleCropTransformation crops the loaded avatar into a circle.
                    transformations(CircleCropTransformation())
                }
            } catch (e: Exception) {
                vBinding.profileImage.setImageDrawable(
                    requireContext().getDrawable(
                        R.drawable.ic_user_avatar_empty
                    )
                )
            }
            // The action icon switches between add and edit so it matches whether an avatar
            // exists.
            vBinding.profileImageAction.setImageDrawable(
                requireContext().getDrawable(
                    R.drawable.ic_edit_profile_photo
                )
            )
        }

        // Returns early when the logout and delete rows are both still attached, so repeated
        // fillUser calls do not append duplicates. After logout or delete clears the container,
        // the rows are detached and are created again here.
        if ((
                logoutBinding != null ||
                    deleteAccountBinding != null
                ) &&
            (
                logoutBinding?.root?.isAttachedToWindow!! &&
                    deleteAccountBinding?.root?.isAttachedToWindow!!
                )
        ) {
            return
        }
        logoutBinding = addProfileOption(getString(R.string.profile_options_logout)).apply {
            root.setOnClickListener {
                logoutClicked()
            }
        }
        deleteAccountBinding =
            addProfileOption(getString(R.string.profile_options_delete_account)).apply {
                root.setOnClickListener {
                    deleteAccountClicked()
                }
            }
    }

    /**
     * Chooses the purchase row's role from login state and Prefs.paid. Logged in and paid hides
     * the row and relies on the header's manage button. Logged out and paid turns the row into a
     * manage-subscription entry. Unpaid always offers restore. The listener is set again each time
     * because the row's action changes with its label.
     */
    private fun setSubscriptionVisibility() {
        val user = plantsRepo.getUserProfile()
        // The header's manage button is only updated when a user exists; when logged out, it keeps
        // its previous visibility.
        if (user != null) {
            vBinding.manageSubscription.isVisible = Prefs(requireContext()).paid
        }
        if (Prefs(requireContext()).paid) {
            if (user != null) {
                restorePurchaseBinding.root.isVisible = false
            } else {
                restorePurchaseBinding.root.isVisible = true
                restorePurchaseBinding.description.text =
                    getString(R.string.profile_option_manage_subscription)
                restorePurchaseBinding.root.setOnClickListener {
                    manageSubscriptionClicked()
                }
            }
        } else {
            restorePurchaseBinding.root.isVisible = true
            restorePurchaseBinding.description.text =
                getString(R.string.profile_options_restore_purchase)
            restorePurchaseBinding.root.setOnClickListener {
                restorePurchaseClicked()
            }
        }
    }

    /**
     * Builds a cropping picker capped at 512 by 512 pixels. createIntentFromDialog lets the user
     * pick a source first, then hands the intent to profileLauncher, whose callback handles the
     * result.
     */
    private fun selectUserImage(noImage: Boolean) {
        ImagePicker.with(requireActivity())
            .crop()
            .maxResultSize(512, 512, true)
            .provider(
                if (noImage) ImageProvider.BOTH
                else ImageProvider.BOTH_WITH_DELETE
            )
            .createIntentFromDialog {
                profileLauncher.launch(it)
            }
    }

    /**
     * A null uri means the avatar should be removed; ProfileImageUpdate receives this fragment
     * along with the uri.
     */
    private fun updateProfileImage(uri: Uri?) {
        viewLifecycleScopeLaunchWithCatchError {
            ProfileImageUpdate(uri, this@ProfileFragment).run()
        }
    }

    /**
     * Reached for any result other than RESULT_OK; every other code, including a plain cancel,
     * shows the cancelled toast.
     */
    private fun parseError(activityResult: ActivityResult) {
        // 64 is the image picker's error result code
        if (activityResult.resultCode == 64) {
            Toast.makeText(
                requireContext(), ImagePicker.getError(activityResult.data), Toast.LENGTH_SHORT
            ).show()
        } else {
            Toast.makeText(requireContext(), "Task Cancelled", Toast.LENGTH_SHORT).show()
        }
    }

    private fun manageSubscriptionClicked() {
        findNavController().navigate(ProfileFragmentDirections.navigateToManageSubscription())
    }

    /**
     * Builds a sheet with one row per unit inside the reused options layout, imperial first and
     * then metric.
     */
    private fun selectUnit() {
        AmplitudeManager.trackSettings("measurement")
        val dialog = BottomSheetDialog(requireContext())
        val unitsDialogBinding = BottomsheetReminderOptionsBinding.inflate(
            layoutInflater,
            null,
            false
        )
        addUnitOption(
            dialog,
            unitsDialogBinding.root,
            Constants.MEASUREMENT_UNIT_IMPERIAL,
            R.string.profile_unit_imperial,
            R.string.profile_unit_imperial_description,
        )
        addUnitOption(
            dialog,
            unitsDialogBinding.root,
            Constants.MEASUREMENT_UNIT_METRIC,
            R.string.profile_unit_metric,
            R.string.profile_unit_metric_description,
        )
        dialog.setContentView(unitsDialogBinding.root)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        dialog.show()
    }

    /**
     * Inflates one unit row into the sheet and marks it when it is the current unit. Tapping the
     * current unit does nothing and leaves the sheet open. Tapping the other unit saves it to
     * Prefs, updates the measurement row's text and closes the sheet.
     */
    private fun addUnitOption(
        dialog: BottomSheetDialog,
        root: ViewGroup,
        unit: Int,
        @StringRes title: Int,
        @StringRes desc: Int,
    ) {
        val option = ItemProfileMeasurementUnitBinding.inflate(
            layoutInflater,
            root,
            true
        )
        option.title.setText(title)
        option.description.setText(desc)

        option.root.setOnClickListener {
            if (unit == selectedUnit) {
                return@setOnClickListener
            }
            selectedUnit = unit
            Prefs(requireContext()).measurementUnit = selectedUnit
            measurementBinding.selectedOption.text = getMeasurementValue()
            dialog.dismiss()
        }
        // INVISIBLE rather than GONE keeps the check's space, so both rows line up.
        option.check.visibility = if (unit == selectedUnit) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Any value other than the metric constant is shown as imperial.
     */
    private fun getMeasurementValue(): String {
        return if (selectedUnit == Constants.MEASUREMENT_UNIT_METRIC) {
            getString(R.string.profile_unit_metric)
        } else {
            getString(R.string.profile_unit_imperial)
        }
    }

    /**
     * Reuses the plant rename layout with user-specific texts and prefills it with the name shown
     * in the header.
     */
    private fun editNameClicked() {
        val alertDialog = androidx.appcompat.app.AlertDialog.Builder(requireContext()).create()
        val alertDialogBinding = DialogRenamePlantBinding.inflate(layoutInflater)
        alertDialogBinding.title.text = getString(R.string.profile_rename_user_title)
        alertDialogBinding.nameEditText.hint = getString(R.string.profile_rename_user_hint)
        alertDialogBinding.save.text = getString(R.string.profile_rename_user_button)
        alertDialog.setView(alertDialogBinding.root)
        // The text is set before the listener below is added, so the prefill does not trigger it;
        // the save button's enabled state only starts tracking input after the first edit.
        alertDialogBinding.nameEditText.setText(
            vBinding.userNameTv.text
        )
        alertDialogBinding.nameEditText.addTextChangedListener(
            onTextChanged = { text, _, _, _ ->
                alertDialogBinding.save.isEnabled = !TextUtils.isEmpty(text)
            }
        )
        alertDialogBinding.close.setOnClickListener {
            alertDialog.dismiss()
        }
        // The empty check repeats the button's enabled rule. The rename coroutine is launched
        // before the dialog closes, and the header text is not changed here.
        alertDialogBinding.save.setOnClickListener {
            val name = alertDialogBinding.nameEditText.text.toString()
            if (TextUtils.isEmpty(name)) {
                return@setOnClickListener
            }
            viewLifecycleScopeLaunchWithCatchError {
                renameUserTask(name)
            }
            alertDialog.dismiss()
        }
        // Outside taps are ignored, so only close or a successful save dismisses the dialog.
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.show()
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    private fun openGooglePlay() {
        val packageName = context?.packageName ?: return
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$packageName")
                )
            )
        } catch (e: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                )
            )
        }
    }
}
