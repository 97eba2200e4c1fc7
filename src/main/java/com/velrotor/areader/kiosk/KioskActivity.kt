/*
 * Builds the kiosk screen in code. onCreate reads the front-page items and content lists from the
 * launching intent's Serializable extras and hands them to HfdKioskContentAdapter as the first
 * tab. It then shows the RecyclerView as the whole content view. A missing list extra becomes an
 * empty list, and a missing front-page item becomes an empty ProvisionalItem.
 */
package com.velrotor.areader.kiosk

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.velrotor.reader.BaseActivity
import com.velrotor.reader.base.model.ProvisionalKt.ProvisionalItem
import com.velrotor.reader.base.utils.Screen

/**
 * Shows the first kiosk tab: the cards of the content passed as Serializable extras.
 */
class KioskActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val recyclerView = RecyclerView(this)
        // One column on phones, two where Screen reports a smallest width of 600dp or more.
        recyclerView.layoutManager = StaggeredGridLayoutManager(
            if (Screen.isLargeScreen()) 2 else 1,
            StaggeredGridLayoutManager.VERTICAL
        )
        recyclerView.adapter = HfdKioskContentAdapter(
            this,
            intent.getSerializableExtra(EXTRA_PROVISIONAL) as ProvisionalItem? ?: ProvisionalItem(null, null),
            list(EXTRA_TEASERS),
            list(EXTRA_YOUTUBE_ITEMS),
            list(EXTRA_RSS_ITEMS),
            true,
            intent.getSerializableExtra(EXTRA_DEMO_PROVISIONAL) as ProvisionalItem?,
            false,
            null
        )
        setContentView(recyclerView)
    }

    /**
     * The element type is not checked, so each extra must hold a list of the expected type.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> list(name: String): List<T> = intent.getSerializableExtra(name) as List<T>? ?: emptyList()

    companion object {
        const val EXTRA_PROVISIONAL = "provisional"
        const val EXTRA_DEMO_PROVISIONAL = "demo_provisional"
        const val EXTRA_TEASERS = "teasers"
        const val EXTRA_YOUTUBE_ITEMS = "youtube_items"
        const val EXTRA_RSS_ITEMS = "rss_items"
    }
}
