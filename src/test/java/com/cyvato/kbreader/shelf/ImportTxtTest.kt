/*
 * Drives the shelf's import flow end to end with native graphics, so the cover is really drawn and
 * can be decoded. PickedFiles serves as the document provider: it names a URI by its last path
 * segment and serves the cache-directory file of that name. The test writes a two-chapter text
 * there, taps import and answers the picker with a content URI. It then waits for the database
 * rows and the list row and checks the copy's path and content, the title and a 300 by 400 cover.
 */
package com.cyvato.kbreader.shelf

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.image.PrefsStore
import com.cyvato.kbreader.AppHarness
import com.cyvato.kbreader.R
import com.cyvato.kbreader.databinding.ActivityMainBinding
import com.cyvato.kbreader.ui.main.MainActivity
import com.cyvato.kbreader.ui.main.shelf.ShelfFragment
import com.cyvato.kbreader.ui.main.shelf.ShelfViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Importing a TXT from the shelf's import button: the file is copied, a cover drawn, the rows added. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImportTxtTest {

    /** The document the picker returns: a name and the bytes of a file. */
    class PickedFiles : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
            MatrixCursor(projection ?: arrayOf("_display_name")).apply { addRow(arrayOf<Any>(File(uri.path!!).name)) }
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(File(RuntimeEnvironment.getApplication().cacheDir, File(uri.path!!).name), ParcelFileDescriptor.MODE_READ_ONLY)
        override fun getType(uri: Uri) = "text/plain"
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    @Test
    fun pickedTxt_isCopiedWithADrawnCover_andShelvedUnderANegativeId() {
        AppHarness.freshStart()
        // Marks the default shelf as loaded, so the first launch adds no default books and the
        // imported one stays the only shelf row, as the last assertion requires.
        PrefsStore.put("is_default_shelf_loaded", true)
        freshDb()
        val app = RuntimeEnvironment.getApplication()
        val text = "第一章 雨\n雨一直下。\n第二章 晴\n天晴了。\n"
        File(app.cacheDir, "雨夜.txt").writeText(text)
        // Its authority matches the URI returned as the picker's result below.
        Robolectric.setupContentProvider(PickedFiles::class.java, "shelf.test.files")

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        (activity.binding as ActivityMainBinding).viewPager.setCurrentItem(0, false)
        // FragmentStateAdapter tags its fragments "f" plus the item id, so f0 is the first page's
        // fragment.
        AppHarness.await { activity.supportFragmentManager.findFragmentByTag("f0")?.isResumed == true }
        val fragment = activity.supportFragmentManager.findFragmentByTag("f0") as ShelfFragment
        // A user reaches the import button after the shelf's first load, which would else race the import's reload.
        AppHarness.await { ViewModelProvider(fragment)[ShelfViewModel::class.java].loading.value == true }
        fragment.binding.fabShelfImport.performClick()
        // The click must start an activity for a result, and that activity is checked to be a
        // GET_CONTENT picker for plain text.
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        assertEquals("text/plain", picker.intent.type)
        // Delivers the result straight to the activity as if the picker had returned this URI.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://shelf.test.files/雨夜.txt")))

        // The import finishes off the main thread; the wait is on the info row, and the shelf row
        // is then read with the same id of -1.
        AppHarness.await { inDb { bookInfoDao().findById(-1) } != null }
        val shelf = inDb { bookShelfDao().findById(-1) }
        assertEquals(text, File(shelf.path).readText())
        // The copy is placed in the app's external LocalBooks folder and keeps the picked file
        // name.
        assertEquals(File(app.getExternalFilesDir("LocalBooks"), "雨夜.txt").absolutePath, shelf.path)
        val info = inDb { bookInfoDao().findById(-1) }
        // The title is the file name without its .txt extension.
        assertEquals("雨夜", info.name)
        val cover = File(info.cover).readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        assertEquals(listOf(300, 400), listOf(cover.width, cover.height))
        val list = fragment.binding.rvShelf
        // The list refreshes asynchronously, so the wait is for exactly one child showing the
        // imported title.
        AppHarness.await { list.childCount == 1 && list.getChildAt(0).findViewById<TextView>(R.id.name)?.text == "雨夜" }
        assertEquals(listOf(-1), inDb { bookShelfDao().getAll() }.map { it.id })
    }
}
