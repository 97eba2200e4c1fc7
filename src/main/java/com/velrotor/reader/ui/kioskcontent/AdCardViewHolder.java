/*
 * View holder type for ad cards; it adds nothing to ViewHolder.
 */
package com.velrotor.reader.ui.kioskcontent;

import android.view.View;

public class AdCardViewHolder extends ViewHolder {

    public AdCardViewHolder(View view) {
        super(view);
    }
}
