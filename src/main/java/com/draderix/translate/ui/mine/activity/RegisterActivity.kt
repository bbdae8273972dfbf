/*
 * Shows a registration screen that follows the login screen's pattern. Two agreement-link
 * TextViews are bound into fields, back closes the screen, and each link opens its web activity.
 * initView sets the status bar with a white colour.
 */
package com.draderix.translate.ui.mine.activity

import android.content.Intent
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.draderix.translate.R
import com.draderix.translate.utils.StatusBarUtil
import com.jaydenxiao.common.base.BaseActivity
import com.jaydenxiao.common.base.BaseModel
import com.jaydenxiao.common.base.BasePresenter

import kotlin.jvm.JvmField

class RegisterActivity : BaseActivity<BasePresenter<*, *>, BaseModel>() {

    @BindView(R.id.tv_activity_register_user_web)
    @JvmField
    var tvUserWeb: TextView?=null

    @BindView(R.id.tv_activity_register_private_web)
    @JvmField
    var tvPrivateWeb: TextView?=null

    override fun initView() {
        StatusBarUtil.setStatusBarMode(this@RegisterActivity, true, R.color.white)
    }

    /**
     * This literal numeric id must match a view in activity_register for the click binding to
     * succeed.
     */
    @OnClick(2131231042)
    fun back(){
        finish()
    }

    @OnClick(R.id.tv_activity_register_user_web)
    fun clickUserWeb(){
        startActivity(Intent(this,UserFileWebActivity::class.java))
    }

    @OnClick(R.id.tv_activity_register_private_web)
    fun clickPrivateWeb(){
        startActivity(Intent(this,PrivateFileWebActivity::class.java))
    }



    override fun getLayoutId() = R.layout.activity_register

    /**
     * Left empty, so this screen builds no presenter.
     */
    override fun initPresenter() {

    }
}
