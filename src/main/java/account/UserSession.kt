package account

import android.content.Context
import android.content.Intent
import app.login.LoginManager

/** LoginManager's user checks under the names the story comment code calls them by. */
object UserSession {
    /** Whether userId is the logged-in user (LoginManager.isSameUser). */
    @JvmStatic
    fun isCurrentUser(userId: Int) = LoginManager.isSameUser(userId)

    /** Starts intent when logged in, else the login screen (LoginManager.launchIfLoggedIn). */
    @JvmStatic
    fun startActivity(context: Context?, intent: Intent?) = LoginManager.launchIfLoggedIn(context, intent)
}
