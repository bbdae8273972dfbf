/*
 * Shows the translations saved in the local greenDAO database as a list and lets the user open or
 * delete one. initView builds the RecyclerView, adapter and empty view, then loadCollectList reads
 * every stored BaseTextCollectBean into the list the adapter holds. The adapter calls back with a
 * row position; delete confirms in a dialog, removes the row from the database and reloads. The
 * presenter and model come from OfficeContract, but none of their results are used here.
 */
package com.draderix.translate.ui.main.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.draderix.translate.R;
import com.draderix.translate.bean.BaseTextCollectBean;
import com.draderix.translate.bean.BaseWordListBean;
import com.draderix.translate.database.greenDao.db.DaoSession;
import com.draderix.translate.global.MyApplication;
import com.draderix.translate.ui.main.activity.TextTransHistoryActivity;
import com.draderix.translate.ui.main.adapter.CollectListAdapter;
import com.draderix.translate.ui.main.contract.OfficeContract;
import com.draderix.translate.ui.main.model.OfficeModel;
import com.draderix.translate.ui.main.presenter.OfficePresenter;
import com.draderix.translate.utils.StatusBarUtil;
import com.draderix.translate.widget.DialogUtil;
import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.commonutils.ToastUitl;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：收藏的翻译列表
 */
public class CollectFragment extends BaseFragment<OfficePresenter, OfficeModel>
        implements OfficeContract.View, CollectListAdapter.MyClickListener {

    public static final String TAG = "CollectFragment";
    private CollectListAdapter collectListAdapter;
    private Context mContext;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Filled by CollectFragment_ViewBinding when the layout is bound; the view is required, so
     * binding fails if the layout lacks it.
     */
    @BindView(R.id.rv_activity_collect)
    RecyclerView rvCollect;
    private Dialog dialogDelete;
    /**
     * dbCollectList holds the rows loaded from the database; collectList is the list the adapter
     * shows and that click positions index into.
     */
    List<BaseTextCollectBean> dbCollectList = new ArrayList<>();
    List<BaseTextCollectBean> collectList = new ArrayList<>();

    /**
     * @return the layout id
     */
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_trans_collect;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        mContext = getContext();
        StatusBarUtil.setStatusBarMode(getActivity(), true, R.color.white);
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        rvCollect.setLayoutManager(mLinearLayoutManager);
        // The adapter keeps a reference to collectList, so loadCollectList refills that list in
        // place; reassigning it would leave the adapter showing stale rows.
        collectListAdapter = new CollectListAdapter(R.layout.item_history_photo, collectList, getActivity(), this);
        rvCollect.setAdapter(collectListAdapter);

        // Inflated against the RecyclerView's parent so it gets layout params, without being
        // attached to it; the adapter is given it as the view to show when the list is empty.
        View empty = getLayoutInflater().inflate(R.layout.recycler_file_empty_layout_white, (ViewGroup) rvCollect.getParent(), false);
        collectListAdapter.setEmptyView(empty);
        //加载数据
        loadCollectList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilding on each resume creates a new layout manager, adapter and empty view and
        // reloads the database, so rows saved or deleted on another screen appear when the user
        // returns.
        initView();
    }

    public void loadCollectList() {
        // Both lists are cleared and refilled rather than replaced, and the whole table is read on
        // every call.
        dbCollectList.clear();
        collectList.clear();
        DaoSession daoSession = ((MyApplication) getActivity().getApplication()).getDaoSession();
        dbCollectList.addAll(daoSession.loadAll(BaseTextCollectBean.class));
        collectList.addAll(dbCollectList);
        // The adapter is null if this runs before initView; the filled list is then picked up when
        // the adapter is created.
        if (collectListAdapter != null) {
            collectListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void clickEnterDelete(View view, int position) {
        //点击删除按钮
        if (collectList.size() > position) {
            dialogDelete = DialogUtil.showMineChangeDelete(getActivity());
            dialogDelete.show();
            TextView cancel = dialogDelete.findViewById(R.id.tv_dialog_mine_change_out_login_cancel);
            TextView confirm = dialogDelete.findViewById(R.id.tv_dialog_mine_change_out_login_confirm);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dialogDelete != null) {
                        dialogDelete.cancel();
                    }
                }
            });
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dialogDelete != null) {
                        dialogDelete.cancel();
                    }
                    //执行删除
                    DaoSession daoSession = ((MyApplication) getActivity().getApplication()).getDaoSession();
                    // Deletes the row at the position captured when the dialog was opened, then
                    // reloads so the list matches the database again.
                    daoSession.delete(collectList.get(position));
                    ToastUitl.showShort("删除成功了");
                    loadCollectList();
                }
            });
        }
    }

    @Override
    public void clickEnterDetails(View view, int position) {
        //点击进入详情
        Intent intent = new Intent(getActivity(), TextTransHistoryActivity.class);
        // Passes both texts and both language types of the tapped row, plus isCollect set to "1",
        // to TextTransHistoryActivity.
        intent.putExtra("trans_text", collectList.get(position).getDescLanguageOne());
        intent.putExtra("trans_two_text", collectList.get(position).getDescLanguageTwo());
        intent.putExtra("language_one", collectList.get(position).getTypeOne());
        intent.putExtra("language_two", collectList.get(position).getTypeTwo());
        intent.putExtra("isCollect", "1");
        startActivity(intent);
    }

    @Override
    public void returnOfficeList(BaseWordListBean baseWordListBean) {

    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }


    @Override
    public void onDestroy() {
        // The dialog is cancelled before teardown so it is not left open over a destroyed screen.
        if (dialogDelete != null) {
            dialogDelete.cancel();
        }
        super.onDestroy();
    }
}
