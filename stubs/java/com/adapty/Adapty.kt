// Local stand-in for the Adapty billing SDK (com.adapty), which is not served: it lists the paywall's
// products with prices from a small table and answers every purchase and restore unpaid. Only test code
// may make it paid, through purchasesForTests. Answers come on the main thread, like the SDK's. Only the
// members the app calls.
package com.adapty

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.adapty.errors.AdaptyError
import com.adapty.models.AdaptyPaywall
import com.adapty.models.AdaptyPaywallProduct
import com.adapty.models.AdaptyProfile
import com.adapty.models.AdaptyPurchasedInfo
import com.adapty.utils.AdaptyResult
import com.adapty.utils.ResultCallback

object Adapty {
    /**
     * TEST CODE ONLY: the store's record of what this user bought. Null (the default) means nothing was
     * bought. restorePurchases answers this profile, and makePurchase succeeds for a product that it
     * holds, with that entry's transaction id as the order id. The app's code never sets it.
     */
    @JvmStatic
    var purchasesForTests: AdaptyProfile? = null

    // The product ids of MainActivity's companion object, with their prices.
    private val prices = linkedMapOf(
        "com.ai.plant.finder.1w" to "\$4.99",
        "com.ai.plant.finder.1m" to "\$9.99",
        "com.ai.plant.finder.identifier.scanner.identify.flower.diagnose.leaf.recognition.life" to "\$29.99",
    )

    private val main = Handler(Looper.getMainLooper())

    fun getPaywall(placementId: String, callback: ResultCallback<AdaptyPaywall>) {
        answer(callback, AdaptyResult.Success(AdaptyPaywall(prices.keys.toList())))
    }

    fun getPaywallProducts(paywall: AdaptyPaywall, callback: ResultCallback<List<AdaptyPaywallProduct>>) {
        val products = paywall.vendorProductIds.map {
            AdaptyPaywallProduct(it, AdaptyPaywallProduct.Price(prices.getValue(it)))
        }
        answer(callback, AdaptyResult.Success(products))
    }

    fun makePurchase(activity: Activity, product: AdaptyPaywallProduct, callback: ResultCallback<AdaptyPurchasedInfo?>) {
        val id = product.vendorProductId
        val profile = purchasesForTests
        val orderId = profile?.subscriptions?.get(id)?.vendorOriginalTransactionId
            ?: profile?.nonSubscriptions?.get(id)?.firstOrNull()?.vendorTransactionId
        val result = if (orderId == null) {
            AdaptyResult.Error(AdaptyError("Purchases are not available: the billing stand-in answers unpaid"))
        } else {
            AdaptyResult.Success(AdaptyPurchasedInfo(AdaptyPurchasedInfo.Purchase(purchaseToken = orderId, orderId = orderId)))
        }
        answer(callback, result)
    }

    fun restorePurchases(callback: ResultCallback<AdaptyProfile>) {
        answer(callback, AdaptyResult.Success(purchasesForTests ?: AdaptyProfile(emptyMap(), emptyMap())))
    }

    private fun <T> answer(callback: ResultCallback<T>, result: AdaptyResult<T>) {
        main.post { callback.onResult(result) }
    }
}
