// Local stand-in for the Adapty billing SDK (see com.adapty.Adapty): its error.
package com.adapty.errors

class AdaptyError(message: String) : Exception(message)
