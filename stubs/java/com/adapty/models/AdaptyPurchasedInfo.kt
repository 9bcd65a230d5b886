// Local stand-in for the Adapty billing SDK (see com/adapty/Adapty.kt): the answer to a purchase.
package com.adapty.models

class AdaptyPurchasedInfo internal constructor(val purchase: Purchase) {
    class Purchase internal constructor(val purchaseToken: String, val orderId: String?)
}
