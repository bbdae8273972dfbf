/*
 * Binds HistoryListActivity's RecyclerView and SwipeRefreshLayout fields to views in its layout,
 * and clears them in unbind.
 */
package com.draderix.translate.ui.main.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draderix.translate.R;

public class HistoryListActivity_ViewBinding implements Unbinder {
    private HistoryListActivity target;

    @UiThread
    public HistoryListActivity_ViewBinding(HistoryListActivity target) {
        // Searches for the ids from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HistoryListActivity_ViewBinding(HistoryListActivity target, View source) {
        this.target = target;

        // Throws IllegalStateException when either id is missing or the view has another type.
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_activity_history, "field 'rvList'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout_activity, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HistoryListActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
        target.mSwipeRefreshLayout = null;


    }
}
