package files

import java.io.File

/** The files the read-aloud service synthesizes speech into. */
object TtsFileUtils {
    /** The file at [path], created with its folders when it does not exist yet. */
    @JvmStatic
    fun createFile(path: String): File {
        val file = File(path)
        // A bare file name has no parent, so no folder is made.
        file.parentFile?.mkdirs()
        if (!file.exists()) file.createNewFile()
        return file
    }

    /** Empties the folder at [path], creating it when missing. */
    @JvmStatic
    fun resetFolder(path: String) {
        val folder = File(path)
        // The folder itself is deleted, then made again empty.
        folder.deleteRecursively()
        folder.mkdirs()
    }
}
