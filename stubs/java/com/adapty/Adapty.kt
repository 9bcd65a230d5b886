// Local stand-in for the Adapty billing SDK (com.adapty), which is not served. It lists the
// paywall's products with prices from its own small table and answers every purchase and every
// restore unpaid: no store is reached. Only test code may give it purchases (forTests).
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

object Adapty {
    /** The products of the paywall and their prices. */
    private val priceTable = linkedMapOf(
        "com.ai.plant.finder.1w" to AdaptyPaywallProduct.Price("$4.99", 4.99),
        "com.ai.plant.finder.1m" to AdaptyPaywallProduct.Price("$9.99", 9.99),
        "com.ai.plant.finder.identifier.scanner.identify.flower.diagnose.leaf.recognition.life" to
            AdaptyPaywallProduct.Price("$29.99", 29.99)
    )

    /** What the store holds. Empty unless test code fills it. */
    object forTests {
        var profile = AdaptyProfile(emptyMap(), emptyMap())
        var purchase: AdaptyPurchasedInfo? = null
    }

    fun getPaywall(placementId: String, callback: (AdaptyResult<AdaptyPaywall>) -> Unit) =
        answer(callback, AdaptyResult.Success(AdaptyPaywall(placementId)))

    fun getPaywallProducts(paywall: AdaptyPaywall, callback: (AdaptyResult<List<AdaptyPaywallProduct>>) -> Unit) =
        answer(callback, AdaptyResult.Success(priceTable.map { AdaptyPaywallProduct(it.key, it.value) }))

    fun makePurchase(activity: Activity, product: AdaptyPaywallProduct, callback: (AdaptyResult<AdaptyPurchasedInfo?>) -> Unit) {
        val purchase = forTests.purchase
        answer(callback, if (purchase == null) AdaptyResult.Error(AdaptyError("Purchase is not available")) else AdaptyResult.Success(purchase))
    }

    fun restorePurchases(callback: (AdaptyResult<AdaptyProfile>) -> Unit) =
        answer(callback, AdaptyResult.Success(forTests.profile))

    private fun <T> answer(callback: (AdaptyResult<T>) -> Unit, result: AdaptyResult<T>) {
        Handler(Looper.getMainLooper()).post { callback(result) }
    }
}
