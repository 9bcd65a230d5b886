// Local stand-in for the Adapty billing SDK (see com/adapty/Adapty.kt): a product of a paywall.
package com.adapty.models

class AdaptyPaywallProduct internal constructor(
    val vendorProductId: String,
    val price: Price,
) {
    class Price internal constructor(val localizedString: String)
}
