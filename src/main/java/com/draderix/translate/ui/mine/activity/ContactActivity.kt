/*
 * Shows a contact screen whose layout BaseActivity gets from getLayoutId. initView passes this
 * activity, true and a white colour to StatusBarUtil, and the back control closes the screen.
 */
package com.draderix.translate.ui.mine.activity

import butterknife.OnClick

import com.draderix.translate.R
import com.draderix.translate.utils.StatusBarUtil
import com.jaydenxiao.common.base.BaseActivity
import com.jaydenxiao.common.base.BaseModel
import com.jaydenxiao.common.base.BasePresenter

class ContactActivity : BaseActivity<BasePresenter<*, *>, BaseModel>() {

    override fun initView() {
        StatusBarUtil.setStatusBarMode(this@ContactActivity, true, R.color.white)
    }

    @OnClick(R.id.iv_title_back)
    fun back() {
        finish()
    }

    override fun getLayoutId() = R.layout.activity_contact

    /**
     * Left empty, so this screen builds no presenter.
     */
    override fun initPresenter() {
    }
}
