/*
 * Shows the forgot-password screen with a back control and two text links, each of which opens its
 * own web activity. Clicks reach these methods through ButterKnife @OnClick bindings on views in
 * activity_forget_password.
 */
package com.draderix.translate.ui.mine.activity

import android.content.Intent

import butterknife.OnClick

import com.draderix.translate.R
import com.draderix.translate.utils.StatusBarUtil
import com.jaydenxiao.common.base.BaseActivity
import com.jaydenxiao.common.base.BaseModel
import com.jaydenxiao.common.base.BasePresenter

class ForgetPasswordActivity : BaseActivity<BasePresenter<*, *>, BaseModel>() {
    override fun initView() {
        StatusBarUtil.setStatusBarMode(this@ForgetPasswordActivity, true, R.color.white)
    }

    /**
     * This binding uses a literal numeric id instead of an R constant, and it must match a view in
     * this layout for the binding to succeed.
     */
    @OnClick(2131231035)
    fun back() {
        finish()
    }

    @OnClick(R.id.tv_activity_forget_password_user_web)
    fun clickUserWeb(){
        // Each tap starts a new activity on top of this one, so closing the web page returns here.
        startActivity(Intent(this,UserFileWebActivity::class.java))
    }

    @OnClick(R.id.tv_activity_forget_password_private_web)
    fun clickPrivateWeb(){
        startActivity(Intent(this,PrivateFileWebActivity::class.java))
    }


    override fun getLayoutId() = R.layout.activity_forget_password

    override fun initPresenter() {

    }
}
