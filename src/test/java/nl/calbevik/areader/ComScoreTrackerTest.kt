/*
 * Checks the labels that ComScoreTracker sends, by reading back the maps that the comScore
 * Analytics stub writes to the log under the "comScore" tag. Robolectric runs each test after
 * addSections stores section rows in the database. The test then calls trackPage or
 * trackEngagementStart and looks for expected "key=value" pairs in each logged measurement.
 */
package nl.calbevik.areader

import android.content.ContentValues
import android.os.AsyncTask
import com.velrotor.reader.base.database.DatabaseHelper
import com.velrotor.reader.base.model.Article
import com.velrotor.reader.base.model.Catalog
import com.velrotor.reader.base.model.Section
import java.util.concurrent.FutureTask
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ComScoreTrackerTest {
    private val catalog = Catalog(7, "Krant", "2026-12-17")
    private val tracker get() = ComScoreTracker.getInstance()

    @Before
    fun addSections() {
        val db = DatabaseHelper.getDatabaseHelper().writableDatabase
        // Out of page order, and one of another catalog: neither may change the section numbers.
        for ((catalogId, name, pages) in listOf(Triple(7, "FD Persoonlijk", 5..8), Triple(7, "Voorpagina", 1..4), Triple(8, "Other", 1..9))) {
            db.insert("sections", null, ContentValues().apply {
                put("catalog_id", catalogId); put("name", name); put("first_page", pages.first); put("last_page", pages.last)
            })
        }
    }

    private fun measurements(): List<String> {
        // The serial executor runs tasks one at a time, in order, so waiting on this empty task
        // means that any work queued on it before has finished.
        FutureTask { }.also { AsyncTask.SERIAL_EXECUTOR.execute(it) }.get()
        return ShadowLog.getLogsForTag("comScore").map { it.msg }
    }

    /**
     * The trailing comma stops "c2=1000001" from matching "c2=10000012". A label last in the map
     * is followed by "}" and would fail the check.
     */
    private fun assertHas(measurement: String, vararg labels: String) =
        labels.forEach { assertTrue(measurement, measurement.contains("$it,")) }

    @Test
    fun startsOnceWithTheHashedAdvertisingId() {
        assertSame(tracker, tracker)
        tracker.trackPage(catalog, Section("Voorpagina", 1, 4), 1)
        // The stub logs one line per client, so single() also proves that exactly one client was
        // configured.
        val measurement = measurements().single()
        assertHas(measurement, "c2=1000001", "ns_ap_an=AReader")
        // The advertising id is random per process, so only its form is checked: 16 lowercase hex
        // digits.
        assertTrue(measurement, Regex("nb_idfa=[0-9a-f]{16},").containsMatchIn(measurement))
    }

    @Test
    fun tracksAPageView() {
        tracker.trackPage(catalog, Section("FD Persoonlijk", 5, 8), 6)
        // Page 6 falls in 5..8, which is catalog 7's second section once the sections are sorted
        // by first page. The date 2026-12-17 becomes 20261217.
        assertHas(measurements().single(), "name=page.20261217.Krant.2.6", "nb_27=Fashion, beauty, lifestyle", "category=pageview")
    }

    @Test
    fun tracksAnArticleView() {
        tracker.trackEngagementStart("kiosk", catalog, Article(9, "Q&A / Rente"), null)
        // "Q&A / Rente" becomes "qa--rente": it is lowercased, "&" and "/" are dropped, and each
        // of its two spaces becomes a hyphen.
        assertHas(measurements().single(), "name=article.20261217.unknown.3.9.qa--rente", "nb_27=Finance, economie", "category=articleview")
    }

    @Test
    fun sectionGenreTitleAndDateRules() {
        val january = Catalog(7, "Krant", "2026-01-05")
        tracker.trackEngagementStart("kiosk", january, Article(5, "It's 1.5 \"Euro\"+<b>"), null)
        tracker.trackPage(january, Section("Voorpagina", 1, 4), 4)
        tracker.trackPage(Catalog(7, "Krant", "5 januari"), Section("Voorpagina", 1, 4), 1)
        // The three results depend on the log keeping the order of the calls above.
        val (article, page, unparsed) = measurements()
        // The apostrophe, the quotes, "+", "<" and ">" are dropped, but the dot is kept.
        assertHas(article, "name=article.20260105.unknown.2.5.its-1.5-eurob", "nb_27=Fashion, beauty, lifestyle")
        assertHas(page, "name=page.20260105.Krant.1.4", "nb_27=Finance, economie")
        // A date that cannot be parsed goes into the name as it is, "5 januari".
        assertHas(unparsed, "name=page.5 januari.Krant.1.1")
    }
}
