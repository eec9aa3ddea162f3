package com.cyvato.kbreader.shelf

import com.cyvato.kbreader.db.ReaderDB
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

/** Room refuses the main thread, so the tests read and write the app's database on IO. */
fun <T> inDb(block: ReaderDB.() -> T): T = runBlocking(Dispatchers.IO) { ReaderDB.getInstance().block() }

/** The database of a fresh install (the instance of a previous test is closed). */
fun freshDb() {
    // Closing releases the open file; clearing the reference makes getInstance build a new
    // instance.
    ReaderDB.instance?.close()
    ReaderDB.instance = null
}
