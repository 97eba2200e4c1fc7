/*
 * Keeps the item view in public mView, whose layout params DfpKioskHelper.setFullSpan reads and
 * replaces.
 */
package com.velrotor.reader.ui.kioskcontent;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ViewHolder extends RecyclerView.ViewHolder {

    public final View mView;

    public ViewHolder(View view) {
        super(view);
        mView = view;
    }
}
