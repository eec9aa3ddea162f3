/*
 * Copies a text document picked through a content URI into the app's "LocalBooks" external files
 * directory, draws a generated cover for it, and records the book in the shelf and book-info
 * tables. ImportLocalTxtCoroutine wraps importLocalTxt as a suspend block that takes a scope.
 * importLocalTxt first resolves a file name and uses isInsideDir to check that the destination
 * stays inside the directory. It then either reopens a book that was already imported or copies
 * the file, draws the cover and inserts the rows. File and database work run on the caller's
 * dispatcher, while toasts, the reader launch and the analytics event switch to Dispatchers.Main.
 */
package app.shelf.localimport

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Build
import android.provider.OpenableColumns
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.widget.Toast
import androidx.documentfile.provider.DocumentFile
import app.db.entity.BookInfo
import app.db.entity.BookShelf
import anim.keyframe.CoroutineUtils
import app.image.AppUtils
import app.image.isColorLight
import com.cyvato.kbreader.ui.main.shelf.ShelfViewModel
import com.cyvato.kbreader.ui.read.ReadActivity
import com.umeng.analytics.MobclickAgent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import kotlin.coroutines.Continuation
import kotlin.random.Random

/**
 * - 经验：
 *      1. 首先需要将uri转为具体的文件名，再存下来
 *      2. 通过getContentResolver().query获取，查询"_display_name","title"
 *      3. CoverName 为 BookName + "_COVER_"
 *
 */

/**
 * The import as a launchable block (ShelfFragment starts it on IO).
 */
class ImportLocalTxtCoroutine(private val context: Context, private val fileUri: Uri, private val startRead: Boolean, private val viewModel: ShelfViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    /**
     * The supplied scope is ignored, and the call delegates straight to importLocalTxt with the
     * constructor's values.
     */
    override suspend fun invoke(scope: CoroutineScope) = importLocalTxt(context, fileUri, startRead, viewModel)
}

suspend fun importLocalTxt(context: Context, fileUri: Uri, startRead: Boolean,viewModel: ShelfViewModel) {

    // These are declared outside the try so that catch can delete a partial copy and finally can
    // close whichever streams were opened.
    var iStream: InputStream? = null
    var oStream: FileOutputStream? = null
    var outFile: File? = null

    try {
        iStream = context.contentResolver.openInputStream(fileUri)
        var fileName = DocumentFile.fromSingleUri(context, fileUri)?.name

        // The provider's cursor is tried next, reading the display-name column and falling back to
        // the "title" column.
        if (fileName == null) {
            context.contentResolver.query(fileUri, null, null, null, null)?.use { cursor ->
                cursor.moveToFirst()
                fileName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)) ?: cursor.getString(cursor.getColumnIndex("title"))
            }
        }
        // As a last resort, the name is cut from the URI path starting at its first '/'.
        if (fileName == null) fileName = fileUri.path?.let { path -> path.substring(path.indexOf('/')) }

        val localBookDir = context.getExternalFilesDir("LocalBooks")

        if (fileName == null || localBookDir == null || iStream == null) {
            withContext(Dispatchers.Main) { AppUtils.showToast(Toast.LENGTH_SHORT, "\u83b7\u53d6\u672c\u5730\u4e66\u7c4d\u5931\u8d25") }
            return
        }

        val existingFile = File(localBookDir, fileName)

        // The name comes from the provider, so ".." segments could resolve outside localBookDir;
        // canonical paths are compared and the import stops if that happens.
        if (!isInsideDir(localBookDir, existingFile)) {
            withContext(Dispatchers.Main) { AppUtils.showToast(Toast.LENGTH_SHORT, "\u83b7\u53d6\u672c\u5730\u4e66\u7c4d\u5931\u8d25") }
            return
        }

        // 判断是否存在
        if (existingFile.exists()) {
            // A file with the same name counts as already imported. With startRead, the reader
            // opens only if a BookInfo row matches the absolute path; otherwise nothing is shown.
            if (startRead) {
                // 查找阅读记录
                val bookInfo = viewModel.db.bookInfoDao().findByPath(existingFile.absolutePath)

                if (bookInfo != null) {
                    withContext(Dispatchers.Main) {
                        ReadActivity.ReadLauncher.launch(context, bookInfo, -1)
                    }
                }
            } else {
                // 已经导入过了
                withContext(Dispatchers.Main) {
                    AppUtils.showToast(Toast.LENGTH_SHORT, "\u5df2\u5bfc\u5165\u8fc7\u8be5\u4e66\u7c4d")
                }
            }
            return
        }

        outFile = File(localBookDir, fileName)
        // 创建成功后 将流对接
        oStream = FileOutputStream(outFile)
        // 对接文件流进行拷贝
        val buffer = ByteArray(10240)
        var byteCount: Int
        // read returns -1 at end of stream, so the loop ends on any non-positive count.
        while (iStream.read(buffer).also { byteCount = it } > 0) {
            oStream.write(buffer, 0, byteCount)
        }
        oStream.flush()

        // 截取书名
        val dotIndex = fileName.indexOf('.')
        // The name is cut at the first dot, so "a.b.txt" gives "a", and a name without a dot is
        // kept whole.
        val bookName = if (dotIndex == -1) fileName else fileName.substring(0, dotIndex)!!

        // 创建封面背景
        val bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.RGB_565)
        val canvas = Canvas(bitmap)
        val bgColor = Color.rgb(Random.nextInt(), Random.nextInt(), Random.nextInt())

        canvas.drawColor(bgColor)

        // 生成书名
        val paint = TextPaint()
        paint.isAntiAlias = true
        paint.isDither = true
        paint.textSize = CoroutineUtils.dpToPx(15f)
        paint.color = if (isColorLight(bgColor)) Color.BLACK else Color.WHITE
        paint.textAlign = Paint.Align.CENTER
        // The origin moves to x=150, y=40. With centered alignment the text is drawn around x=0,
        // so it is centered across the 240 px layout width (300 - 60).
        canvas.translate(bitmap.width / 2f, 40f) // 输入的字符位置偏移
        //BookName
        val staticLayout: StaticLayout
        if (Build.VERSION.SDK_INT >= 23) {
            staticLayout = StaticLayout.Builder.obtain(bookName, 0, bookName.length, paint, bitmap.width - 60).build()
            staticLayout.draw(canvas)
        } else {
            staticLayout = StaticLayout(bookName, paint, bitmap.width - 60, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false)
            staticLayout.draw(canvas)
        }

        // The millisecond timestamp makes each cover name distinct, so the exists branch matters
        // only if two imports of the same book land in the same millisecond.
        val coverName = bookName + "_COVER_" + System.currentTimeMillis() + ".jpg"
        val coverPath = File(localBookDir, coverName)
        if (coverPath.exists()) {
            coverPath.delete()
            coverPath.createNewFile()
        }

        val fileOutputStream = FileOutputStream(coverPath)
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
        fileOutputStream.flush();
        fileOutputStream.close()
        //文件名，文件路径，封面
        val shelfId = viewModel.db.bookShelfDao().getNextNegativeId()

        viewModel.db.bookShelfDao().insertAll(BookShelf(shelfId, System.currentTimeMillis(), outFile.absolutePath, 0x30))
        // 插入shelfBook 数据。
        val bookInfo = BookInfo(shelfId, 0, coverPath.absolutePath, bookName)
        viewModel.db.bookInfoDao().insertAll(bookInfo)

        // The shelf list is reloaded so that the new book shows up.
        viewModel.getShelfList(true)

        withContext(Dispatchers.Main) {
            MobclickAgent.onEventObject(context, "d_txt_import", mapOf("book_name" to bookName))
            if (startRead) ReadActivity.ReadLauncher.launch(context, bookInfo, -1)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // The partial copy is removed because a leftover file would make the next attempt take the
        // already-imported branch.
        outFile?.delete()
        withContext(Dispatchers.Main) { AppUtils.showToast(Toast.LENGTH_SHORT, "\u5bfc\u5165\u672c\u5730\u4e66\u7c4d\u5931\u8d25") }
    } finally {
        if (null != oStream) oStream.close()
        if (null != iStream) iStream.close()

    }

}

/**
 * The path must start with the base path plus a separator: "LocalBooks/x.txt" passes, while the
 * directory itself or a sibling such as "LocalBooksX/x.txt" fails.
 */
private fun isInsideDir(baseDir: File, file: File): Boolean {
    val basePath = baseDir.canonicalPath
    val filePath = file.canonicalPath
    return filePath.startsWith(basePath + File.separator)
}
