/*
 * Shows a login screen that routes taps to other screens. Back finishes it, the two agreement
 * links open their web activities, and the forgot-password and register controls start those
 * screens. ButterKnife annotations bind the two link TextViews into fields and wire every click
 * method.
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

class LoginActivity : BaseActivity<BasePresenter<*, *>, BaseModel>() {
    @BindView(R.id.tv_activity_login_user_web)
    @JvmField
    var tvUserWeb: TextView?=null

    @BindView(R.id.tv_activity_login_private_web)
    @JvmField
    var tvPrivateWeb: TextView?=null


    override fun initView() {
        StatusBarUtil.setStatusBarMode(this, true, R.color.white)
    }

    /**
     * 返回
     */
    @OnClick(2131231038)
    fun back(){
        finish()
    }

    /**
     * 隐私协议
     */
    @OnClick(R.id.tv_activity_login_private_web)
    fun clickPrivateWeb(){
        startActivity(Intent(this,PrivateFileWebActivity::class.java))
    }

    /**
     * 用户协议
     */
    @OnClick(R.id.tv_activity_login_user_web)
    fun clickUserWeb(){
        startActivity(Intent(this,UserFileWebActivity::class.java))
    }

    /**
     * 忘记密码
     */
    @OnClick(R.id.tv_activity_login_forget_password)
    fun clickForgetPassword(){
        // The forgot-password screen finishes itself on back, which returns the user to this
        // screen.
        startActivity(Intent(this,ForgetPasswordActivity::class.java))
    }


    /**
     * 进入注册
     */
    @OnClick(R.id.iv_activity_login_enter_reg)
    fun clickEnterReg(){
        // Register opens on top of login, so finishing it brings the user back here.
        startActivity(Intent(this,RegisterActivity::class.java))
    }





    override fun getLayoutId() = R.layout.activity_login

    override fun initPresenter() {

    }
}
