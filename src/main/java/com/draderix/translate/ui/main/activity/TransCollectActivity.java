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
 * Lists saved translation pairs from the greenDAO session, opens one for viewing, and deletes one
 * after a confirmation dialog.
 */
public class TransCollectActivity extends BaseActivity implements CollectListAdapter.MyClickListener {

    @BindView(R.id.rv_activity_collect)
    RecyclerView rvSortRight;
    private Context mContext;
    private CollectListAdapter historyPhotoAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * listRight holds the raw database load; listRightCopy is the list the adapter is built on and
     * the list that item and delete positions index into.
     */
    List<BaseTextCollectBean> listRight = new ArrayList<>();
    List<BaseTextCollectBean> listRightCopy = new ArrayList<>();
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
        rvSortRight.setLayoutManager(mLinearLayoutManager);
        // Item clicks and deletes both read positions from listRightCopy, so that list must match
        // what the adapter shows.
        historyPhotoAdapter = new CollectListAdapter(R.layout.item_history_photo, listRightCopy, this, this);
        rvSortRight.setAdapter(historyPhotoAdapter);
        View emptyView = getLayoutInflater().inflate(R.layout.recycler_file_empty_layout_white, (ViewGroup) rvSortRight.getParent(), false);
        historyPhotoAdapter.setEmptyView(emptyView);
        // Runs after the adapter is assigned, so the notify inside queryUser reaches it.
        queryUser();

        historyPhotoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(TransCollectActivity.this, TextTransHistoryActivity.class);
                intent.putExtra("trans_text", listRightCopy.get(position).getDescLanguageOne());
                intent.putExtra("trans_two_text", listRightCopy.get(position).getDescLanguageTwo());
                intent.putExtra("language_one", listRightCopy.get(position).getTypeOne());
                intent.putExtra("language_two", listRightCopy.get(position).getTypeTwo());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // initView runs again on every resume, so the rows are reloaded from the database each
        // time the screen comes back to the front.
        initView();
    }

    public void queryUser() {
        // Both lists are cleared first so repeated calls replace the rows rather than append to
        // them.
        listRight.clear();
        listRightCopy.clear();
        DaoSession daoSession = ((MyApplication) getApplication()).getDaoSession();
        listRight.addAll(daoSession.loadAll(BaseTextCollectBean.class));
        listRightCopy.addAll(listRight);
        if (historyPhotoAdapter != null) {
            historyPhotoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void clickEnterDetails(View view, int position) {
        Intent intent = new Intent(TransCollectActivity.this, TextTransHistoryActivity.class);
        intent.putExtra("trans_text", listRightCopy.get(position).getDescLanguageOne());
        intent.putExtra("trans_two_text", listRightCopy.get(position).getDescLanguageTwo());
        intent.putExtra("language_one", listRightCopy.get(position).getTypeOne());
        intent.putExtra("language_two", listRightCopy.get(position).getTypeTwo());
        intent.putExtra("isCollect", "1");
        startActivity(intent);
    }

    @Override
    public void clickEnterDelete(View view, final int position) {
        // A position outside the current list opens no dialog and deletes nothing.
        if (listRightCopy.size() > position) {
            dialogDelete = DialogUtil.showMineChangeDelete(this);
            dialogDelete.show();
            TextView changeCamera = (TextView) dialogDelete.findViewById(R.id.tv_dialog_mine_change_out_login_cancel);
            TextView changeFile = (TextView) dialogDelete.findViewById(R.id.tv_dialog_mine_change_out_login_confirm);
            changeCamera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialogDelete != null) {
                        dialogDelete.cancel();
                    }
                }
            });
            changeFile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialogDelete != null) {
                        dialogDelete.cancel();
                    }
                    DaoSession daoSession = ((MyApplication) getApplication()).getDaoSession();
                    // Removes the entity from the database; queryUser then reloads both lists so
                    // the adapter drops the row.
                    daoSession.delete(listRightCopy.get(position));
                    ToastUitl.showShort("删除成功了");
                    queryUser();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling here keeps a dialog that is still showing from outliving the activity window.
        if (dialogDelete != null) {
            dialogDelete.cancel();
        }
        super.onDestroy();
    }
}
