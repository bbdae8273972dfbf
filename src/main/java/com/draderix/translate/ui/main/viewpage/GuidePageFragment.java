/*
 * Builds one guide page from its position and page count. Title and description come from fixed
 * resource arrays, and the label shows the page number counted from 1. Only the last page shows
 * and wires the enter button. newInstance must be used so both values are in the arguments bundle.
 */
package com.draderix.translate.ui.main.viewpage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.draderix.translate.R;
import com.draderix.translate.ui.main.activity.MainActivity;

/**
 * 引导页的一页：标题、说明、页码；最后一页显示“立即体验”按钮
 */
public class GuidePageFragment extends Fragment {

    private static final String KEY_POSITION = "position";
    private static final String KEY_COUNT = "count";

    /**
     * Three entries each; a page index is reduced modulo the length.
     */
    private static final int[] TITLES = {R.string.guide_page_title_one, R.string.guide_page_title_two,
            R.string.guide_page_title_three};
    private static final int[] DESCS = {R.string.guide_page_desc_one, R.string.guide_page_desc_two,
            R.string.guide_page_desc_three};

    private Activity activity;

    /**
     * Arguments survive fragment recreation, unlike the activity passed to setForActivity.
     */
    public static GuidePageFragment newInstance(int position, int count) {
        GuidePageFragment fragment = new GuidePageFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_POSITION, position);
        args.putInt(KEY_COUNT, count);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Kept only in a field, so it is lost when the system recreates the fragment.
     */
    public void setForActivity(Activity activity) {
        this.activity = activity;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_guide_page, container, false);
        // getArguments is non-null only for instances made by newInstance.
        int position = getArguments().getInt(KEY_POSITION);
        int count = getArguments().getInt(KEY_COUNT);

        TextView tvTitle = view.findViewById(R.id.tv_guide_page_title);
        TextView tvDesc = view.findViewById(R.id.tv_guide_page_desc);
        TextView tvIndex = view.findViewById(R.id.tv_guide_page_index);
        TextView btnEnter = view.findViewById(R.id.btn_guide_page_enter);

        // Example: position 4 with three titles picks index 1.
        tvTitle.setText(TITLES[position % TITLES.length]);
        tvDesc.setText(DESCS[position % DESCS.length]);
        // Position 0 of 3 reads "1 / 3".
        tvIndex.setText((position + 1) + " / " + count);

        // With count 3 only position 2 gets the button; the else branch hides it on the other
        // pages.
        if (position == count - 1) {
            btnEnter.setVisibility(View.VISIBLE);
            btnEnter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 页面重建后 activity 为空，此时用当前宿主
                    Activity host = activity != null ? activity : getActivity();
                    // Opens MainActivity and finishes the host, so back does not return to the
                    // guide.
                    host.startActivity(new Intent(host, MainActivity.class));
                    host.finish();
                }
            });
        } else {
            btnEnter.setVisibility(View.GONE);
        }
        return view;
    }
}
