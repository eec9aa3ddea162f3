package utils

import java.io.File

/**
 * 缓存清理: the size of the cache folders, shown before clearing. The clearing itself is
 * app.action.DialogClickListener (kind 1), the dialog's "清理" button.
 */
object CacheCleaner {

    /** Bytes held by the files under [file]; 0 for a missing folder. */
    @JvmStatic
    fun folderSize(file: File?): Long =
        file?.walkBottomUp()?.filter { it.isFile }?.sumOf { it.length() } ?: 0L
}
