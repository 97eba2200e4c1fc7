/*
 * Builds and loads the DFP banner shown in a kiosk card. fillDfpCard picks the ad unit id, makes a
 * listener that hides the card on failure and shows it on load, then hands both to createAdView.
 * createAdView sets the card title, puts a new PublisherAdView into the card's container and
 * starts the request. The listener reads the holder when the ad finishes, so that holder must
 * still be the one for this card.
 */
package com.velrotor.areader.dfp

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.Keep
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import com.google.android.gms.ads.doubleclick.PublisherAdView
import com.velrotor.reader.Application
import com.velrotor.reader.BaseActivity
import com.velrotor.reader.base.utils.Screen
import com.velrotor.reader.base.utils.VolatileResources
import com.velrotor.reader.dfp.DfpKioskHelper
import com.velrotor.reader.ui.kioskcontent.ViewHolder
import nl.calbevik.areader.R

@Keep
class HfdDfpKioskHelper(val activity: BaseActivity, val fullSpan: Boolean) : DfpKioskHelper(activity, fullSpan) {
    val resources: VolatileResources = Application.getVolatileResources()
    override fun createAdView(context: Context, unitId: String, listener: AdListener, view: View) {
        val titelTextView: TextView? = view.findViewById(R.id.dfp_banner_card_title)
        val frame: View? = view.findViewById(R.id.dfp_banner_container)
        val bannerView = PublisherAdView(context)
        if (titelTextView != null) {
            titelTextView.text = resources.getString(R.string.kiosk_dfp_card_title)
        }
        // Without the container nothing is attached or loaded, so neither listener callback runs
        // and the card keeps its layout visibility.
        if (frame != null) {
            (frame as RelativeLayout).addView(bannerView)
            bannerView.adUnitId = unitId
            bannerView.adListener = listener
            // Several sizes are offered so one slot can take banners made for wide and for narrow
            // screens; the ad served picks one.
            bannerView.setAdSizes(AdSize(970, 90), AdSize(970, 250), AdSize(728, 90), AdSize(300, 50), AdSize(300, 100), AdSize(300, 250), AdSize(320, 50), AdSize(320, 100), AdSize(320, 240), AdSize(320, 250), AdSize(320, 400))
            val adRequest = PublisherAdRequest.Builder().build()
            bannerView.loadAd(adRequest)
        }
    }

    override fun fillDfpCard(holder: ViewHolder?, dfpValue: String) {
        val adListener = object : AdListener() {
            // On a failed load the whole card is set to GONE, so the list shows no empty gap.
            override fun onAdFailedToLoad(errorCode: Int) {
                val frame: View = holder!!.mView.findViewById(R.id.dfp_banner_card)
                frame.visibility = View.GONE
            }

            override fun onAdLoaded() {
                // Spanning needs both the constructor flag and a large screen; a large screen
                // alone leaves the card in one column.
                if (fullSpan && Screen.isLargeScreen()) {
                    setFullSpan(holder)
                }
                val frame: View = holder!!.mView.findViewById(R.id.dfp_banner_card)
                frame.visibility = View.VISIBLE
            }
        }
        // The full unit id is chosen from the resource flag, not from the fullSpan field.
        val unitId: String = if (resources.getBoolean(R.bool.kiosk_dfp_view_full_span) && Screen.isLargeScreen()) {
            resources.getString(R.string.kiosk_dfp_unit_id_full)
        } else resources.getString(R.string.kiosk_dfp_unit_id_normal)
        createAdView(activity, unitId, adListener, holder!!.mView)
    }
}
