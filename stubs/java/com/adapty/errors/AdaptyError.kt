// Local stand-in for the Adapty billing SDK (see com/adapty/Adapty.kt): an error answer.
package com.adapty.errors

class AdaptyError(message: String) : Exception(message)
