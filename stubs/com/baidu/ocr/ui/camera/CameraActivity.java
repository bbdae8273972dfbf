// Stand-in for the Baidu OCR UI's CameraActivity (the camera screen of the OCR SDK). The camera
// is a device: this screen takes no picture itself. A test or run answers it by writing the
// picture to the file named by the "outputFilePath" extra (KEY_OUTPUT_FILE_PATH) while the screen
// is open: a new visit first drops the file a previous one left there. As soon as that file
// exists when the screen resumes, or when its shutter button is pressed, it finishes with
// RESULT_OK and a result intent carrying the "contentType" extra (KEY_CONTENT_TYPE) it was given.
// Back leaves it with RESULT_CANCELED. Its small view is built in code.
package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

public class CameraActivity extends Activity {

    public static final String KEY_OUTPUT_FILE_PATH = "outputFilePath";
    public static final String KEY_CONTENT_TYPE = "contentType";

    private String outputFilePath;
    private String contentType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        outputFilePath = getIntent().getStringExtra(KEY_OUTPUT_FILE_PATH);
        contentType = getIntent().getStringExtra(KEY_CONTENT_TYPE);
        if (savedInstanceState == null && outputFilePath != null) {
            new File(outputFilePath).delete();
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        TextView hint = new TextView(this);
        hint.setGravity(Gravity.CENTER);
        hint.setText("camera: " + contentType + "\n" + outputFilePath);
        Button shutter = new Button(this);
        shutter.setText("拍照");
        shutter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!deliverIfTaken()) {
                    Toast.makeText(CameraActivity.this, "no picture at " + outputFilePath, Toast.LENGTH_SHORT).show();
                }
            }
        });
        root.addView(hint);
        root.addView(shutter);
        setContentView(root);
        setResult(RESULT_CANCELED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        deliverIfTaken();
    }

    private boolean deliverIfTaken() {
        if (outputFilePath == null) {
            return false;
        }
        File picture = new File(outputFilePath);
        if (!picture.isFile() || picture.length() == 0) {
            return false;
        }
        Intent result = new Intent();
        result.putExtra(KEY_CONTENT_TYPE, contentType);
        setResult(RESULT_OK, result);
        finish();
        return true;
    }
}
