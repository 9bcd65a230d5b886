// Local stand-in for the Facebook SDK (see CallbackManager.kt): a Graph API request. Facebook is not
// reachable, so a request answers no object.
package com.facebook

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import org.json.JSONObject

class GraphResponse internal constructor()

class GraphRequest private constructor(private val callback: GraphJSONObjectCallback) {
    var parameters: Bundle = Bundle()

    fun executeAsync() {
        Handler(Looper.getMainLooper()).post { callback.onCompleted(null, GraphResponse()) }
    }

    fun interface GraphJSONObjectCallback {
        fun onCompleted(obj: JSONObject?, response: GraphResponse?)
    }

    companion object {
        @JvmStatic
        fun newMeRequest(accessToken: AccessToken?, callback: GraphJSONObjectCallback): GraphRequest = GraphRequest(callback)
    }
}
