package indexing

import com.facebook.AccessToken
import com.facebook.GraphRequest
import org.json.JSONObject

/** Builds the Graph API POST requests of app indexing. */
object AppIndexingHelper {
    fun newPostRequest(accessToken: AccessToken?, graphPath: String?, graphObject: JSONObject?, callback: GraphRequest.Callback?): GraphRequest =
        GraphRequest.newPostRequest(accessToken, graphPath, graphObject, callback)
}
