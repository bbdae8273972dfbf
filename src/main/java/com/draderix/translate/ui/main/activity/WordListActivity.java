/*
 * Lists PDF documents found through MediaStoreHelper, newest first, and opens the tapped one in an
 * external viewer through a FileProvider URI. typeList holds the extension filter, and getDocs
 * delivers results to a callback. The callback sorts the results and copies them into
 * documentList, the list the adapter renders and that row positions index into. The query runs
 * from initView and again on every onStart. The upload button either requests storage permission
 * or opens a system file chooser.
 */
package com.draderix.translate.ui.main.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.draderix.translate.R;
import com.draderix.translate.bean.Document;
import com.draderix.translate.ui.main.adapter.FilePickerAdapter;
import com.draderix.translate.utils.FileResultCallback;
import com.draderix.translate.utils.MediaStoreHelper;
import com.draderix.translate.utils.StatusBarUtil;
import com.jaydenxiao.common.base.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;


public class WordListActivity extends BaseActivity {

    @BindView(R.id.rv_activity_file_word)
    RecyclerView rvFile;

    private FilePickerAdapter mAdapter;
    /**
     * Backing list of the adapter; refreshData replaces its contents in place, so the adapter
     * keeps the same list reference.
     */
    private List<Document> documentList = new ArrayList<>();
    /**
     * Extension filter passed to every getDocs call; it holds ".pdf" once initView runs.
     */
    private List<String> typeList = new ArrayList<>();
    /**
     * Request code sent with the file chooser intent.
     */
    public final static int CHOOSE_REQUEST_CODE = 101;

    @Override
    public int getLayoutId() {
        return R.layout.activity_word_list;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        typeList.add(".pdf");
        rvFile.setLayoutManager(new LinearLayoutManager(this));

        mAdapter = new FilePickerAdapter(documentList);
        rvFile.setAdapter(mAdapter);
        // The adapter shows this view whenever documentList is empty.
        View emptyView = getLayoutInflater().inflate(R.layout.recycler_file_empty_layout, (ViewGroup) rvFile.getParent(), false);
        mAdapter.setEmptyView(emptyView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes documentList, which refreshData keeps in the same order the
                // adapter shows.
                openPdf(documentList.get(position).getPath());
            }
        });

        getDocument();
    }

    @OnClick({R.id.btn_upload})
    public void onViewClicked() {
        // Without write storage permission, the tap only requests it (request code 1); the chooser
        // opens on a later tap once permission is granted.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);

        } else {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(Intent.createChooser(intent, "请选择要打开的文件"), CHOOSE_REQUEST_CODE);
        }
    }

    @OnClick({R.id.iv_back})
    public void back() {
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void openPdf(String path) {
        // The authority is the package name plus ".fileprovider", which must match a provider
        // declared for this app; getUriForFile throws IllegalArgumentException if the path lies
        // outside that provider's configured roots.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(path));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/pdf");
        // The read grant lets the receiving PDF viewer open the content URI without storage
        // permission of its own; startActivity throws ActivityNotFoundException if no app handles
        // application/pdf.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }

    public void getDocument() {
        MediaStoreHelper.getDocs(this, typeList, new FileResultCallback<Document>() {
            @Override
            public void onResultCallback(List<Document> result) {
                sortData(result);
                refreshData(result);
            }

        });
    }

    // Newest documents first
    private void sortData(List<Document> result) {
        Collections.sort(result, new Comparator<Document>() {
            @Override
            public int compare(Document o1, Document o2) {
                // Returns 1 when o2 is newer, which puts larger modification times first; for
                // example, times 100 and 200 compare as 1, so 200 sorts ahead.
                if (o2.getLastModifyTime() - o1.getLastModifyTime() == 0) {
                    return 0;
                } else if (o2.getLastModifyTime() - o1.getLastModifyTime() > 0) {
                    return 1;
                } else if (o2.getLastModifyTime() - o1.getLastModifyTime() < 0) {
                    return -1;
                }
                return 0;
            }
        });
    }

    public void refreshData(List<Document> result) {
        // Clearing and then adding keeps documentList as the same object the adapter was built
        // with; the isEmpty check only skips a clear that would do nothing.
        if (!documentList.isEmpty()) {
            documentList.clear();
        }

        documentList.addAll(result);
        // A full refresh, since the whole list may have been reordered.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Repeats the query on every start, so files added while the activity was stopped appear
        // in the list.
        MediaStoreHelper.getDocs(this, typeList, new FileResultCallback<Document>() {
            @Override
            public void onResultCallback(List<Document> result) {
                sortData(result);
                refreshData(result);
            }

        });
    }


}
