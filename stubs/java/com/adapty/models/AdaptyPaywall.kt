// Local stand-in for the Adapty billing SDK (see com/adapty/Adapty.kt): a paywall, which names its products.
package com.adapty.models

class AdaptyPaywall internal constructor(internal val vendorProductIds: List<String>)
