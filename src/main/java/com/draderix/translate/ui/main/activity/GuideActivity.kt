/*
 * Shows a full-screen paged guide. onCreate sets the window flags, inflates the layout, finds the
 * pager and the Circle indicator, and attaches a page listener. It then gives the pager a
 * MyPagerAdapter built on the support fragment manager. The listener passes each selected page
 * index to the Circle, so both views must be found before scrollPager runs.
 */
package com.draderix.translate.ui.main.activity

import android.app.Activity
import android.os.Bundle
import android.view.Window
import android.view.WindowManager

import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager

import com.draderix.translate.R
import com.draderix.translate.ui.main.viewpage.Circle
import com.draderix.translate.ui.main.viewpage.MyPagerAdapter

class GuideActivity : FragmentActivity() {

    private var circle: Circle? = null
    private var viewPager: ViewPager? = null
    private var activity: Activity? = null
    private var mAdapter: MyPagerAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initActivity must run before setContentView, because requestWindowFeature throws once
        // content has been set.
        initActivity()
        setContentView(R.layout.activity_guide)
        activity = this
        // These throw if the layout holds other view types under these ids.
        viewPager = findViewById(R.id.viewPager)
        circle = findViewById(R.id.circle)
        // scrollPager dereferences viewPager and circle with !!, so it must come after both
        // lookups.
        scrollPager()
        mAdapter = MyPagerAdapter(supportFragmentManager)
        // The adapter receives this same activity instance, assigned to activity above.
        mAdapter!!.setForActivity(activity)
        viewPager!!.adapter = mAdapter
    }

    /**
     * 无标题栏并全屏显示
     */
    private fun initActivity() {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }

    /**
     * 滑动监听事件
     */
    private fun scrollPager() {
        viewPager!!.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // position is the zero-based index of the newly selected page, so the first page
                // passes 0 to choose.
                circle!!.choose(position)
            }
        })
    }
}
