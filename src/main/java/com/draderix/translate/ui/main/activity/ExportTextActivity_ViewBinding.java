/*
 * Ties ExportTextActivity's view fields and click methods to its layout. The constructor looks up
 * each required view by id, stores it in the activity field, keeps its own reference to it and
 * installs a listener that calls the matching activity method. unbind reverses this once: it
 * clears the activity fields and each listener, then drops its references.
 */
package com.draderix.translate.ui.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draderix.translate.R;

public class ExportTextActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private ExportTextActivity target;

    /**
     * Kept only so that unbind can remove the click listeners it installed.
     */
    private View view7f08019d;
    private View view7f08013a;
    private View view7f0801a1;
    private View view7f0801a0;
    private View view7f080139;
    private View view7f08019f;
    private View view7f08019e;
    private View view7f080072;

    @UiThread
    public ExportTextActivity_ViewBinding(ExportTextActivity target) {
        // Uses the window's decor view as the root, so the ids are searched across the whole
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExportTextActivity_ViewBinding(final ExportTextActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException, naming the field and method in the
        // message, when the id is absent; castView throws when the view has another type.
        view = Utils.findRequiredView(source, R.id.iv_activity_export_share_wx, "field 'ivShareWx' and method 'clickShareWx'");
        target.ivShareWx = Utils.castView(view, R.id.iv_activity_export_share_wx, "field 'ivShareWx'", ImageView.class);
        view7f08013a = view;
        // A DebouncingOnClickListener lets only one click through until the main thread has run
        // once more, so a quick double tap calls the method once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickShareWx();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_activity_export_share_qq, "field 'ivShareQq' and method 'clickShareQq'");
        target.ivShareQq = Utils.castView(view, R.id.iv_activity_export_share_qq, "field 'ivShareQq'", ImageView.class);
        view7f080139 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickShareQq();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_export_text_pdf, "field 'llExportPdf' and method 'clickPdf'");
        target.llExportPdf = Utils.castView(view, R.id.ll_export_text_pdf, "field 'llExportPdf'", LinearLayout.class);
        view7f08019f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickPdf();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_export_text_word, "field 'llExportWord' and method 'clickWord'");
        target.llExportWord = Utils.castView(view, R.id.ll_export_text_word, "field 'llExportWord'", LinearLayout.class);
        view7f0801a1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickWord();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_export_text_jpg, "field 'llExportJpg' and method 'clickJpg'");
        target.llExportJpg = Utils.castView(view, R.id.ll_export_text_jpg, "field 'llExportJpg'", LinearLayout.class);
        view7f08019e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickJpg();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_export_text_txt, "field 'llExportTxt' and method 'clickTxt'");
        target.llExportTxt = Utils.castView(view, R.id.ll_export_text_txt, "field 'llExportTxt'", LinearLayout.class);
        view7f0801a0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickTxt();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_export_text_copy, "field 'llExportCopy' and method 'clickCopy'");
        target.llExportCopy = Utils.castView(view, R.id.ll_export_text_copy, "field 'llExportCopy'", LinearLayout.class);
        view7f08019d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickCopy();
            }
        });

        // The cancel button only has a click method, so no activity field is assigned.
        view = Utils.findRequiredView(source, R.id.btn_activity_export_text_cancel, "method 'clickCancel'");
        view7f080072 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickCancel();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ExportTextActivity target = this.target;
        // Binding can be cleared only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivShareWx = null;
        target.ivShareQq = null;
        target.llExportPdf = null;
        target.llExportWord = null;
        target.llExportJpg = null;
        target.llExportTxt = null;
        target.llExportCopy = null;

        // Removing each listener breaks the reference from the view back to the activity held by
        // the anonymous listener.
        view7f08013a.setOnClickListener(null);
        view7f08013a = null;

        view7f080139.setOnClickListener(null);
        view7f080139 = null;

        view7f08019f.setOnClickListener(null);
        view7f08019f = null;

        view7f0801a1.setOnClickListener(null);
        view7f0801a1 = null;

        view7f08019e.setOnClickListener(null);
        view7f08019e = null;

        view7f0801a0.setOnClickListener(null);
        view7f0801a0 = null;

        view7f08019d.setOnClickListener(null);
        view7f08019d = null;

        view7f080072.setOnClickListener(null);
        view7f080072 = null;
    }
}
