/*
 * Extends the kiosk adapter with a DFP banner card of view type 19. buildPositionTypeMap builds
 * the ordered list of item types and indexes: first the front-page card, then optional demo,
 * podcast and appendix cards and the banner, then the other cards interleaved by priority.
 * onCreateViewHolder inflates the banner layout for type 19, and onBindViewHolder fills it through
 * HfdDfpKioskHelper. Every other type goes to the base adapter.
 */
package com.velrotor.areader.kiosk

import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import com.velrotor.areader.dfp.HfdDfpKioskHelper
import com.velrotor.reader.Application
import com.velrotor.reader.BaseActivity
import com.velrotor.reader.base.model.FullRSS
import com.velrotor.reader.base.model.ProvisionalKt.ProvisionalItem
import com.velrotor.reader.base.model.Teaser
import com.velrotor.reader.base.preferences.ReaderPreferenceUtilities
import com.velrotor.reader.ui.YoutubeContentItem
import com.velrotor.reader.ui.kioskcontent.AdCardViewHolder
import com.velrotor.reader.ui.kioskcontent.KioskContentAdapter
import com.velrotor.reader.ui.kioskcontent.OnListCollapsedListener
import com.velrotor.reader.ui.kioskcontent.ViewHolder
import nl.calbevik.areader.R

/**
 * Kiosk content adapter that also places a DFP banner card in the feed.
 */
@Keep
class HfdKioskContentAdapter(
    activity: BaseActivity,
    provisional: ProvisionalItem,
    teasers: List<Teaser>,
    youtubeContentItems: List<YoutubeContentItem>,
    rssList: List<FullRSS>,
    isFirstKioskTab: Boolean,
    demoProvisional: ProvisionalItem?,
    isSectionUnderCoverCard: Boolean,
    collapsedListener: OnListCollapsedListener?
) : KioskContentAdapter(
    activity,
    provisional,
    teasers,
    youtubeContentItems,
    rssList,
    isFirstKioskTab,
    demoProvisional,
    isSectionUnderCoverCard,
    collapsedListener
) {
    var dfpAdIndex = 0
    override fun buildPositionTypeMap(): List<KioskItem> {
        val webview = mResources.getInteger(R.integer.card_priority_webview)
        val youtube = mResources.getInteger(R.integer.card_priority_youtube)
        val rss = mResources.getInteger(R.integer.card_priority_rss)
        val teaser = mResources.getInteger(R.integer.card_priority_article_teaser)
        val numYoutubes = if (mListOfYoutubeItems != null) mListOfYoutubeItems.size else 0
        // With categories turned on, each category counts as one teaser slot, and each RSS
        // category as one RSS slot.
        val numTeasers = if (Application.usesCategories()) (if (mCategories != null) mCategories.size else 0) else if (mTeasers != null) mTeasers.size else 0
        val numRssItems = if (Application.usesCategories()) (if (mRssCategories != null) mRssCategories.size else 0) else if (mRssItems != null) mRssItems.size else 0
        val numWebViews = if (mWebViewUrls != null) mWebViewUrls.size else 0
        var nextYoutubeIndex = 0
        var nextTeaserIndex = 0
        var nextRssIndex = 0
        var nextWebViewIndex = 0
        val list: MutableList<KioskItem> = ArrayList()
        if (mProvisional != null && mProvisional?.topStory != null) {
            // A top story more than 1.2 times wider than it is tall counts as landscape; for
            // example 1200 by 900 gives 1200 > 1080.
            if (mProvisional.topStory!!.width > mProvisional.topStory!!.height * 1.2f) {
                list.add(KioskItem(15, 0))
            } else {
                list.add(KioskItem(16, 0))
            }
        } else if (mProvisional != null) {
            list.add(KioskItem(if (Application.usesCategories()) 1 else frontPageType, -1, false))
        }
        val showDemoBanner = mDemoProvisional != null && !ReaderPreferenceUtilities.getBoolean(
            "has_demo_catalog_been_downloaded",
            false
        )
        if (mIsFirstKioskTab && showDemoBanner) {
            list.add(KioskItem(10, -1, false))
        }
        if (mIsFirstKioskTab && !mPodcastModules.isEmpty()) {
            for (i in mPodcastModules.indices) {
                list.add(KioskItem(20, i))
            }
        }
        // The banner is added on every tab, always after the podcast cards and before the appendix
        // cards.
        list.add(KioskItem(19, 0, false))
        if (mIsFirstKioskTab && mAppendixCards != null && mAppendixCards.length() > 0) {
            for (i in 0 until mAppendixCards.length()) {
                list.add(KioskItem(18, i, false))
            }
        }
        val showWebviews = mResources.getBoolean(R.bool.kiosk_web_view_only_in_first_kiosk_tab)
            .not() || mIsFirstKioskTab
        // Interleave the remaining cards according to their configured priorities
        var numLoops = 1
        // numLoops starts at 1, and a card kind only runs once numLoops has reached its priority.
        // With webview 1, rss 2, youtube 3 and teaser 4, the first pass adds a web view card (2),
        // skips YouTube, then adds an RSS card (3). The next pass runs every kind. Once numLoops
        // is past all priorities, each pass adds up to one card of each kind until every count is
        // used up.
        while (nextYoutubeIndex < numYoutubes ||
            nextRssIndex < numRssItems ||
            nextTeaserIndex < numTeasers ||
            nextWebViewIndex < numWebViews
        ) {
            // When web views are hidden on this tab, the index still moves forward so the loop can
            // end.
            if (numLoops >= webview) {
                if (nextWebViewIndex < numWebViews) {
                    if (showWebviews) {
                        nextWebViewIndex = addWebViewCard(nextWebViewIndex, list)
                    } else {
                        nextWebViewIndex++
                    }
                }
                numLoops++
            }
            if (numLoops >= youtube) {
                if (nextYoutubeIndex < numYoutubes) {
                    list.add(KioskItem(5, nextYoutubeIndex))
                    nextYoutubeIndex++
                }
                numLoops++
            }
            // The RSS step moves numLoops only when an RSS card is left; the other steps move it
            // even when their kind is used up.
            if (numLoops >= rss && nextRssIndex < numRssItems) {
                if (Application.usesCategories()) {
                    list.add(KioskItem(17, nextRssIndex))
                    nextRssIndex++
                } else {
                    nextRssIndex = addRssCard(nextRssIndex, list)
                }
                numLoops++
            }
            if (numLoops >= teaser) {
                if (nextTeaserIndex < numTeasers) {
                    if (Application.usesCategories()) {
                        addCategoryListCard(nextTeaserIndex++, list, mCategories.size == 1)
                    } else {
                        // The helper's return value becomes the next index, so one call may use
                        // more than one teaser.
                        nextTeaserIndex = addTeaserCard(nextTeaserIndex, list)
                    }
                }
                numLoops++
            }
        }
        return list
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The item is looked up by holder.adapterPosition, not by the position passed in.
        val item = mPositionTypeList[holder.adapterPosition]
        if (item.type == 19) {
            // A new helper is made on each bind, so every banner bind builds and loads a new ad
            // view.
            val dfpKioskHelper = HfdDfpKioskHelper(mActivity, mResources.getBoolean(R.bool.kiosk_dfp_view_full_span))
            dfpKioskHelper.fillDfpCard(holder, "")
        } else {
            super.onBindViewHolder(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        if (viewType == 19) {
            // Layout is inflated without attaching, since the RecyclerView adds the view itself.
            val v: View = mInflater.inflate(R.layout.kiosk_dfp_banner_card, parent, false)
            return AdCardViewHolder(v)
        }
        return super.onCreateViewHolder(parent, viewType)
    }
}
