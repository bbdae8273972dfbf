/*
 * Runs once per process at startup. It publishes the application context in a static field, opens
 * the database and keeps its single session, then starts the ad SDK.
 */
package com.draderix.translate.global;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.draderix.translate.database.greenDao.db.DaoMaster;
import com.draderix.translate.database.greenDao.db.DaoSession;

/**
 * 应用入口：全局 Context、greenDAO 数据库（只打开一次）、广告 SDK 初始化
 */
public class MyApplication extends Application {

    /**
     * 数据库文件名
     */
    public static final String DB_NAME = "translate.db";

    @SuppressLint("StaticFieldLeak")
    public static Context context;

    private DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else so code that reads MyApplication.context, such as the TransApi
        // constructor, finds it filled.
        context = getApplicationContext();
        initGreenDao();
        //穿山甲广告 SDK 初始化
        TTAdManagerHolder.init(this);
    }

    /**
     * 打开数据库并创建会话，整个进程只做一次
     */
    private void initGreenDao() {
        // Because this is a DevOpenHelper, raising SCHEMA_VERSION drops and rebuilds every table
        // here.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, DB_NAME);
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
