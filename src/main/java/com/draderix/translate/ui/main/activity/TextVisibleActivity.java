/*
 * Shows the activity_text_visible layout on creation, without binding views or keeping any state.
 */
package com.draderix.translate.ui.main.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.draderix.translate.R;

public class TextVisibleActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_visible);
    }
}
