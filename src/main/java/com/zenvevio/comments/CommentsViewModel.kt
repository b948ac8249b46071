/*
 * Builds the comments page address from the server base URL. It picks a guest or a signed-in path,
 * and for signed-in users with stored credentials it embeds their profile fields ahead of the
 * article id and the slash-stripped url.
 */
package com.zenvevio.comments

import androidx.lifecycle.ViewModel
import app.core.ServerSettings
import auth.CredentialsManager

class CommentsViewModel(private val authSession: CredentialsManager) : ViewModel() {

    fun buildCommentsUrl(articleID: String?, url: String): String {
        // A null article id yields an empty string instead of a URL.
        if (articleID == null) return ""
        val uriStr: StringBuilder = StringBuilder(ServerSettings.baseUrl)
        val endPoint: String = if (authSession.isGuest()) "comments" else "comments-sso/"
        uriStr.append(endPoint)

        if (!authSession.isGuest()) {
            val credentials = authSession.getCredentials()
            if (credentials != null) {
                uriStr.append(credentials.emailId).append("/")
                uriStr.append(credentials.userName).append("/")
                uriStr.append(credentials.emailId).append("/")
                val userImage =
                    if ((credentials.userImage?.length ?: 0) > 0) credentials.userImage else "null"
                uriStr.append(userImage)
            }
        }

        uriStr.append(articleID).append("/")
        // Every slash is removed, e.g. "/news/story/" becomes "newsstory", so the url occupies a
        // single path segment.
        uriStr.append(url.replace("/", ""))

        uriStr.append("?view=webview")
        return uriStr.toString()
    }
}
