@file:JvmName("DialogWindows")

package window

import androidx.appcompat.app.AlertDialog
import app.image.styleDialogWindow

/** Styles the dialog's window (app.image.styleDialogWindow). */
fun AlertDialog.initialWindow() = styleDialogWindow(this)
