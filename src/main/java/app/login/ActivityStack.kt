package app.login

import android.app.Activity
import java.lang.ref.WeakReference

/** The activities started so far; MainActivity's back-to-quit finishes them all. */
object ActivityStack {
    @JvmField
    val activities = mutableListOf<WeakReference<Activity>>()
}
