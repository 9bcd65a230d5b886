// Local stand-in for the Adapty billing SDK (see com.adapty.Adapty): paywall, products, profile
// and purchase, with the fields the app reads.
package com.adapty.models

class AdaptyPaywall(val placementId: String)

class AdaptyPaywallProduct(val vendorProductId: String, val price: Price) {
    class Price(val localizedString: String, val amount: Double)
}

class AdaptyProfile(
    val subscriptions: Map<String, Subscription>,
    val nonSubscriptions: Map<String, List<NonSubscription>>
) {
    data class Subscription(val vendorOriginalTransactionId: String?, val isActive: Boolean)
    data class NonSubscription(val vendorTransactionId: String?, val isRefund: Boolean)
}

class AdaptyPurchasedInfo(val purchase: Purchase) {
    class Purchase(val purchaseToken: String, val orderId: String?)
}
