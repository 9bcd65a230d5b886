/*
 * Shows a paywall with three purchase options, fills in store prices from the host MainActivity's
 * product list, and starts purchases or restores through BasePaymentFragment. The chosen option
 * lives in selectedSubscription. onSubscriptionSelected writes it together with the radio buttons,
 * card backgrounds, description and button label, and launchPurchaseFlow later reads it to pick
 * the product. Several paths end in navigateToHome: a successful purchase or restore, the close
 * button, and a tap when no product matches. navigateToHome records launch and analytics state
 * before going to the explore screen. A reminder switch asks for notification permission on newer
 * Android versions, and its state is reported after each purchase result.
 */
package com.fenrotor.app.ui.pages.paywall

import android.Manifest
import android.app.AlertDialog
import android.content.pm.PackageManager
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.text.Spanned
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import com.fenrotor.app.R
import com.fenrotor.app.data.local.prefs.Prefs
import com.fenrotor.app.databinding.FragmentPaywallBinding
import com.fenrotor.app.ui.MainActivity
import com.fenrotor.app.ui.pages.base.BasePaymentFragment
import com.fenrotor.app.ui.pages.base.PurchaseResult
import com.fenrotor.app.utils.AmplitudeManager
import com.fenrotor.app.utils.formatPrice
import com.fenrotor.app.utils.openPrivacyScreen
import com.fenrotor.app.utils.openTermsOfUse
import java.text.DecimalFormat
import kotlin.math.abs

class PaywallFragment : BasePaymentFragment() {

    /**
     * Set to true just before purchaseProduct and reset only inside its result callback, so taps
     * on the next button are ignored while a purchase is pending.
     */
    private var isPurchaseInProgress = false // Флаг для предотвращения повторных нажатий

    // Константы для удобства
    object SubscriptionTypes {
        /**
         * These values also serve as 1-based positions in subscriptionTypes: LIFETIME 1 is index
         * 0, MONTHLY 2 is index 1, TRIAL 3 is index 2.
         */
        const val LIFETIME = 1
        const val TRIAL = 3
        const val MONTHLY = 2

    }

    /**
     * Assigned in onViewCreated, so onSubscriptionSelected must not run before that assignment or
     * the lateinit access throws.
     */
    private lateinit var subscriptionTypes: Array<LinearLayout>

    lateinit var vBinding: FragmentPaywallBinding
    /**
     * Trial is preselected, but the UI only reflects it after the onSubscriptionSelected call at
     * the end of onViewCreated.
     */
    private var selectedSubscription = SubscriptionTypes.TRIAL

    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the fragment is started. A denial unchecks the switch, and the listener ignores
     * unchecking, so no repeated request follows.
     */
    private val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        vBinding.switchTrialPaywall.isChecked = isGranted
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // vBinding is lateinit, so every other method that touches views assumes onCreateView has
        // already run.
        vBinding = FragmentPaywallBinding.inflate(inflater, container, false)
        return vBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AmplitudeManager.trackOpenScreen(
            eventName = "Paywall1",
        )
        setUpSlider(vBinding)

        vBinding.nextBtn.setOnClickListener {
            launchPurchaseFlow()
        }

        vBinding.imageClose.setOnClickListener {
            navigateToHome()
        }

        // OR-ing keeps the existing paint flags and adds the underline.
        vBinding.privacyPolicy.paintFlags =
            vBinding.privacyPolicy.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        vBinding.termsOfService.paintFlags =
            vBinding.termsOfService.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        vBinding.termsOfService.setOnClickListener {
            context?.openTermsOfUse()
        }
        vBinding.privacyPolicy.setOnClickListener {
            context?.openPrivacyScreen()
        }

        // The order must match the SubscriptionTypes values, because onSubscriptionSelected
        // compares index + 1 with the option; the lifetimeDiscount card is the MONTHLY slot.
        subscriptionTypes = arrayOf(
            vBinding.lifetimeRegular,
            vBinding.lifetimeDiscount,
            vBinding.freeTrial
        )

        vBinding.lifetimeRegular.setOnClickListener {
            onSubscriptionSelected(SubscriptionTypes.LIFETIME)
        }
        vBinding.lifetimeDiscount.setOnClickListener {
            onSubscriptionSelected(SubscriptionTypes.MONTHLY)
        }
        vBinding.freeTrial.setOnClickListener {
            onSubscriptionSelected(SubscriptionTypes.TRIAL)
        }

        // Radio buttons route through the same method as the cards, so their checked state is
        // always rewritten there rather than toggled on their own.
        vBinding.radiobuttonLifetime.setOnClickListener {
            onSubscriptionSelected(SubscriptionTypes.LIFETIME)
        }
        vBinding.radiobuttonLifetimeDiscount.setOnClickListener {
            onSubscriptionSelected(SubscriptionTypes.MONTHLY)
        }
        vBinding.radiobuttonTrial.setOnClickListener {
            onSubscriptionSelected(SubscriptionTypes.TRIAL)
        }

        // Below API 33 no runtime permission exists for notifications, so checking the switch does
        // nothing extra, and unchecking never requests or revokes anything.
        vBinding.switchTrialPaywall.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (ContextCompat.checkSelfPermission(
                        requireContext(),
                        Manifest.permission.POST_NOTIFICATIONS
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            }
        }

        // Placeholder prices from resources; displayPrices overwrites this text when the lifetime
        // product is present in the store list.
        vBinding.textPriceDiscount.formatPrice(
            oldPrice = getString(R.string.paywall_subscription_lifetime_price_old),
            newPrice = getString(R.string.paywall_subscription_lifetime_price_new)
        )

        displayPrices()

        vBinding.restorePurchase.setOnClickListener {
            AmplitudeManager.trackTapRestore("BasePaywall")
            restorePurchase(
                object : PurchaseResult {
                    override fun onResult(success: Boolean) {
                        // The callback can arrive after the fragment has left the screen; this
                        // check stops navigateToHome, which calls requireContext, from running
                        // then. On failure the user stays here.
                        if (!isDetached && isAdded) {
                            if (success) {
                                navigateToHome()
                            }
                        }
                    }

                },
                showLoading = {
                    vBinding.loadingOverlay.root.isVisible = true
                },
                hideLoading = {
                    vBinding.loadingOverlay.root.isGone = true

                },
                showError = { errorMessage ->
                    AlertDialog.Builder(requireContext())
                        .setTitle("Sorry")
                        .setMessage(errorMessage)
                        .setPositiveButton("\u041e\u041a") { dialog, _ -> dialog.dismiss() }
                        .show()
                }
            )
        }
        // Must come last, after subscriptionTypes is assigned, so the default option is drawn.
        onSubscriptionSelected(option = selectedSubscription)
    }

    private fun displayPrices() {
        // Keys are store product ids; each value pairs the TextView showing that price with the
        // string resource it is formatted into.
        val productMap = mapOf(
            "com.ai.plant.finder.1w" to (vBinding.textPriceWeek to R.string.paywall_subscription_3_days_trial_desciption),
            "com.ai.plant.finder.1m" to (vBinding.textPriceMonth to R.string.paywall_subscription_monthly_price),
            "com.ai.plant.finder.identifier.scanner.identify.flower.diagnose.leaf.recognition.life" to (vBinding.textPriceDiscount to R.string.paywall_subscription_lifetime_price_discount)
        )

        // When products is null or lacks an id, the matching TextView keeps its layout or
        // placeholder text.
        val products = (activity as MainActivity).products

        productMap.keys.forEach { productId ->
            val product = products?.find { it.vendorProductId == productId }
            product?.let { p ->
                val price = p.price.localizedString
                // This fallback is never taken, since the loop iterates over the map's own keys.
                val (textView, stringResId) = productMap[productId] ?: return@forEach
                // For the lifetime product the real price is shown next to a struck-through price
                // twice as large.
                if (textView.id == R.id.text_price_discount) {
                    // Special handling for lifetime product
                    val decimalFormat = DecimalFormat("#.##")
                    // The regex grabs the first run of digits, dots and commas; commas become dots
                    // before parsing, so "4,99" parses as 4.99.
                    val regex = Regex("[\\d.,]+")
                    regex.find(price)?.let { match ->
                        val value = match.value.replace(",", ".").toDouble()
                        val doubledValue = value * 2
                        // "#.##" keeps at most two decimals and drops trailing zeros: "$5.00"
                        // gives 5.0, doubled to 10.0, formatted "10", so newText is "$10".
                        val doubledString = decimalFormat.format(doubledValue)
                        val newText = regex.replaceFirst(price, doubledString)

                        // Set text with strikethrough
                        val priceText = getString(R.string.paywall_subscription_lifetime_price_discount, newText, price)
                        val spannableString = SpannableString(priceText)
                        // The strikethrough covers the first place newText occurs in the formatted
                        // string, which assumes the resource puts the doubled price before any
                        // matching text.
                        val startIndex = priceText.indexOf(newText)
                        val endIndex = startIndex + newText.length

                        spannableString.setSpan(
                            StrikethroughSpan(),
                            startIndex,
                            endIndex,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE
                        )
                        textView.text = spannableString
                    }
                } else {
                    // Regular price setting
                    val priceText = getString(stringResId, price)
                    textView.text = priceText
                }
            }
        }
    }

    private fun launchPurchaseFlow() {
        if (isPurchaseInProgress) return

        if (activity !is MainActivity) return

        val products = (activity as MainActivity).products

        // The first product whose id matches the selected option starts a purchase, and the return
        // stops the loop so only one purchase is launched.
        products?.forEach { product ->
            if (
                (selectedSubscription == SubscriptionTypes.TRIAL && "com.ai.plant.finder.1w" == product.vendorProductId) ||
                (selectedSubscription == SubscriptionTypes.LIFETIME && "com.ai.plant.finder.identifier.scanner.identify.flower.diagnose.leaf.recognition.life" == product.vendorProductId) ||
                (selectedSubscription == SubscriptionTypes.MONTHLY && "com.ai.plant.finder.1m" == product.vendorProductId)
            ) {
                isPurchaseInProgress = true
                purchaseProduct(
                    product,
                    object : PurchaseResult {
                        override fun onResult(success: Boolean) {
                            isPurchaseInProgress = false
                            // The reminder switch state is reported for every purchase result,
                            // whether it succeeded or not.
                            AmplitudeManager.trackRemindEndTrial(
                                type = if (vBinding.switchTrialPaywall.isChecked) "on" else "off",
                            )
                            handlePurchaseResult(success)
                        }
                    }
                )
                return
            }
        }
        // Reached when products is null or no id matches the selection, so the user leaves without
        // buying.
        navigateToHome()
    }

    private fun onSubscriptionSelected(option: Int) {
        selectedSubscription = option
        vBinding.radiobuttonLifetime.isChecked = (option == SubscriptionTypes.LIFETIME)
        vBinding.radiobuttonLifetimeDiscount.isChecked = (option == SubscriptionTypes.MONTHLY)
        vBinding.radiobuttonTrial.isChecked = (option == SubscriptionTypes.TRIAL)
        // Only the card whose 1-based position equals option gets the green outline; the others
        // get gray.
        subscriptionTypes.forEachIndexed { index, linearLayout ->
            linearLayout.background =
                if (index + 1 == option) resources.getDrawable(R.drawable.background_rounded_green_stroke) else resources.getDrawable(
                    R.drawable.background_rounded_gray_stroke
                )
        }

        val paywallData = activity as MainActivity

        // Falls back to an empty description when the product list is not loaded or lacks the id.
        vBinding.paymentDescription.text = when (selectedSubscription) {
            SubscriptionTypes.LIFETIME -> paywallData.products?.find { it.vendorProductId == "com.ai.plant.finder.identifier.scanner.identify.flower.diagnose.leaf.recognition.life" }
                ?.let {
                    getString(R.string.paywall_subscription_one_time_description, it.price.localizedString)
                } ?: ""

            SubscriptionTypes.MONTHLY -> paywallData.products?.find { it.vendorProductId == "com.ai.plant.finder.1m" }
                ?.let {
                    getString(R.string.paywall_subscription_monthly_description, it.price.localizedString)
                } ?: ""

            else -> paywallData.products?.find { it.vendorProductId == "com.ai.plant.finder.1w" }
                ?.let {
                    getString(R.string.paywall_subscription_3_days_description, it.price.localizedString)
                } ?: ""
        }

        // Update button text based on selection
        vBinding.nextBtn.text = when (selectedSubscription) {
            // Lifetime and monthly share one button label; trial gets the free-trial label.
            SubscriptionTypes.LIFETIME, SubscriptionTypes.MONTHLY -> getString(R.string.premium_paywall_lifetime_subscription_button)
            else -> getString(R.string.paywall_subscription_try_for_free)
        }
    }

    private fun setUpSlider(binding: FragmentPaywallBinding) {
        val viewPager2 = binding.sliderReviews

        viewPager2.adapter = ReviewsPagerAdapter()
        // This empty transformer is replaced by the one set below.
        viewPager2.setPageTransformer { _, _ -> }

        val pageIndicatorView = binding.pageIndicator

        pageIndicatorView.setViewPager2(viewPager2)

        // Keeping one neighbour laid out on each side lets their edges show beside the current
        // page.
        viewPager2.offscreenPageLimit = 1

        // The shift distance is the visible part of the next item plus the current item's
        // horizontal margin.
        val pageMarginPx = viewPager2.resources.getDimension(R.dimen.viewpager_next_item_visible) +
                viewPager2.resources.getDimension(R.dimen.viewpager_current_item_horizontal_margin)

        // At position 0 the page is centred and full height. At position 1 it moves left by
        // pageMarginPx and scales to 0.75 height. At 0.5 it shifts half that distance at 0.875
        // height.
        viewPager2.setPageTransformer { page, position ->
            page.translationX = -pageMarginPx * position;
            page.scaleY = 1 - (0.25f * abs(position))
        }
        viewPager2.addItemDecoration(HorizontalMarginItemDecoration(viewPager2.context, R.dimen.large_margin))
    }

    private fun handlePurchaseResult(success: Boolean) {
        // The same attachment check as in restore, so a late result does not navigate from a
        // detached fragment; failure leaves the paywall open.
        if (!isDetached && isAdded) {
            if (success) {
                navigateToHome()
            }
        }
    }

    fun navigateToHome() {
        val context = requireContext()
        // The first-launch flag is cleared on every path out of the paywall, including a plain
        // close.
        Prefs(context).isFirstTimeLaunch = false

        // The event type follows the stored paid flag, not how the screen was left, so closing
        // after an earlier purchase still logs "buy".
        if (Prefs(context).paid) {
            AmplitudeManager.trackBaseMotivationInappClosed(type = "buy")
        } else {
            AmplitudeManager.trackBaseMotivationInappClosed(type = "cancel")
        }
        (activity as? MainActivity)?.showScanHint()
        findNavController().navigate(PaywallFragmentDirections.navigateToExplore())
    }
}
