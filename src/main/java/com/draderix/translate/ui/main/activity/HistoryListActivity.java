/*
 * Lists every stored BaseTextBean row from the application's greenDAO session in a RecyclerView
 * with pull-to-refresh. historyList is shared with the adapter, and loadHistory refills it in
 * place and notifies the adapter. The load runs synchronously on the UI thread, both on first
 * display and on each refresh.
 */
package com.draderix.translate.ui.main.activity;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.draderix.translate.R;
import com.draderix.translate.bean.BaseTextBean;
import com.draderix.translate.database.greenDao.db.DaoSession;
import com.draderix.translate.global.MyApplication;
import com.draderix.translate.ui.main.adapter.HistoryListAdapter;
import com.draderix.translate.utils.StatusBarUtil;
import com.jaydenxiao.common.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class HistoryListActivity extends BaseActivity {


    /**
     * Passed to the adapter by reference, so it must be changed in place rather than replaced, or
     * the list on screen goes stale.
     */
    private List<BaseTextBean> historyList = new ArrayList<>();

    @BindView(R.id.rv_activity_history)
    RecyclerView rvList;
    @BindView(R.id.swipeLayout_activity)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private HistoryListAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_history_list;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        mSwipeRefreshLayout.setColorSchemeColors(Color.parseColor("#2E87FF"));
        // The spinner is shown before the first load; loadHistory turns it off.
        mSwipeRefreshLayout.setRefreshing(true);
        initRefreshLayout();
        // Must run before loadHistory, which uses mAdapter.
        initAdapter();

        loadHistory();
    }

    private void initRefreshLayout() {
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    private void refresh() {
        // Turns the spinner on again for callers other than the swipe gesture; loadHistory turns
        // it off.
        mSwipeRefreshLayout.setRefreshing(true);
        loadHistory();
    }

    /**
     * 初始化recyclerview + adapter
     */
    private void initAdapter() {
        rvList.setLayoutManager(new LinearLayoutManager(this));
        // Inflated with the parent only for layout parameters and not attached; the adapter shows
        // it while the list is empty.
        View empty = getLayoutInflater().inflate(R.layout.recycler_file_empty_layout, (ViewGroup) rvList.getParent(), false);
        mAdapter = new HistoryListAdapter(R.layout.item_history_list, historyList, this);
        mAdapter.setEmptyView(empty);
        // Taps on rows are accepted but do nothing.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        rvList.setAdapter(mAdapter);
    }

    /**
     * 从数据库加载全部历史记录
     */
    public void loadHistory() {

        historyList.clear();

        DaoSession daoSession = ((MyApplication) getApplication()).getDaoSession();
        // Reads every row of the table each time, so the cost grows with the history size.
        historyList.addAll(daoSession.loadAll(BaseTextBean.class));
        mAdapter.notifyDataSetChanged();
        mSwipeRefreshLayout.setRefreshing(false);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
