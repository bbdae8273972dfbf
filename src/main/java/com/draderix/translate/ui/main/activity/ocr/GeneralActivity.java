/*
 * Runs one recognize-and-show screen whose flow is chosen by the "type" extra. The camera types
 * start a capture activity with a contentType, and onActivityResult sends the photo to the
 * matching recognizer. "photo" starts a multi-image crop picker whose results are recognized and
 * saved one by one before the screen moves to GeneralPhotoActivity. "text" and "history" only show
 * text that was passed in. General results are translated between two chosen languages, and
 * document results are stored as BaseTextBean history rows. outFilePath, dialogLoading,
 * orgStringText, the two language codes and the batch counters are shared across these
 * asynchronous callbacks.
 */
package com.draderix.translate.ui.main.activity.ocr;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.sdk.model.GeneralParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.OcrResponseResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.draderix.translate.R;
import com.draderix.translate.bean.BasePickPhotoBean;
import com.draderix.translate.bean.BaseTextBean;
import com.draderix.translate.database.greenDao.db.DaoSession;
import com.draderix.translate.global.MyApplication;
import com.draderix.translate.net.TransApi;
import com.draderix.translate.net.TranslateResult;
import com.draderix.translate.ui.main.activity.ChooseLanguageActivity;
import com.draderix.translate.ui.main.activity.ExportTextActivity;
import com.draderix.translate.ui.main.activity.PhotoDetailsActivity;
import com.draderix.translate.ui.main.activity.TextDetailsActivity;
import com.draderix.translate.utils.StatusBarUtil;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jaydenxiao.common.commonutils.ToastUitl;
import com.jaydenxiao.common.commonwidget.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.InvokeParam;
import org.devio.takephoto.model.TContextWrap;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.model.TakePhotoOptions;
import org.devio.takephoto.permission.InvokeListener;
import org.devio.takephoto.permission.PermissionManager;
import org.devio.takephoto.permission.TakePhotoInvocationHandler;

/**
 * Gets picker results through takeSuccess, takeFail and takeCancel as
 * TakePhoto.TakeResultListener. As InvokeListener, it is asked through invoke whether a TakePhoto
 * call may run before its permissions are granted.
 */
public class GeneralActivity extends AppCompatActivity
        implements TakePhoto.TakeResultListener, InvokeListener {

    /**
     * Each camera code pairs the contentType sent in onCreate with one recognizer in
     * onActivityResult. Codes 1001 and 1002 are for language picks, 1000 is for storage permission
     * and 100 is for phone-state permission, so none of them may reuse 101 to 107.
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 101;
    private static final int REQUEST_CODE_CAMERA = 102;
    private static final int REQUEST_CODE_CAR_CAMERA = 103;
    private static final int REQUEST_CODE_PASSPORT_CAMERA = 104;
    private static final int REQUEST_CODE_HUKOU_CAMERA = 105;
    private static final int REQUEST_CODE_BANK_CAMERA = 106;
    private static final int REQUEST_CODE_COMPANY_CAMERA = 107;

    /**
     * The two language headers, and the view that holds the translation, the document fields or
     * the passed-in text.
     */
    private TextView tvLanguageOne,tvLanguageTwo,infoTextView;
    private ImageView ivLanguageOne,ivLanguageTwo,ivCopy,ivBack,btnEnterExport,ivBigOne,ivBigTwo,
            ivBitmap;
    /**
     * Raw text of the last general recognition, before translation. Every language change
     * translates this again, so it is empty until recGeneral succeeds.
     */
    private String orgStringText = "";
    private TakePhoto takePhoto;
    /**
     * Set only when invoke gets WAIT. onRequestPermissionsResult passes it to PermissionManager so
     * the waiting TakePhoto call can go on.
     */
    private InvokeParam invokeParam;
    /**
     * Image that ivBigOne opens. It is null until a recognizer or the "id_path" extra sets it, and
     * recGeneralPickMore sets it to "".
     */
    private String outFilePath;
    /**
     * Made on first use in onActivityResult and reused, so each later show() and cancel() acts on
     * the same dialog.
     */
    private Dialog dialogLoading;
    /**
     * Number of images in the current picker batch. Callbacks compare imagesSizeCount against it
     * to spot the last one.
     */
    private int imagesSize = 1;
    /**
     * Recognition callbacks finished so far in the batch, successes and failures alike. It goes
     * back to 0 once the batch completes.
     */
    private long imagesSizeCount ;

    /**
     * Glide options for the preview in recGeneral: memory cache allowed, no fade, a colour
     * placeholder and fit-centre scaling.
     */
    RequestOptions options = new RequestOptions()
            .skipMemoryCache(false)
            .dontAnimate()
            .placeholder(R.color.alpha_color)
            .fitCenter();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarMode(this, true, R.color.white);
        setContentView(R.layout.activity_general);
        // Creates the TakePhoto instance through getTakePhoto. The "photo" branch below uses the
        // takePhoto field directly and needs it to be non-null.
        getTakePhoto().onCreate(savedInstanceState);
        MyApplication myApplication = (MyApplication) getApplication();
        // Clears pick records left from an earlier batch, so GeneralPhotoActivity only sees rows
        // from this visit.
        myApplication.getDaoSession().deleteAll(BasePickPhotoBean.class);

        // 初始化 OCR 访问令牌
        initAccessToken();
        tvLanguageOne = findViewById(R.id.tv_fragment_text_trans_language_one);
        tvLanguageTwo = findViewById(R.id.tv_fragment_text_trans_language_two);
        ivLanguageOne = findViewById(R.id.iv_activity_trans_play_one_head);
        ivLanguageTwo = findViewById(R.id.iv_activity_trans_play_two_head);
        infoTextView = findViewById(R.id.info_text_view);
        ivCopy = findViewById(R.id.iv_activity_copy);
        ivBack = findViewById(R.id.iv_activity_back);
        btnEnterExport = findViewById(R.id.iv_activity_general_export);
        ivBigOne = findViewById(R.id.iv_general_click_big_one);
        ivBigTwo = findViewById(R.id.iv_general_click_big_two);
        ivBitmap = findViewById(R.id.iv_general_bitmap_path);
        // Lets the user select part of the result text, alongside the copy-all button.
        infoTextView.setTextIsSelectable(true);
        //选择语言
        LinearLayout llLanguageOne = findViewById(R.id.ll_fragment_text_trans_lag_type1);
        LinearLayout llLanguageTwo = findViewById(R.id.ll_fragment_text_trans_lag_type2);
        // Code 1001 is used for the source language and 1002 for the target. onActivityResult
        // tells them apart by these codes.
        llLanguageOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent languageIntent = new Intent(GeneralActivity.this,ChooseLanguageActivity.class);
                startActivityForResult(languageIntent,1001);
            }
        });
        llLanguageTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent languageIntent = new Intent(GeneralActivity.this,ChooseLanguageActivity.class);
                startActivityForResult(languageIntent,1002);
            }
        });

        // Passes outFilePath, which is still null when no image has been set, for example a "text"
        // start without "id_path".
        ivBigOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GeneralActivity.this,PhotoDetailsActivity.class);
                intent.putExtra("path",outFilePath);
                startActivity(intent);
            }
        });
        // Sends whatever is on screen now: a translation, document fields or passed-in text.
        ivBigTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GeneralActivity.this, TextDetailsActivity.class);
                intent.putExtra("text",infoTextView.getText().toString());
                startActivity(intent);
            }
        });
        btnEnterExport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String saveString = infoTextView.getText().toString();
                Intent intent = new Intent(GeneralActivity.this, ExportTextActivity.class);
                intent.putExtra("text_string",saveString);
                startActivity(intent);
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //拷贝
        ivCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cm = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
                // Trims before copying, so the leading newline that startTrans adds is not copied.
                ClipData mClipData  =ClipData.newPlainText("Label", infoTextView.getText().toString().trim());
                cm.setPrimaryClip(mClipData);
                ToastUitl.showLong("复制成功");
            }
        });

        // 动态申请权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The request is only made. The rest of onCreate runs without waiting for the user's
            // answer.
            if (ActivityCompat.checkSelfPermission(GeneralActivity.this,
                    Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(GeneralActivity.this, new String[]{Manifest.permission.READ_PHONE_STATE}, 100);
            }
        }
        // The caller must always supply "type", since equals is called on it directly. An unknown
        // value opens nothing and leaves the screen empty.
        String type = getIntent().getStringExtra("type");
        if (type.equals("camera")){
            // outputFilePath tells the capture screen where to write. The same FileUtil path is
            // the fallback in onActivityResult when no "path" comes back.
            Intent intent = new Intent(this, CameraActivity.class);
            intent.putExtra("outputFilePath",
                    FileUtil.getSaveFile(getApplication()).getAbsolutePath());
            intent.putExtra("contentType",
                    "general");
            startActivityForResult(intent, REQUEST_CODE_CAMERA);
        }else if (type.equals("car")){
            Intent intent = new Intent(this, CameraActivity.class);
            intent.putExtra("outputFilePath",
                    FileUtil.getSaveFile(getApplication()).getAbsolutePath());
            intent.putExtra("contentType",
                    "carCard");
            startActivityForResult(intent, REQUEST_CODE_CAR_CAMERA);
        }else if (type.equals("passport")){
            Intent intent = new Intent(this, CameraActivity.class);
            intent.putExtra("outputFilePath",
                    FileUtil.getSaveFile(getApplication()).getAbsolutePath());
            intent.putExtra("contentType",
                    "passwordCard");
            startActivityForResult(intent, REQUEST_CODE_PASSPORT_CAMERA);
        }else if (type.equals("hukou")){
            Intent intent = new Intent(this, CameraActivity.class);
            intent.putExtra("outputFilePath",
                    FileUtil.getSaveFile(getApplication()).getAbsolutePath());
            intent.putExtra("contentType",
                    "hukouCard");
            startActivityForResult(intent, REQUEST_CODE_HUKOU_CAMERA);
        }else if (type.equals("bank")){
            Intent intent = new Intent(this, CameraActivity.class);
            intent.putExtra("outputFilePath",
                    FileUtil.getSaveFile(getApplication()).getAbsolutePath());
            intent.putExtra("contentType",
                    "bankCard");
            startActivityForResult(intent, REQUEST_CODE_BANK_CAMERA);
        }else if (type.equals("company")){
            Intent intent = new Intent(this, CameraActivity.class);
            intent.putExtra("outputFilePath",
                    FileUtil.getSaveFile(getApplication()).getAbsolutePath());
            intent.putExtra("contentType",
                    "companyCard");
            startActivityForResult(intent, REQUEST_CODE_COMPANY_CAMERA);
        }else if (type.equals("photo")){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ActivityCompat.checkSelfPermission(GeneralActivity.this,
                        Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(GeneralActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1000);
                    // Without storage permission, the picker is not opened from this call and
                    // onCreate stops here; onRequestPermissionsResult opens it once it is granted.
                    return;
                }
            }
            // Allows up to 9 images, each cropped. The results come back through onActivityResult,
            // then TakePhoto, then takeSuccess, then showImg.
            takePhoto.onPickMultipleWithCrop(9, getCropOptions());

        }else if (type.equals("text")){
            // Shows ready-made text. A non-empty "id_path" also sets the image that ivBigOne
            // opens.
            String text = getIntent().getStringExtra("text");
            infoTextView.setText(text);

            String idPath= getIntent().getStringExtra("id_path");
            if (idPath!=null&& !idPath.equals("")){
                outFilePath = idPath;
            }
        }else if (type.equals("history")){
            // Unlike "text", this leaves outFilePath untouched.
            String text = getIntent().getStringExtra("text");
            infoTextView.setText(text);
        }
    }

    /**
     * Builds the TakePhotoImpl once and wraps it with TakePhotoInvocationHandler bound to this
     * activity. That way invoke below is asked about permissions before picker calls run.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }
    /**
     * Starts fetching the OCR access token in the background. The recognition calls later in this
     * class depend on the SDK having it, and errors are only printed.
     */
    private void initAccessToken() {
        OCR.getInstance(this).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
                accessToken.getAccessToken();
            }

            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
            }
        }, getApplicationContext());
    }

    @Override
    protected void onDestroy() {
        // 释放内存资源
        try {
            // Any exception from release is swallowed, so super.onDestroy still runs.
            OCR.getInstance(this).release();
        }catch (Exception e){}
        super.onDestroy();
    }
    /**
     * Stores the path, starts the preview load, then runs general recognition. On success the text
     * is translated and the language headers are updated. Both result and error cancel the loading
     * dialog.
     */
    private void recGeneral(String filePath) {
        this.outFilePath = filePath;
        // Both listener methods return false, so Glide still does its usual placeholder and target
        // handling.
        Glide.with(MyApplication.context)
                .load(outFilePath)
                .thumbnail(0.5f)
                .apply(options)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                        return false;
                    }
                }).into(ivBitmap);
        GeneralParams param = new GeneralParams();
        // Lets the recognizer detect rotated images before reading them.
        param.setDetectDirection(true);
        param.setImageFile(new File(filePath));
        OCR.getInstance(this).recognizeGeneral(param, new OnResultListener<GeneralResult>() {
            @Override
            public void onResult(GeneralResult result) {
                StringBuilder builder = new StringBuilder();
                // Each list item becomes one line. A null or empty list shows a no-text message
                // and does not translate.
                List<String> list = JsonUtils.getJsonList(OCRManager.getResult(result));
                if (list!=null && list.size()>0){
                    for (String s : list) {
                        builder.append(s);
                        builder.append("\n");
                    }
                    // One character in the CJK range is enough. For example "Hello 世界\n" is
                    // treated as Chinese and sent zh to en, while "Hello\n" goes en to zh.
                    boolean isChinese = isChinese(builder.toString());
                    // Stored before translating, so a later language pick translates the source
                    // and not the translation.
                    orgStringText = builder.toString();
                    if (isChinese){
                        // infoTextView gets only the translated text. It changes later, when the
                        // background thread in startTrans posts its result.
                        startTrans(builder.toString(),infoTextView,"zh","en");
                        // Keeping the codes in fields lets a later pick on one side keep the other
                        // side's language.
                        languageEnOne = "zh";
                        languageEnTwo = "en";

                        tvLanguageTwo.setText("英文");
                        ivLanguageTwo.setImageResource(R.drawable.icon_englang);
                        tvLanguageOne.setText("中文");
                        ivLanguageOne.setImageResource(R.drawable.icon_china);
                    }else {
                        startTrans(builder.toString(),infoTextView,"en","zh");
                        languageEnOne = "en";
                        languageEnTwo = "zh";

                        tvLanguageOne.setText("英文");
                        ivLanguageOne.setImageResource(R.drawable.icon_englang);
                        tvLanguageTwo.setText("中文");
                        ivLanguageTwo.setImageResource(R.drawable.icon_china);
                    }
                }else {
                    infoTextView.setText("未识别到文字");

                }
                if (dialogLoading!=null){
                    dialogLoading.cancel();
                }
            }
            @Override
            public void onError(OCRError error) {
                infoTextView.setText(error.getMessage());
                if (dialogLoading!=null){
                    dialogLoading.cancel();
                }
            }
        });
    }
    /**
     * Business-licence flow. The recognizer JSON is cut down to readable text, shown, and saved as
     * a BaseTextBean whose title comes from the text. An empty result shows a no-text message
     * instead, and errors show their message.
     */
    private void recGeneralCompany(String filePath){
        this.outFilePath = filePath;
        OCRManager.recognizeBusinessLicense(GeneralActivity.this, filePath, new OCRManager.OCRCallBack<OcrResponseResult>() {
            @Override
            public void succeed(OcrResponseResult result) {
                StringBuilder builder = new StringBuilder();
                // Strips braces and quotes, then starts a new line at each words value. For
                // example {"a":{"words":"B"}} becomes "a:words:B" and then "a:\nB".
                String data = JsonUtils.getJsonHukou(OCRManager.getResult(result)).replace("{","").replace("}","")
                        .replace("\"","").replace("words:","\n");
                if (data.length()>0){
                    // Removes the "location:" label and only zero-valued height, left, top and
                    // width entries, with or without a space after the colon. Non-zero coordinates
                    // stay in the text.
                    infoTextView.setText(data.replace("location:","").replace("height:0","")
                            .replace("height: 0","").replace("left:0","").replace("left: 0","")
                            .replace("top:0","").replace("top: 0","").replace("width:0","")
                            .replace("width: 0","")
                    );

                    MyApplication myApplication = (MyApplication) getApplication();
                    DaoSession daoSession = myApplication.getDaoSession();
                    BaseTextBean textBean = new BaseTextBean();
                    // A text longer than 50 characters gets its first 48 as the title. A
                    // 60-character text gives 48, while text of 50 characters or fewer is stored
                    // whole.
                    if (infoTextView.getText().toString().length()>50){
                        textBean.setTitle(infoTextView.getText().toString().substring(0, 48));
                    }else {
                        textBean.setTitle(infoTextView.getText().toString());
                    }

                    // Time in epoch milliseconds.
                    textBean.setTime(System.currentTimeMillis());
                    // Each successful document recognition adds one history row.
                    daoSession.insert(textBean);
                }else {
                    infoTextView.setText("未识别到文字");
                }
                if (dialogLoading!=null){
                    dialogLoading.cancel();
                }
            }

            @Override
            public void failed(OCRError error) {
                infoTextView.setText(error.getMessage());
                if (dialogLoading!=null){
                    dialogLoading.cancel();
                }
            }
        });
    }
    /**
     * Passport flow. It uses the same cleanup and history saving as the business-licence flow. A
     * failure whose message contains 282103 shows a fixed prompt to try the general scan instead
     * of the raw error.
     */
    private void recGeneralPassport(String filePath){
        this.outFilePath = filePath;
        OCRManager.recognizePassportLicense(GeneralActivity.this, filePath, new OCRManager.OCRCallBack<OcrResponseResult>() {
            @Override
            public void succeed(OcrResponseResult result) {
                StringBuilder builder = new StringBuilder();
                String data = JsonUtils.getJsonHukou(OCRManager.getResult(result)).replace("{","").replace("}","")
                        .replace("\"","").replace("words:","\n");
                if (data.length()>0){
                    infoTextView.setText(data.replace("location:","").replace("height:0","")
                            .replace("height: 0","").replace("left:0","").replace("left: 0","")
                            .replace("top:0","").replace("top: 0","").replace("width:0","")
                            .replace("width: 0","")
                    );

                    MyApplication myApplication = (MyApplication) getApplication();
                    DaoSession daoSession = myApplication.getDaoSession();
                    BaseTextBean textBean = new BaseTextBean();
                    if (infoTextView.getText().toString().length()>50){
                        textBean.setTitle(infoTextView.getText().toString().substring(0, 48));
                    }else {
                        textBean.setTitle(infoTextView.getText().toString());
                    }

                    textBean.setTime(System.currentTimeMillis());
                    daoSession.insert(textBean);
                }else {
                    infoTextView.setText("未识别到文字");
                }
                if (dialogLoading!=null){
                    dialogLoading.cancel();
                }
            }

            @Override
            public void failed(OCRError error) {
                if (error.getMessage().contains("282103")){
                    infoTextView.setText("无法识别当前模板，请尝试通用扫描");
                }else {
                    infoTextView.setText(error.getMessage());
                }

                if (dialogLoading!=null){
                    dialogLoading.cancel();
                }
            }
        });
    }
    /**
     * Household-register flow. "words:" is deleted rather than turned into a newline, and the
     * English field keys are swapped for Chinese labels. Each label except the first starts on a
     * new line.
     */
    private void recGeneralHukou(String filePath){
        this.outFilePath = filePath;
        OCRManager.recognizeHukouLicense(GeneralActivity.this, filePath, new OCRManager.OCRCallBack<OcrResponseResult>() {
            @Override
            public void succeed(OcrResponseResult result) {
                String data = JsonUtils.getJsonHukou(OCRManager.getResult(result)).replace("{","").replace("}","")
                        .replace("\"","").replace("words:","");
                if (data.length()>0){
                    // Every occurrence of these key strings is replaced, wherever it appears in
                    // the text.
                    infoTextView.setText(data.replace("BirthAddress","出生地址")
                            .replace("Birthday","\n出生年月")
                            .replace("CardNo","\n身份证编号")
                            .replace("Name","\n姓名")
                            .replace("Sex","\n性别")
                    );

                    MyApplication myApplication = (MyApplication) getApplication();
                    DaoSession daoSession = myApplication.getDaoSession();
                    BaseTextBean textBean = new BaseTextBean();
                    if (infoTextView.getText().toString().length()>50){
                        textBean.setTitle(infoTextView.getText().toString().substring(0, 48));
                    }else {
                        textBean.setTitle(infoTextView.getText().toString());
                    }

                    textBean.setTime(System.currentTimeMillis());
                    daoSession.insert(textBean);
                }else {
                    infoTextView.setText("未识别到文字");
                }
                if (dialogLoading!=null){
                    dialogLoading.cancel();
                }
            }

            @Override
            public void failed(OCRError error) {
                if (error.getMessage().contains("282103")){
                    infoTextView.setText("无法识别当前模板，请尝试通用扫描");
                }else {
                    infoTextView.setText(error.getMessage());
                }

                if (dialogLoading!=null){
                    dialogLoading.cancel();
                }
            }
        });
    }
    /**
     * Driving-licence flow. It does the same cleanup as the business-licence flow, except that
     * "words:" is removed without a newline.
     */
    private void recGeneralCar(String filePath){
        this.outFilePath = filePath;
        OCRManager.recognizeDrivingLicense(GeneralActivity.this, filePath, new OCRManager.OCRCallBack<OcrResponseResult>() {
            @Override
            public void succeed(OcrResponseResult result) {
                StringBuilder builder = new StringBuilder();
                String data = JsonUtils.getJsonHukou(OCRManager.getResult(result)).replace("{","").replace("}","")
                        .replace("\"","").replace("words:","");
                if (data.length()>0){
                    infoTextView.setText(data.replace("location:","").replace("height:0","")
                            .replace("height: 0","").replace("left:0","").replace("left: 0","")
                            .replace("top:0","").replace("top: 0","").replace("width:0","")
                            .replace("width: 0","")
                    );

                    MyApplication myApplication = (MyApplication) getApplication();
                    DaoSession daoSession = myApplication.getDaoSession();
                    BaseTextBean textBean = new BaseTextBean();
                    if (infoTextView.getText().toString().length()>50){
                        textBean.setTitle(infoTextView.getText().toString().substring(0, 48));
                    }else {
                        textBean.setTitle(infoTextView.getText().toString());
                    }

                    textBean.setTime(System.currentTimeMillis());
                    daoSession.insert(textBean);
                }else {
                    infoTextView.setText("未识别到文字");
                }
                if (dialogLoading!=null){
                    dialogLoading.cancel();
                }
            }

            @Override
            public void failed(OCRError error) {
                if (error.getMessage().contains("282103")){
                    infoTextView.setText("无法识别当前模板，请尝试通用扫描");
                }else {
                    infoTextView.setText(error.getMessage());
                }

                if (dialogLoading!=null){
                    dialogLoading.cancel();
                }
            }
        });
    }
    /**
     * Bank-card flow. It uses JsonUtils.getJsonBank, strips only braces and quotes, and then turns
     * the four card keys into Chinese labels on separate lines.
     */
    private void recGeneralBank(String filePath){
        this.outFilePath = filePath;
        OCRManager.recognizeBankCard(GeneralActivity.this, filePath, new OCRManager.OCRCallBack<BankCardResult>() {
            @Override
            public void succeed(BankCardResult result) {
                StringBuilder builder = new StringBuilder();
                String data = JsonUtils.getJsonBank(OCRManager.getResult(result)).replace("{","").replace("}","")
                        .replace("\"","");
                if (data.length()>0){
                    // The card-number label has no leading newline, so it opens the text. The
                    // other three fields each start a new line.
                    infoTextView.setText(data.replace("bank_card_number","银行卡号")
                            .replace("valid_date","\n发行日期")
                            .replace("bank_card_type","\n类型")
                            .replace("bank_name","\n银行名称")
                    );

                    MyApplication myApplication = (MyApplication) getApplication();
                    DaoSession daoSession = myApplication.getDaoSession();
                    BaseTextBean textBean = new BaseTextBean();
                    if (infoTextView.getText().toString().length()>50){
                        textBean.setTitle(infoTextView.getText().toString().substring(0, 48));
                    }else {
                        textBean.setTitle(infoTextView.getText().toString());
                    }

                    textBean.setTime(System.currentTimeMillis());
                    daoSession.insert(textBean);
                }else {
                    infoTextView.setText("未识别到文字");
                }
                if (dialogLoading!=null){
                    dialogLoading.cancel();
                }
            }

            @Override
            public void failed(OCRError error) {
                if (error.getMessage().contains("282103")){
                    infoTextView.setText("无法识别当前模板，请尝试通用扫描");
                }else {
                    infoTextView.setText(error.getMessage());
                }

                if (dialogLoading!=null){
                    dialogLoading.cancel();
                }
            }
        });
    }
    /**
     * Handles every returning activity. The loading dialog is shown first, and TakePhoto gets the
     * result before the checks below. A language pick re-translates the current source text.
     * Camera results go to their recognizer with a fallback path, and a cancel closes the dialog.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        try {
            // The loading dialog is shown for every result, including language picks. startTrans,
            // the recognizer callbacks, a cancelled result and a failure below are what cancel it.
            if (dialogLoading==null){
                dialogLoading = LoadingDialog.showDialogForLoading(this);
                dialogLoading.show();
            }else {
                dialogLoading.show();
            }
            // Passing every result to TakePhoto is what lets picker and crop results reach
            // takeSuccess. Results TakePhoto did not start are still checked below.
            getTakePhoto().onActivityResult(requestCode, resultCode, intent);
            if (requestCode == 1001 && resultCode == ChooseLanguageActivity.RESULT_CODE) {
                String chooseLanguage = intent.getStringExtra("name");
                languageEnOne = intent.getStringExtra("english_name");

                tvLanguageOne.setText(chooseLanguage);
                // The loop does not stop at the first match, so the last match wins. "en" sits at
                // index 2 and index 3, so choosing it ends on the icon at index 3.
                for (int i=0;i<englishNames.length;i++){
                    if (englishNames[i].equals(languageEnOne)){
                        ivLanguageOne.setImageResource(imagePaths[i]);
                    }
                }

                // Uses the stored codes for the side that did not change.
                startTrans(orgStringText,infoTextView,languageEnOne,languageEnTwo);
            }

            if (requestCode == 1002 && resultCode == ChooseLanguageActivity.RESULT_CODE) {
                String chooseLanguage = intent.getStringExtra("name");
                languageEnTwo = intent.getStringExtra("english_name");
                tvLanguageTwo.setText(chooseLanguage);

                for (int i=0;i<englishNames.length;i++){
                    if (englishNames[i].equals(languageEnTwo)){
                        ivLanguageTwo.setImageResource(imagePaths[i]);
                    }
                }

                startTrans(orgStringText,infoTextView,languageEnOne,languageEnTwo);
            }
            // Uses the "path" extra when it is present and non-empty, otherwise the file passed as
            // outputFilePath.
            if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK) {
                String filePath = intent.getStringExtra("path");
                if (filePath != null && !filePath.equals("")){
                    recGeneral(filePath);
                }else {
                    recGeneral(FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath());
                }
            }
            else if (requestCode == REQUEST_CODE_CAR_CAMERA && resultCode == Activity.RESULT_OK) {
                String filePath = intent.getStringExtra("path");
                if (filePath != null && !filePath.equals("")){
                    recGeneralCar(filePath);
                }else {
                    recGeneralCar(FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath());
                }
            }

            else if (requestCode == REQUEST_CODE_PASSPORT_CAMERA && resultCode == Activity.RESULT_OK) {
                String filePath = intent.getStringExtra("path");
                if (filePath != null && !filePath.equals("")){
                    recGeneralPassport(filePath);
                }else {
                    recGeneralPassport(FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath());
                }
            }
            else if (requestCode == REQUEST_CODE_HUKOU_CAMERA && resultCode == Activity.RESULT_OK) {
                String filePath = intent.getStringExtra("path");
                if (filePath != null && !filePath.equals("")){
                    recGeneralHukou(filePath);
                }else {
                    recGeneralHukou(FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath());
                }
            }
            else if (requestCode == REQUEST_CODE_BANK_CAMERA && resultCode == Activity.RESULT_OK) {
                String filePath = intent.getStringExtra("path");
                if (filePath != null && !filePath.equals("")){
                    recGeneralBank(filePath);
                }else {
                    recGeneralBank(FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath());
                }
            }
            else if (requestCode == REQUEST_CODE_COMPANY_CAMERA && resultCode == Activity.RESULT_OK) {
                String filePath = intent.getStringExtra("path");
                if (filePath != null && !filePath.equals("")){
                    recGeneralCompany(filePath);
                }else {
                    recGeneralCompany(FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath());
                }
            }

            else if (resultCode == Activity.RESULT_CANCELED) {
                if (dialogLoading!=null){
                    dialogLoading.cancel();
                }
                // A cancelled language pick keeps the screen and its text; other cancels close it.
                if (requestCode != 1001 && requestCode != 1002) {
                    finish();
                }
            }


        }catch (Exception e){
            if (dialogLoading!=null){
                dialogLoading.cancel();
            }
        }
    }

    /**
     * Looks up a content Uri with a resolver query. It reads the DATA column of the first row, or
     * falls back to the Uri's own path when the query returns no cursor.
     */
    private String getRealPathFromURI(Uri contentUri) {
        String result;
        Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
        if (cursor == null) {
            result = contentUri.getPath();
        } else {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            result = cursor.getString(idx);
            cursor.close();
        }
        return result;
    }
    /**
     * Uses TakePhoto's own gallery and lets it correct image rotation.
     */
    private void configTakePhotoOption(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        builder.setWithOwnGallery(true);
        builder.setCorrectImage(true);
        takePhoto.setTakePhotoOptions(builder.create());
    }

    /**
     * The pixel limit is the larger of width and height. With 2000 and 2000 the test 2000 >= 2000
     * picks width, giving 2000. enableReserveRaw keeps the original file next to the compressed
     * one.
     */
    private void configCompress(TakePhoto takePhoto) {
        int maxSize = 1024000;
        int width = 2000;
        int height = 2000;
        CompressConfig config = new CompressConfig.Builder().setMaxSize(maxSize)
                .setMaxPixel(width >= height ? width : height)
                .enableReserveRaw(true)
                .create();
        takePhoto.onEnableCompress(config, true);
    }
    @Override
    public void takeSuccess(TResult result) {
        // Runs after a pick and crop finish, with one TImage for each chosen image.
        showImg(result.getImages());
    }
    @Override
    public void takeFail(TResult result, String msg) {
    }
    @Override
    public void takeCancel() {
    }
    /**
     * PermissionManager runs first, so a TakePhoto call held in invokeParam can go on. Then a
     * granted request 1000 opens the picker that onCreate put off.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
        if (requestCode == 1000 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            takePhoto.onPickMultipleWithCrop(9, getCropOptions());
        }
    }
    /**
     * Every picked image is cropped to 800 by 1200 output pixels with TakePhoto's own crop screen.
     */
    private CropOptions getCropOptions() {
        CropOptions.Builder builder = new CropOptions.Builder();
        int height = 1200;
        int width = 800;
        builder.setOutputX(width).setOutputY(height);
        builder.setWithOwnCrop(true);
        return builder.create();
    }
    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // WAIT means the user has not answered yet. The call is kept so onRequestPermissionsResult
        // can resume it.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }
    /**
     * Clears old pick rows, records the batch size and starts one recognition per image. The
     * dialog is cancelled once all requests are started, not when they finish. With an empty list
     * nothing is recognized and the screen does not move on.
     */
    private void showImg(final ArrayList<TImage> images) {
        MyApplication myApplication = (MyApplication) getApplication();
        myApplication.getDaoSession().deleteAll(BasePickPhotoBean.class);

        for (int i=0;i<images.size();i++){
            // Each pass assigns the same value, the batch total that every callback compares its
            // count against.
            imagesSize = images.size();
            String filePath = images.get(i).getOriginalPath();
            // The original path is sent, not the cropped or compressed file.
            recGeneralPickMore(filePath);
        }
        if (dialogLoading!=null){
            dialogLoading.cancel();
        }
    }
    /**
     * Recognizes one image of a batch and saves its text as a BasePickPhotoBean with its path. The
     * screen moves to GeneralPhotoActivity when the last callback of the batch arrives.
     */
    private void recGeneralPickMore(String filePath) {
        // "" rather than null, so ivBigOne has no image for a batch.
        outFilePath = "";
        GeneralParams param = new GeneralParams();
        param.setDetectDirection(true);
        param.setImageFile(new File(filePath));
        OCR.getInstance(this).recognizeGeneral(param, new OnResultListener<GeneralResult>() {
            @Override
            public void onResult(GeneralResult result) {
               // Counted before the empty check, so images without text still count. In a batch of
               // 3 with one blank image, the count reaches 3 and moves on with 2 rows stored.
               imagesSizeCount++;
                StringBuilder builder = new StringBuilder();
                List<String> list = JsonUtils.getJsonList(OCRManager.getResult(result));
                if (list!=null && list.size()>0){
                    for (String s : list) {
                        builder.append(s);
                        builder.append("\n");
                    }

                    MyApplication myApplication = (MyApplication) getApplication();
                    // infoTextView works as a scratch buffer and is cleared right after the
                    // insert. So each row holds only this image's lines, as long as the view was
                    // empty when the batch began.
                    infoTextView.setText(infoTextView.getText().toString()+builder);
                    DaoSession daoSession = myApplication.getDaoSession();
                    BasePickPhotoBean pickPhotoBean = new BasePickPhotoBean();
                    pickPhotoBean.setPath(filePath);
                    pickPhotoBean.setText(infoTextView.getText().toString());
                    pickPhotoBean.setTime(System.currentTimeMillis());
                    daoSession.insert(pickPhotoBean);
                    infoTextView.setText("");
                }

                // 所有图片识别完成后跳转到结果页
                if (imagesSizeCount==imagesSize){
                    // Resetting lets a later batch on this instance count from zero.
                    imagesSizeCount = 0;
                    Intent intent = new Intent(GeneralActivity.this, GeneralPhotoActivity.class);
                    startActivity(intent);
                    GeneralActivity.this.finish();
                }
            }

            @Override
            public void onError(OCRError error) {
                // Not in the text view: that is the next image's scratch buffer. A failed image
                // counts too, so the batch still completes.
                ToastUitl.showShort(error.getMessage());
                imagesSizeCount++;
                if (imagesSizeCount==imagesSize){
                    imagesSizeCount = 0;
                    Intent intent = new Intent(GeneralActivity.this, GeneralPhotoActivity.class);
                    startActivity(intent);
                    GeneralActivity.this.finish();
                }
            }
        });
    }
    /**
     * Returns true at the first character in the CJK range and false for null, empty or range-free
     * text. For example "abc中" stops at its last character with true, and "abc" returns false.
     */
    public boolean isChinese(String strName) {
        if (strName == null){
            return false;
        } //strName为空
        else {
            char[] chars = strName.toCharArray();
            for (char c : chars) {
                if (isChinese(c)) {
                    return true;// 有一个中文字符就返回true
                }
            }
        }
        return false;
    }

    /**
     * 判断字符是否是中文
     *
     * @param c 字符
     * @return 是否是中文
     */
    public boolean isChinese(char c) {
        // Both ends are inclusive. Full-width punctuation and the CJK extension blocks fall
        // outside this range and count as false.
        return c >= 0x4E00 && c <= 0x9FA5;// 根据字符编码范围判断
    }

    /**
     * Cancels the dialog first, then calls TransApi on a new thread so the network call stays off
     * the main thread. The parsed dst lines are posted back through handler. For example, dst
     * values "Hi" and "There" give "\nHi\nThere". A null trans_result leaves the view unchanged.
     */
    public void startTrans(String query, TextView resultView, String fromLanguage,String toLanguage) {
        if (dialogLoading!=null){
            dialogLoading.cancel();
        }
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                TransApi api = new TransApi();
                // query, fromLanguage and toLanguage are effectively final, which lets this inner
                // class read them.
                String resultString = api.getTransResult(query,fromLanguage,toLanguage);

                Gson gson = new Gson();
                TranslateResult translateResult = gson.fromJson(resultString, TranslateResult.class);
                // A bean with a null dst is skipped when building the text below.
                List<TranslateResult.TransResultBean> trans_result = translateResult.getTrans_result();
                if (trans_result!=null){
                    // handler was made on the main thread when the activity was built, so this
                    // Runnable can update the view.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            String allResult = "";
                            for (TranslateResult.TransResultBean bean : trans_result) {
                                if (bean.getDst()!=null){
                                    allResult += "\n" + bean.getDst();
                                }
                            }
                            resultView.setText(allResult);
                        }
                    });
                }
            }
        });
        thread.start();
    }

    /**
     * The no-argument Handler is tied to the looper of the thread that creates the activity, which
     * startTrans relies on to post back to the main thread.
     */
    private Handler handler = new Handler();
    /**
     * Default codes zh and en are used until a recognition or a language pick changes them.
     */
    private String languageEnOne = "zh";
    private String languageEnTwo = "en";

    /**
     * Each entry is a language code. It is matched by index with imagePaths, and both arrays have
     * 13 entries.
     */
    String[] englishNames = {
            "zh",
            "cht",
            "en",
            "en",
            "de",
            "fra",
            "kor",
            "jp",
            "ru",
            "spa",
            "pt",
            "ara",
            "th"
    };

    /**
     * Flag icons in the same order as englishNames. Any new language needs an entry in both arrays
     * at the same index.
     */
    int[] imagePaths = {
            R.drawable.icon_china,
            R.drawable.icon_china,
            R.drawable.icon_englang,
            R.drawable.icon_american,
            R.drawable.icon_germeny,
            R.drawable.icon_france,
            R.drawable.icon_korea,
            R.drawable.icon_japan,
            R.drawable.icon_russia,
            R.drawable.icon_spain,
            R.drawable.icon_portugal,
            R.drawable.icon_arab,
            R.drawable.icon_thailand
    };
}
