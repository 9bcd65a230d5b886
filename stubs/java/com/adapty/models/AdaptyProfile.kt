// Local stand-in for the Adapty billing SDK (see com/adapty/Adapty.kt): what the store holds for the user,
// by product id. The constructors are public so that test code can build a paid profile.
package com.adapty.models

class AdaptyProfile(
    val subscriptions: Map<String, Subscription>,
    val nonSubscriptions: Map<String, List<NonSubscription>>,
) {
    data class Subscription(val vendorOriginalTransactionId: String?, val isActive: Boolean)

    data class NonSubscription(val vendorTransactionId: String?, val isRefund: Boolean)
}
