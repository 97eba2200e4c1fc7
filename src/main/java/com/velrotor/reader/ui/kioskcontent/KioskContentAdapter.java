/*
 * Feeds the kiosk RecyclerView from a flat list of KioskItem entries, each pairing a card type
 * with an index into one of the adapter's content sources. The constructor stores the content and
 * loads web view URLs, podcast modules and appendix cards from resources. Only after that does it
 * call the subclass's buildPositionTypeMap, so that method can rely on every field being set. The
 * item count and view types come straight from that list.
 */
package com.velrotor.reader.ui.kioskcontent;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrotor.reader.BaseActivity;
import com.velrotor.reader.base.model.FullRSS;
import com.velrotor.reader.base.model.ProvisionalKt.ProvisionalItem;
import com.velrotor.reader.base.model.Teaser;
import com.velrotor.reader.ui.YoutubeContentItem;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.Arrays;
import java.util.List;

import nl.calbevik.areader.R;

/**
 * Feed of kiosk cards; subclasses decide the order of the cards in buildPositionTypeMap.
 */
public abstract class KioskContentAdapter extends RecyclerView.Adapter<ViewHolder> {

    protected final BaseActivity mActivity;
    protected final Resources mResources;
    protected final LayoutInflater mInflater;
    protected final ProvisionalItem mProvisional;
    protected final ProvisionalItem mDemoProvisional;
    protected final List<Teaser> mTeasers;
    protected final List<YoutubeContentItem> mListOfYoutubeItems;
    protected final List<FullRSS> mRssItems;
    protected final boolean mIsFirstKioskTab;
    protected List<String> mWebViewUrls;
    protected List<String> mPodcastModules;
    protected JSONArray mAppendixCards;
    protected List<?> mCategories;
    protected List<?> mRssCategories;
    protected final int frontPageType = 0;
    protected List<KioskItem> mPositionTypeList;

    public KioskContentAdapter(BaseActivity activity, ProvisionalItem provisional, List<Teaser> teasers,
                               List<YoutubeContentItem> youtubeContentItems, List<FullRSS> rssList, boolean isFirstKioskTab,
                               ProvisionalItem demoProvisional, boolean isSectionUnderCoverCard,
                               OnListCollapsedListener collapsedListener) {
        mActivity = activity;
        mResources = activity.getResources();
        mInflater = LayoutInflater.from(activity);
        mProvisional = provisional;
        mTeasers = teasers;
        mListOfYoutubeItems = youtubeContentItems;
        mRssItems = rssList;
        mIsFirstKioskTab = isFirstKioskTab;
        mDemoProvisional = demoProvisional;
        // Arrays.asList gives fixed-size lists. The tests replace these fields directly before
        // rebuilding the order.
        mWebViewUrls = Arrays.asList(mResources.getStringArray(R.array.kiosk_web_view_urls));
        mPodcastModules = Arrays.asList(mResources.getStringArray(R.array.kiosk_podcast_modules));
        // Appendix cards come from a JSON string resource; text that fails to parse leaves the
        // field null.
        try {
            mAppendixCards = new JSONArray(mResources.getString(R.string.kiosk_appendix_cards));
        } catch (JSONException e) {
            mAppendixCards = null;
        }
        mPositionTypeList = buildPositionTypeMap();
    }

    protected abstract List<KioskItem> buildPositionTypeMap();

    /**
     * Each add helper appends one KioskItem. Those returning int give back the next index so calls
     * can chain: two teaser calls from 0 add indices 0 and 1 and return 2.
     */
    protected int addTeaserCard(int index, List<KioskItem> list) {
        list.add(new KioskItem(2, index));
        return index + 1;
    }

    protected int addRssCard(int index, List<KioskItem> list) {
        list.add(new KioskItem(3, index));
        return index + 1;
    }

    protected int addWebViewCard(int index, List<KioskItem> list) {
        list.add(new KioskItem(4, index));
        return index + 1;
    }

    /**
     * Unlike the other helpers, this one takes the span flag from the caller and returns nothing,
     * leaving the index unchanged.
     */
    protected void addCategoryListCard(int index, List<KioskItem> list, boolean fullSpan) {
        list.add(new KioskItem(6, index, fullSpan));
    }

    @Override
    public int getItemCount() {
        return mPositionTypeList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mPositionTypeList.get(position).type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type inflates the same kiosk_card layout, whose root onBindViewHolder casts
        // to TextView.
        return new ViewHolder(mInflater.inflate(R.layout.kiosk_card, parent, false));
    }

    /**
     * Shows the title of the card's item, or the URL of a web view card.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        KioskItem item = mPositionTypeList.get(position);
        String text;
        // Types 2, 3, 4, 5, 18 and 20 use item.index into teasers, RSS items, web view URLs,
        // videos, appendix cards and podcast modules. Type 10 shows the demo item's title.
        switch (item.type) {
            case 2: text = mTeasers.get(item.index).getTitle(); break;
            case 3: text = mRssItems.get(item.index).getTitle(); break;
            case 4: text = mWebViewUrls.get(item.index); break;
            case 5: text = mListOfYoutubeItems.get(item.index).getTitle(); break;
            case 10: text = mDemoProvisional.getTitle(); break;
            case 18: text = mAppendixCards.optJSONObject(item.index).optString("title"); break;
            case 20: text = mPodcastModules.get(item.index); break;
            // Any other type, such as 0, shows the front-page item's title.
            default: text = mProvisional.getTitle();
        }
        ((TextView) holder.mView).setText(text);
    }

    /**
     * One entry of the card order: the view type, the position in that type's source, and whether
     * the card spans every grid column.
     */
    public static class KioskItem {

        public final int type;
        public final int index;
        public final boolean fullSpan;

        public KioskItem(int type, int index) {
            this(type, index, true);
        }

        public KioskItem(int type, int index, boolean fullSpan) {
            this.type = type;
            this.index = index;
            this.fullSpan = fullSpan;
        }
    }
}
