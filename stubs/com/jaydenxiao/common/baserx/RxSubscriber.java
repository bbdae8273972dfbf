// Stand-in for the jaydenxiao common library's RxSubscriber: an rx Subscriber that hands each
// item to _onNext and turns an error into a message for _onError; with showDialog it shows the
// loading dialog while the request runs.
package com.jaydenxiao.common.baserx;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.jaydenxiao.common.commonwidget.LoadingDialog;

import rx.Subscriber;

public abstract class RxSubscriber<T> extends Subscriber<T> {
    private Context mContext;
    private boolean showDialog;
    private Dialog dialog;

    public RxSubscriber(Context context, boolean showDialog) {
        this.mContext = context;
        this.showDialog = showDialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (showDialog && mContext instanceof Activity) {
            dialog = LoadingDialog.showDialogForLoading((Activity) mContext);
        }
    }

    @Override
    public void onCompleted() {
        cancelDialog();
    }

    @Override
    public void onNext(T t) {
        _onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        cancelDialog();
        String message = e.getMessage();
        _onError(message != null ? message : e.toString());
    }

    private void cancelDialog() {
        if (dialog != null) {
            dialog.cancel();
            dialog = null;
        }
    }

    protected abstract void _onNext(T t);

    protected abstract void _onError(String message);
}
