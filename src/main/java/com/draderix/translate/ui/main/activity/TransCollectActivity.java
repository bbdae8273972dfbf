/*
 * Shows saved translation pairs from the DAO session in a list and lets the user open or delete
 * each one. loadCollectList refills dbCollectList and collectList from loadAll and then notifies
 * the adapter. initView builds the adapter over collectList and runs on every onResume, so the
 * list is reloaded whenever the screen returns. Row taps and the adapter's detail callback both
 * start TextTransHistoryActivity with the pair's texts and language types. The delete callback
 * asks for confirmation, deletes the entity, then reloads the list.
 */
package com.draderix.translate.ui.main.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.draderix.translate.R;
import com.draderix.translate.bean.BaseTextCollectBean;
import com.draderix.translate.database.greenDao.db.DaoSession;
import com.draderix.translate.global.MyApplication;
import com.draderix.translate.ui.main.adapter.CollectListAdapter;
import com.draderix.translate.utils.StatusBarUtil;
import com.draderix.translate.widget.DialogUtil;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.ToastUitl;

import java.util.ArrayList;
import java.util.List;


/**
 * Implements CollectListAdapter.MyClickListener so the adapter can call clickEnterDetails and
 * clickEnterDelete with a row position.
 */
public class TransCollectActivity extends BaseActivity implements CollectListAdapter.MyClickListener {

    @BindView(R.id.rv_activity_collect)
    RecyclerView rvCollect;
    /**
     * Set to this activity in initView and used as the layout manager's context.
     */
    private Context mContext;
    private CollectListAdapter collectListAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * dbCollectList holds the raw database load; collectList is the list the adapter is built on
     * and the list that item and delete positions index into.
     */
    List<BaseTextCollectBean> dbCollectList = new ArrayList<>();
    List<BaseTextCollectBean> collectList = new ArrayList<>();
    /**
     * Holds the latest confirmation dialog so its buttons and onDestroy can cancel it; each delete
     * tap replaces it.
     */
    private Dialog dialogDelete;


    @Override
    public int getLayoutId() {
        return R.layout.activity_trans_collect;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        mContext = this;
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        rvCollect.setLayoutManager(mLinearLayoutManager);
        // Item clicks and deletes both read positions from collectList, so that list must match
        // what the adapter shows.
        collectListAdapter = new CollectListAdapter(R.layout.item_history_photo, collectList, this, this);
        rvCollect.setAdapter(collectListAdapter);
        // Inflated against the RecyclerView's parent with attachToRoot false, so layout params
        // resolve without adding the view to that parent. The adapter shows it while collectList
        // is empty.
        View emptyView = getLayoutInflater().inflate(R.layout.recycler_file_empty_layout_white, (ViewGroup) rvCollect.getParent(), false);
        collectListAdapter.setEmptyView(emptyView);
        // Runs after the adapter is assigned, so the notify inside loadCollectList reaches it.
        loadCollectList();

        // Row taps open the same history screen as clickEnterDetails, but without the isCollect
        // extra.
        collectListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(TransCollectActivity.this, TextTransHistoryActivity.class);
                intent.putExtra("trans_text", collectList.get(position).getDescLanguageOne());
                intent.putExtra("trans_two_text", collectList.get(position).getDescLanguageTwo());
                intent.putExtra("language_one", collectList.get(position).getTypeOne());
                intent.putExtra("language_two", collectList.get(position).getTypeTwo());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Calling initView here rebuilds the layout manager, adapter and listeners and reloads
        // from the database, so entries added or removed elsewhere appear when the user returns.
        initView();
    }

    public void loadCollectList() {
        // Both lists are cleared before reloading, so repeated calls never duplicate rows; with an
        // empty table, collectList stays empty and the empty view shows.
        dbCollectList.clear();
        collectList.clear();
        DaoSession daoSession = ((MyApplication) getApplication()).getDaoSession();
        dbCollectList.addAll(daoSession.loadAll(BaseTextCollectBean.class));
        collectList.addAll(dbCollectList);
        // The null check covers a call made before initView has created the adapter.
        if (collectListAdapter != null) {
            collectListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void clickEnterDetails(View view, int position) {
        Intent intent = new Intent(TransCollectActivity.this, TextTransHistoryActivity.class);
        intent.putExtra("trans_text", collectList.get(position).getDescLanguageOne());
        intent.putExtra("trans_two_text", collectList.get(position).getDescLanguageTwo());
        intent.putExtra("language_one", collectList.get(position).getTypeOne());
        intent.putExtra("language_two", collectList.get(position).getTypeTwo());
        // The isCollect extra, set to "1", is the only extra that differs from the plain row-tap
        // path.
        intent.putExtra("isCollect", "1");
        startActivity(intent);
    }

    @Override
    public void clickEnterDelete(View view, final int position) {
        // Bounds check: a position at or past the list size shows no dialog, so nothing is
        // deleted.
        if (collectList.size() > position) {
            dialogDelete = DialogUtil.showMineChangeDelete(this);
            dialogDelete.show();
            TextView cancel = dialogDelete.findViewById(R.id.tv_dialog_mine_change_out_login_cancel);
            TextView confirm = dialogDelete.findViewById(R.id.tv_dialog_mine_change_out_login_confirm);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialogDelete != null) {
                        dialogDelete.cancel();
                    }
                }
            });
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialogDelete != null) {
                        dialogDelete.cancel();
                    }
                    // Uses the position captured when the dialog opened; collectList is reloaded
                    // only after this delete.
                    DaoSession daoSession = ((MyApplication) getApplication()).getDaoSession();
                    // Removes the entity from the database; loadCollectList then reloads both lists
                    // so the adapter drops the row.
                    daoSession.delete(collectList.get(position));
                    ToastUitl.showShort("删除成功了");
                    loadCollectList();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels a dialog still on screen so it is dismissed before the activity's window goes
        // away.
        if (dialogDelete != null) {
            dialogDelete.cancel();
        }
        super.onDestroy();
    }
}
