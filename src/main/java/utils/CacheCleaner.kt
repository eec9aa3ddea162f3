package utils

import android.view.View
import android.widget.Toast
import app.image.AppUtils
import java.io.File

/**
 * 缓存清理
 */
object CacheCleaner {

    /** Deletes what the internal and external cache folders hold; the folders themselves stay. */
    @JvmStatic
    fun clear(view: View) {
        val context = view.context
        listOfNotNull(context.cacheDir, context.externalCacheDir).forEach { dir ->
            dir.listFiles()?.forEach { it.deleteRecursively() }
        }
        AppUtils.showToast(Toast.LENGTH_SHORT, "缓存已清理")
    }

    /** Bytes held by the files under [file]; 0 for a missing folder. */
    @JvmStatic
    fun folderSize(file: File?): Long =
        file?.walkBottomUp()?.filter { it.isFile }?.sumOf { it.length() } ?: 0L
}
