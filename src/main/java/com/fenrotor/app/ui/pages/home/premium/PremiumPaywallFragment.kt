/*
 * Shows a paywall screen that offers three purchases and reports how the user leaves it.
 * onCreateView builds the title, fills in the price texts from the products held by MainActivity,
 * and sets the first button and info text from the checkbox state. The checkbox picks which
 * product the first button buys: the "1w" product when checked, the lifetime product when not. The
 * second button always buys the "1m" product. Purchases and restores go through
 * BasePaymentFragment and come back to handlePurchaseResult or the restore callback, which log
 * analytics keyed on the "fragment" argument and then leave the screen.
 */
package com.fenrotor.app.ui.pages.home.premium

import android.app.AlertDialog
import android.graphics.Paint
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.fenrotor.app.R
import com.fenrotor.app.data.local.prefs.Prefs
import com.fenrotor.app.databinding.FragmentPremiumPaywallBinding
import com.fenrotor.app.ui.MainActivity
import com.fenrotor.app.ui.pages.base.BasePaymentFragment
import com.fenrotor.app.ui.pages.base.PurchaseResult
import com.fenrotor.app.utils.AmplitudeManager
import com.fenrotor.app.utils.openPrivacyScreen
import com.fenrotor.app.utils.openTermsOfUse
import java.text.DecimalFormat

class PremiumPaywallFragment : BasePaymentFragment() {

    /**
     * Assigned in onCreateView and read by every other method, including the default argument of
     * setFreeTrial, so none of them may run before onCreateView.
     */
    private lateinit var vBinding: FragmentPremiumPaywallBinding

    /**
     * Filled in onViewCreated and read only by handlePurchaseResult, to choose between navigating
     * to explore and popping back.
     */
    private var sourceFragment: String = ""

    /**
     * args.fragment picks the analytics trigger name and the close-button route; any value outside
     * the listed cases logs nothing.
     */
    private val args: PremiumPaywallFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        vBinding = FragmentPremiumPaywallBinding.inflate(
            inflater,
            container,
            false
        )

        // The title is built as prefix, highlighted part and suffix, so that only the middle
        // resource gets the colour span.
        val spannableStringBuilder = SpannableStringBuilder()

        spannableStringBuilder.append(getString(R.string.premium_paywall_title_prefix))

        val greenText = getString(R.string.premium_paywall_title_hightlight)
        // The span runs from 0 to the length of the highlighted text, so it covers that whole
        // part. Appending a SpannableString keeps the span in the builder.
        val spannableGreenText = SpannableString(greenText).apply {
            this.setSpan(
                ForegroundColorSpan(requireContext().getColor(R.color.green)),
                0,
                greenText.length,
                0
            )
        }

        spannableStringBuilder.append(spannableGreenText)

        spannableStringBuilder.append(getString(R.string.premium_paywall_title_suffix))

        vBinding.title.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE)

        // If products are null or have no matching ID, these calls leave the layout's default
        // texts in place. setFreeTrial() with no argument uses the checkbox's current state.
        displayContentPrice()

        setFreeTrial()

        // OR-ing the flag adds underlining and keeps the paint flags already set on each view.
        vBinding.restorePurchases.paintFlags =
            vBinding.restorePurchases.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        vBinding.privacyPolicy.paintFlags =
            vBinding.privacyPolicy.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        vBinding.termsOfService.paintFlags =
            vBinding.termsOfService.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        return vBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val arguments = arguments
        // Kotlin's toString() on a null String? gives the text "null", so a missing
        // "fragment" argument leaves that value here, never an empty string.
        sourceFragment = arguments?.getString("fragment").toString()

        vBinding.imageClose.setOnClickListener {
            // Prefs is read at tap time, so reason is "buy" if the paid flag is already true when
            // the user closes the screen, and "cancel" otherwise.
            val prefs = Prefs(requireContext())
            when (args.fragment) {
                "card" -> {
                    AmplitudeManager.trackMotivationInappClosed(
                        reason = if (prefs.paid) "buy" else "cancel",
                        trigger = "card"
                    )
                }

                "identify" -> {
                    AmplitudeManager.trackMotivationInappClosed(
                        reason = if (prefs.paid) "buy" else "cancel",
                        trigger = "photo_limit"
                    )
                }

                "diagnosis" -> {
                    AmplitudeManager.trackMotivationInappClosed(
                        reason = if (prefs.paid) "buy" else "cancel",
                        trigger = "diagnose_limit"
                    )
                }

                "light_meter" -> {
                    AmplitudeManager.trackMotivationInappClosed(
                        reason = if (prefs.paid) "buy" else "cancel",
                        trigger = "light_meter"
                    )
                }

                "reminder" -> {
                    AmplitudeManager.trackMotivationInappClosed(
                        reason = if (prefs.paid) "buy" else "cancel",
                        trigger = "reminder"
                    )
                }
            }

            // The destination check means navigate runs only while this paywall is still the
            // current destination. Navigating with this action from another destination would make
            // the Navigation library throw, for example after a second quick tap.
            if (args.fragment == "splash") {
                val navController = findNavController()

                val currentDestination = navController.currentDestination?.id
                if (currentDestination == R.id.nav_premium_paywall) {
                    val directions =
                        PremiumPaywallFragmentDirections.actionNavPremiumPaywallToNavExplore()

                    navController.navigate(directions)
                }
            } else {
                findNavController().popBackStack()
            }
        }

        vBinding.termsOfService.setOnClickListener {
            context?.apply {
                openTermsOfUse()
            }
        }

        vBinding.privacyPolicy.setOnClickListener {
            context?.apply {
                openPrivacyScreen()
            }
        }

        // Each toggle rewrites the info title, the info description and the first-button label.
        // purchaseClicked reads the checkbox again at tap time, so the text shown and the product
        // bought stay in step.
        vBinding.enableFreeTrial.setOnCheckedChangeListener { buttonView, isChecked ->
            setFreeTrial(isChecked)
        }

        vBinding.firstButton.setOnClickListener {
            purchaseClicked(vBinding.enableFreeTrial.isChecked)
        }

        vBinding.secondButton.setOnClickListener {
            monthlyPurchaseClicked()
        }

        // The tap is tracked before the restore starts, so it is logged whatever the restore's
        // outcome.
        vBinding.restorePurchasesContainer.setOnClickListener {
            AmplitudeManager.trackTapRestore(
                source = "InAppPaywall"
            )
            restorePurchaseClicked()
        }
    }

    /**
     * Returns quietly if the host is not MainActivity or products is null. The loop stops at the
     * first product whose ID matches the chosen one, so at most one purchase starts. If no product
     * matches, the tap does nothing.
     */
    private fun purchaseClicked(isFree: Boolean) {
        if (activity !is MainActivity) {
            return
        }

        // Get products list, e.g. (activity as MainActivity).products
        val products = (activity as MainActivity).products

        products?.let {
            for (product in it) {
                if (isFree) {
                    if ("com.ai.plant.finder.1w" == product.vendorProductId) {
                        purchaseProduct(product, object : PurchaseResult {
                            override fun onResult(success: Boolean) {
                                handlePurchaseResult(success)
                            }
                        })
                        break
                    }
                } else {
                    if ("com.ai.plant.finder.identifier.scanner.identify.flower.diagnose.leaf.recognition.life" == product.vendorProductId) {
                        purchaseProduct(product, object : PurchaseResult {
                            override fun onResult(success: Boolean) {
                                handlePurchaseResult(success)
                            }
                        })
                        break
                    }
                }
            }
        }
    }

    /**
     * Uses the same "1m" lookup as monthlyPurchaseClicked, so the price on the second button comes
     * from the product it buys. For example, a localized price "$4.99" goes into both the content
     * text and the button's format string.
     */
    private fun displayContentPrice() {
        val products = (activity as MainActivity).products
        products?.let {
            it.find { "com.ai.plant.finder.1m" == it.vendorProductId }?.apply {
                val price = this.price.localizedString

                val content = getString(R.string.premium_paywall_content, price)

                val subscribeText = getString(R.string.premium_paywall_subscribe, price)

                vBinding.content.text = content

                vBinding.secondButton.text = subscribeText
            }
        }

    }

    /**
     * Unlike purchaseClicked, there is no loop: find returns the first match, or null, in which
     * case nothing is bought.
     */
    private fun monthlyPurchaseClicked() {
        if (activity !is MainActivity) {
            return
        }

        // Get products list, e.g. (activity as MainActivity).products
        val products = (activity as MainActivity).products

        products?.let {
            it.find { "com.ai.plant.finder.1m" == it.vendorProductId }?.apply {
                purchaseProduct(this, object : PurchaseResult {
                    override fun onResult(success: Boolean) {
                        handlePurchaseResult(success)
                    }
                })
            }
        }
    }

    /**
     * The default argument is read when the method is called, so a call with no argument follows
     * the checkbox as it is at that moment.
     */
    private fun setFreeTrial(isFree: Boolean = vBinding.enableFreeTrial.isChecked) {
        val activity = (activity as MainActivity)
        if (isFree) {
            vBinding.infoTitle.setText(R.string.premium_paywall_info_title_free_trial)

            val weekProduct =
                activity.products?.find { "com.ai.plant.finder.1w" == it.vendorProductId }
            weekProduct?.let {
                val price = getString(
                    R.string.premium_paywall_info_description_free_trial,
                    it.price.localizedString
                )

                vBinding.infoDescription.text = price
            }

            // The button label changes even when the product is not found, so the label can update
            // while the description keeps its old text.
            vBinding.firstButton.setText(R.string.premium_paywall_free_trial_button)
        } else {
            vBinding.infoTitle.setText(R.string.premium_paywall_info_title_lifetime_subscription)

            val lifeProduct =
                activity.products?.find { "com.ai.plant.finder.identifier.scanner.identify.flower.diagnose.leaf.recognition.life" == it.vendorProductId }
            lifeProduct?.let {
                val priceString = it.price.localizedString
                val decimalFormat = DecimalFormat("#.##")
                // Takes the first run of digits, dots and commas from the localized price, which
                // skips the currency sign or code.
                val priceRegex = "[\\d.,]+".toRegex()
                val firstPrice = priceRegex.find(priceString)?.value
                // Worked examples: "$9.99" matches "9.99", which doubled is 19.98, formatted as
                // "19.98", giving "$19.98". "12,50 €" becomes 12.50, then 25.0; "#.##" drops the
                // trailing zeros, giving "25 €". DecimalFormat uses the default locale's decimal
                // separator in its output.
                firstPrice?.let {
                   // Shown as the crossed-out "original" price: twice the lifetime price
                   val lastPrice = (firstPrice.replace(",", ".").toDouble() * 2)
                       .let { decimalFormat.format(it) }
                    // replaceFirst changes only the numeric part, so the currency text around it
                    // stays as the store gave it.
                    val originalPriceString = priceRegex.replaceFirst(priceString, lastPrice)

                    val descriptionText = getString(
                        R.string.premium_paywall_info_description_lifetime_subscription,
                        originalPriceString,
                        priceString
                    )
                    val spannableString = SpannableString(descriptionText)
                    // indexOf finds the first place the doubled price appears in the formatted
                    // description, and the strikethrough covers exactly its length.
                    val originalPriceIndex = spannableString.indexOf(originalPriceString)
                    spannableString.setSpan(StrikethroughSpan(), originalPriceIndex, originalPriceIndex + originalPriceString.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

                    vBinding.infoDescription.text = spannableString
                }
            }

            vBinding.firstButton.setText(R.string.premium_paywall_lifetime_subscription_button)
        }
    }

    /**
     * The restore call passes four handlers: a result callback, one that shows the loading
     * overlay, one that hides it, and one that shows the error message in a dialog. Only a
     * successful restore leaves the screen. A failed restore keeps the user on the paywall.
     */
    private fun restorePurchaseClicked() {
        restorePurchase(object : PurchaseResult {
            override fun onResult(success: Boolean) {
                // The result can arrive after the fragment has been removed; without this guard,
                // findNavController would throw on a fragment that is not added.
                if (isDetached || !isAdded) {
                    return
                }

                if (success) {
                    findNavController().popBackStack()
                }
            }
        }, {
            vBinding.loadingOverlay.root.visibility = View.VISIBLE
        }, {
            vBinding.loadingOverlay.root.visibility = View.GONE
        }, { message ->
            AlertDialog.Builder(requireContext())
                .setTitle("Sorry")
                .setMessage(message)
                .setPositiveButton("\u041e\u041a") { dialog, _ ->
                    dialog.dismiss()
                }
                .show()
        })
    }

    /**
     * Same guard as the restore callback, since billing results come back asynchronously. A
     * success logs "success" with a null reason and then leaves the screen. A failure logs
     * "failed" with reason "error" and stays.
     */
    private fun handlePurchaseResult(success: Boolean) {
        if (isDetached || !isAdded) {
            return
        }

        if (success) {

            // The trigger names match the ones the close button logs, e.g. "identify" maps to
            // "photo_limit", so close and continue events can be paired per entry point.
            when (args.fragment) {
                "card" -> {
                    AmplitudeManager.trackMotivationInappContinue(
                        result = "success",
                        trigger = "card",
                        reason = null
                    )
                }

                "identify" -> {
                    AmplitudeManager.trackMotivationInappContinue(
                        result = "success",
                        trigger = "photo_limit",
                        reason = null
                    )
                }

                "diagnosis" -> {
                    AmplitudeManager.trackMotivationInappContinue(
                        result = "success",
                        trigger = "diagnose_limit",
                        reason = null
                    )
                }

                "light_meter" -> {
                    AmplitudeManager.trackMotivationInappContinue(
                        result = "success",
                        trigger = "light_meter",
                        reason = null
                    )
                }

                "reminder" -> {
                    AmplitudeManager.trackMotivationInappContinue(
                        result = "success",
                        trigger = "reminder",
                        reason = null
                    )
                }
            }

            // This branch routes on sourceFragment, the "fragment" argument read from the raw
            // arguments bundle, as the close button routes on args.fragment.
            if (sourceFragment == "splash") {
                val navController = findNavController()

                val currentDestination = navController.currentDestination?.id
                // Same guard as the close button, so a success that arrives after the destination
                // has already changed does not navigate a second time.
                if (currentDestination == R.id.nav_premium_paywall) {
                    val directions =
                        PremiumPaywallFragmentDirections.actionNavPremiumPaywallToNavExplore()

                    navController.navigate(directions)
                }
            } else {
                findNavController().popBackStack()
            }
        } else {

            // There is no navigation on failure, so the user can try another product or close the
            // screen, and the close is then logged with reason "cancel" unless the paid flag is
            // set.
            when (args.fragment) {
                "card" -> {
                    AmplitudeManager.trackMotivationInappContinue(
                        result = "failed",
                        trigger = "card",
                        reason = "error"
                    )
                }

                "identify" -> {
                    AmplitudeManager.trackMotivationInappContinue(
                        result = "failed",
                        trigger = "photo_limit",
                        reason = "error"
                    )
                }

                "diagnosis" -> {
                    AmplitudeManager.trackMotivationInappContinue(
                        result = "failed",
                        trigger = "diagnose_limit",
                        reason = "error"
                    )
                }

                "light_meter" -> {
                    AmplitudeManager.trackMotivationInappContinue(
                        result = "failed",
                        trigger = "light_meter",
                        reason = "error"
                    )
                }

                "reminder" -> {
                    AmplitudeManager.trackMotivationInappContinue(
                        result = "failed",
                        trigger = "reminder",
                        reason = "error"
                    )
                }
            }

        }
    }

}
