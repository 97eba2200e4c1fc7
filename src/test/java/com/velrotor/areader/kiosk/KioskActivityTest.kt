/*
 * Robolectric tests that start KioskActivity with a wide top story, two teasers, one video and one
 * RSS item, then inspect the RecyclerView it shows. They check the card order and texts. They also
 * check the ad card at position 1: its unit id, its eleven sizes, its span on normal and large
 * screens, and that it hides when loading fails.
 */
package com.velrotor.areader.kiosk

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.android.gms.ads.doubleclick.PublisherAdView
import com.velrotor.reader.base.model.FullRSS
import com.velrotor.reader.base.model.ProvisionalKt.ProvisionalItem
import com.velrotor.reader.base.model.ProvisionalKt.TopStory
import com.velrotor.reader.base.model.Teaser
import com.velrotor.reader.ui.YoutubeContentItem
import nl.calbevik.areader.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class KioskActivityTest {
    private fun launch(): RecyclerView {
        val intent = Intent(RuntimeEnvironment.getApplication(), KioskActivity::class.java)
            .putExtra(KioskActivity.EXTRA_PROVISIONAL, ProvisionalItem("Front page", TopStory(1300, 1000)))
            .putExtra(KioskActivity.EXTRA_TEASERS, arrayListOf(Teaser("Teaser 1"), Teaser("Teaser 2")))
            .putExtra(KioskActivity.EXTRA_YOUTUBE_ITEMS, arrayListOf(YoutubeContentItem("Video")))
            .putExtra(KioskActivity.EXTRA_RSS_ITEMS, arrayListOf(FullRSS("Feed item")))
        val activity = Robolectric.buildActivity(KioskActivity::class.java, intent).setup().get()
        // Idling the main looper runs the posted work, so the list is laid out before view holders
        // are looked up.
        shadowOf(Looper.getMainLooper()).idle()
        return activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as RecyclerView
    }

    private fun adCard(list: RecyclerView) = list.findViewHolderForAdapterPosition(1)!!.itemView

    private fun adView(card: View) = card.findViewById<ViewGroup>(R.id.dfp_banner_container).getChildAt(0) as PublisherAdView

    @Test
    fun showsTheKioskCards() {
        val list = launch()
        val cards = (0 until list.adapter!!.itemCount).map {
            val view = list.findViewHolderForAdapterPosition(it)!!.itemView
            // Ad cards are not plain TextViews, so their title comes from the
            // dfp_banner_card_title view.
            val text = (view as? TextView ?: view.findViewById(R.id.dfp_banner_card_title)).text
            "${list.adapter!!.getItemViewType(it)} $text"
        }
        cards.forEach(::println)
        // Expected order: 15 is the top card for a 1300 by 1000 story and 19 is the ad. After
        // those, the teasers surround the feed item, and the video comes last.
        assertEquals(listOf("15 Front page", "19 Advertisement", "2 Teaser 1", "3 Feed item", "2 Teaser 2", "5 Video"), cards)
    }

    @Test
    fun adCardShowsOnceTheAdLoadsAndHidesOnFailure() {
        val card = adCard(launch())
        val adView = adView(card)
        assertEquals(card.resources.getString(R.string.kiosk_dfp_unit_id_normal), adView.adUnitId)
        assertEquals(11, adView.adSizes.size)
        assertEquals(View.VISIBLE, card.visibility)
        assertFalse((card.layoutParams as StaggeredGridLayoutManager.LayoutParams).isFullSpan)
        // Reporting a failed load through the ad listener must hide the card.
        adView.adListener.onAdFailedToLoad(3)
        assertEquals(View.GONE, card.visibility)
    }

    @Test
    @Config(qualifiers = "sw600dp")
    fun adCardTakesTheFullUnitAndSpanOnALargeScreen() {
        val card = adCard(launch())
        assertEquals(card.resources.getString(R.string.kiosk_dfp_unit_id_full), adView(card).adUnitId)
        assertTrue((card.layoutParams as StaggeredGridLayoutManager.LayoutParams).isFullSpan)
    }
}
