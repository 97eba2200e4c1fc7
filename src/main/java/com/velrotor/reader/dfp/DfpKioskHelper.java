package com.velrotor.reader.dfp;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.gms.ads.AdListener;
import com.velrotor.reader.BaseActivity;
import com.velrotor.reader.ui.kioskcontent.ViewHolder;

public abstract class DfpKioskHelper {

    /**
     * The subclass keeps the activity and the full span flag it needs.
     */
    public DfpKioskHelper(BaseActivity activity, boolean fullSpan) {
    }

    public abstract void createAdView(Context context, String unitId, AdListener listener, View view);

    public abstract void fillDfpCard(ViewHolder holder, String dfpValue);

    /**
     * Lets the card span every column of the staggered grid.
     */
    protected void setFullSpan(ViewHolder holder) {
        StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) holder.mView.getLayoutParams();
        params.setFullSpan(true);
        holder.mView.setLayoutParams(params);
    }
}
