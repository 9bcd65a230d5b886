/*
 * Runs in-app purchase and restore flows through Adapty and records the result both locally and on
 * the server. Subclasses call purchaseProduct or restorePurchase with UI lambdas and a
 * PurchaseResult. Adapty's callback picks a transaction, and a private helper then sends it to
 * AiChatRepository on the IO dispatcher inside the view lifecycle scope, marks Prefs as paid with
 * the order id, and reports through the callback. Failed or empty restores show an error after a
 * delay on the main looper. Purchase analytics are sent only when the current navigation
 * destination is the paywall.
 */
package com.fenrotor.app.ui.pages.base

import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.adapty.Adapty
import com.adapty.models.AdaptyPaywallProduct
import com.adapty.utils.AdaptyResult
import com.fenrotor.app.R
import com.fenrotor.app.data.local.prefs.Prefs
import com.fenrotor.app.data.repository.AiChatRepository
import com.fenrotor.app.utils.AmplitudeManager
import com.fenrotor.app.utils.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject

open class BasePaymentFragment: Fragment() {

    private val chatRepo by inject<AiChatRepository>()

    /**
     * Checks subscriptions first, then non-subscription purchases, and hands the first usable
     * transaction to the private overload.
     */
    protected fun restorePurchase(callback: PurchaseResult, showLoading: () -> Unit, hideLoading: () -> Unit, showError: (String) -> Unit) {
        showLoading()
        Adapty.restorePurchases { result ->
            when (result) {
                is AdaptyResult.Success -> {
                    AmplitudeManager.trackRestoreFinish("success", null)
                    val profile = result.value
                    profile.subscriptions.forEach {
                        val subscription = it.value
                        // Null entries in the subscriptions map are skipped.
                        if (subscription == null) return@forEach
                        val orderId = subscription.vendorOriginalTransactionId
                        Log.d("Subscription", "sub: $subscription")
                        // A subscription matches only if it is active and has a non-empty original
                        // transaction id; it.key becomes the sku.
                        if (orderId.isNullOrEmpty().not() && subscription.isActive) {
                            hideLoading()
                            restorePurchase(callback, it.key, orderId!!)
                            return@restorePurchases
                        }
                    }
                    profile.nonSubscriptions.forEach {
                        val inApps = it.value
                        // A null or empty purchase list for any product ends the restore as
                        // failed, even when later products could have matched.
                        if (inApps.isNullOrEmpty()) {
                            handleRestoreError(hideLoading, showError, "No active subscriptions")
                            callback.onResult(false)
                            return@restorePurchases
                        }
                        for (inApp in inApps!!) {
                            val orderId = inApp.vendorTransactionId
                            Log.d("Subscription", "inapp: $inApp")
                            // Refunded purchases and purchases without a transaction id are passed
                            // over.
                            if (orderId.isNullOrEmpty().not() && !inApp.isRefund) {
                                hideLoading()
                                restorePurchase(callback, it.key, orderId!!)
                                return@restorePurchases
                            }
                        }
                    }

                    // Reached only when no subscription or purchase matched.
                    handleRestoreError(hideLoading, showError, "No active subscriptions")

                    callback.onResult(false)
                }
                is AdaptyResult.Error -> {
                    AmplitudeManager.trackRestoreFinish("success", result.error.message.toString())
                    handleRestoreError(hideLoading, showError, "No active subscriptions")
                    result.error.printStackTrace()
                }
            }

            // Runs after either branch unless a match returned early from the Adapty callback.
            callback.onResult(false)
        }
    }

    private fun handleRestoreError(
        hideLoading: () -> Unit,
        showError: (String) -> Unit,
        message: String
    ) {
        // The message appears 1500 ms later. Posting to the main looper runs the UI lambdas on the
        // main thread wherever this is called from.
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            hideLoading()
            showError(message)
        }, 1500)
    }

    private fun restorePurchase(callback: PurchaseResult, sku: String, orderId: String) {
       // Returns early when the fragment is not attached, since requireContext and
       // viewLifecycleOwner need an attached fragment.
       if (isDetached || isAdded==false) return

        // The coroutine is cancelled when the fragment's view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    chatRepo.restorePurchase(requireContext(), orderId)
                }
            } catch (e: Exception) {
                // A failed server call is only logged, and the user is still marked as paid below.
                e.printStackTrace()
            }

            // Runs on the main thread after the IO block finishes or fails.
            val prefs = Prefs(requireContext())
            prefs.paid = true
            prefs.orderId = orderId

            callback.onResult(true)
        }

        Log.d("Subscription", "restore purchase: $sku, orderId: $orderId")
    }

    private fun confirmPurchase(callback: PurchaseResult, sku: String, purchaseToken: String, orderId: String?) {
        if (isDetached || isAdded==false) return

        viewLifecycleOwner.lifecycleScope.launch {
            // every product except this one-time one is confirmed as a subscription
            val subscription = "com.ai.plant.finder.identifier.scanner.identify.flower.diagnose.leaf.recognition.life" != sku
            // A server failure is only logged, and the callback still reports true.
            try {
                withContext(Dispatchers.IO) {
                    chatRepo.confirmPurchase(requireContext(), subscription, sku, purchaseToken)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            callback.onResult(true)
        }

        // These Prefs writes happen right away, before the launched server confirmation finishes.
        val prefs = Prefs(requireContext())
        prefs.paid = true
        prefs.orderId = orderId
        Log.d("Subscription", "confirm purchase: $sku, orderId: $orderId")
    }

    protected fun purchaseProduct(item: AdaptyPaywallProduct, callback: PurchaseResult) {
        // The destination is read before the purchase starts, so the paywall check uses the screen
        // that began it.
        val id = findNavController().currentDestination?.id

        Adapty.makePurchase(requireActivity(), item) { result ->
            when (result) {
                is AdaptyResult.Success -> {

                    /**
                     * successful purchase
                     */
                    val purchase = result.value
                    // A null purchase shows an error dialog and returns without calling the
                    // callback.
                    if (purchase == null) {
                        Utils.showErrorDialog(requireContext(), layoutInflater)
                        return@makePurchase
                    } else {
                        Log.d("Subscription", "purchase: ${purchase.purchase}")
                        // Success is tracked only when the purchase began from the paywall
                        // destination.
                        if (id == R.id.nav_paywall) {
                            AmplitudeManager.trackBaseMotivationInappContinue("success", item.vendorProductId, null)
                        }

                        confirmPurchase(callback, item.vendorProductId, purchase.purchase.purchaseToken, purchase.purchase.orderId)
                        return@makePurchase
                    }
                }
                is AdaptyResult.Error -> {
                    val error = result.error
                    if (id == R.id.nav_paywall) {
                        AmplitudeManager.trackBaseMotivationInappContinue("failed", item.vendorProductId, error.message.toString())
                    }
                    error.printStackTrace()
                }
            }
            // Reached only from the Error branch, because both Success paths return first.
            callback.onResult(false)
        }
    }
}
