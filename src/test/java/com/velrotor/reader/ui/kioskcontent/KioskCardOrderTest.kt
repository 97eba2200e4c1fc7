/*
 * Robolectric tests of the card order HfdKioskContentAdapter builds for one teaser. A helper lets
 * each test change the adapter's content fields and then rebuilds the order. The tests cover the
 * top card type, the demo card and the cards shown only on the first tab.
 */
package com.velrotor.reader.ui.kioskcontent

import android.preference.PreferenceManager
import com.velrotor.areader.kiosk.HfdKioskContentAdapter
import com.velrotor.areader.kiosk.KioskActivity
import com.velrotor.reader.base.model.ProvisionalKt.ProvisionalItem
import com.velrotor.reader.base.model.ProvisionalKt.TopStory
import com.velrotor.reader.base.model.Teaser
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class KioskCardOrderTest {
    private val activity = Robolectric.buildActivity(KioskActivity::class.java).setup().get()

    private fun types(
        provisional: ProvisionalItem = ProvisionalItem("Front page", null),
        firstTab: Boolean = true,
        demo: ProvisionalItem? = null,
        content: KioskContentAdapter.() -> Unit = {}
    ): List<Int> {
        val adapter: KioskContentAdapter = HfdKioskContentAdapter(
            activity, provisional, listOf(Teaser("Teaser")), emptyList(), emptyList(), firstTab, demo, false, null
        )
        // The content lambda runs after the constructor, so the order is rebuilt here to pick up
        // the changed fields.
        adapter.content()
        return adapter.buildPositionTypeMap().map { it.type }
    }

    @Test
    fun topCardFollowsTheTopStoryShape() {
        assertEquals(15, types(ProvisionalItem("Wide", TopStory(1300, 1000)))[0])
        assertEquals(16, types(ProvisionalItem("Square", TopStory(1200, 1000)))[0])
        assertEquals(listOf(0, 19, 2), types())
    }

    @Test
    fun demoBannerOnTheFirstTabUntilTheDemoCatalogIsDownloaded() {
        val demo = ProvisionalItem("Demo", null)
        assertEquals(listOf(0, 10, 19, 2), types(demo = demo))
        assertEquals(listOf(0, 19, 2), types(firstTab = false, demo = demo))
        // commit writes synchronously, so the next adapter already sees the demo catalog as
        // downloaded and leaves out the type 10 card.
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
            .putBoolean("has_demo_catalog_been_downloaded", true).commit()
        assertEquals(listOf(0, 19, 2), types(demo = demo))
    }

    @Test
    fun webViewsPodcastsAndAppendixCardsOnlyOnTheFirstTab() {
        val content: KioskContentAdapter.() -> Unit = {
            mWebViewUrls = listOf("https://example.org/")
            mPodcastModules = listOf("Podcast")
            mAppendixCards = JSONArray("[{}]")
        }
        // With one entry each, podcast 20 and appendix 18 sit on either side of the ad, and the
        // web view card 4 comes last.
        assertEquals(listOf(0, 20, 19, 18, 2, 4), types(content = content))
        assertEquals(listOf(0, 19, 2), types(firstTab = false, content = content))
    }
}
