/*
 * Gives every test the database through the same getDatabase call the app makes, and seeds it with
 * three fixed cards. After each test it closes that shared instance and clears it. waitFor
 * advances the main looper in short steps, with sleeps for other threads, until a condition holds
 * or 30 seconds pass.
 */
package com.drarorio.cardscanner

import android.os.Looper
import com.drarorio.cardscanner.model.TextData
import com.drarorio.cardscanner.model.db.OCRDatabase
import com.drarorio.cardscanner.model.db.TextDao
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Base of the app's tests: the database as the app opens it, cards stored in it, and a wait that
 * lets the main looper and the app's background threads run.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    /**
     * Looked up on each access, so after closeDatabase the next use gets a freshly opened
     * database.
     */
    val dao: TextDao
        get() = OCRDatabase.getDatabase(RuntimeEnvironment.getApplication()).textDao()

    /** Stores up to three cards, the first in January and the later two in February. */
    fun storeCards(count: Int) = runBlocking {
        // Inserted in list order with id 0; ExportTest expects them back as ids 1, 2 and 3.
        listOf(
            TextData(0, "Ann Lee", "ann@a.com", "", "5550001", "03/01/2026", "January 2026", "Ann", "a", "03 Jan 2026"),
            TextData(0, "Bob Ray", "bob@b.com", "", "5550002", "04/02/2026", "February 2026", "Bob", "b", "04 Feb 2026"),
            TextData(0, "Cy Tan", "cy@c.com", "", "5550003", "05/02/2026", "February 2026", "Cy", "c", "05 Feb 2026")
        ).take(count).forEach { dao.insertData(it) }
    }

    fun storedCards() = runBlocking { dao.getAllData() }

    fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            // The condition is tested before the deadline, so one already true returns at once. A
            // timeout throws IllegalStateException naming what was awaited.
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            // Runs queued main-thread work; the sleep then gives background threads time to post
            // theirs.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** OCRDatabase.INSTANCE outlives a test in the sandbox: close it so each test starts empty. */
    @After
    fun closeDatabase() {
        // INSTANCE is private, so reflection is needed. Nulling it makes the next getDatabase open
        // a new, empty database.
        val field = OCRDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }
        (field.get(null) as OCRDatabase?)?.close()
        field.set(null, null)
    }
}
