/*
 * Hosts the four main tabs in a ViewPager that can't be swiped and is driven by a bottom tab bar.
 * It also handles EventBus events. currentPosition tracks the visible page so a tab tap can decide
 * whether to animate. Event type 0 switches tab from code. Type 3 carries an ApiException whose
 * error code chooses between opening login, clearing the stored session, or showing a payment
 * popup over the top activity.
 */
package com.lb.recordIdentify.activity

import android.content.Intent
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import com.basemodel.BaseMVVMActivity
import com.basemodel.BaseViewModel
import com.basemodel.extension.showPopup
import com.basemodel.extension.toast
import com.basemodel.manage.UserBiz
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.lb.recordIdentify.R
import com.lb.recordIdentify.activity.mine.LoginActivity
import com.lb.recordIdentify.databinding.ActivityMainBinding
import com.lb.recordIdentify.dialog.PaymentPop
import com.lb.recordIdentify.entity.TabEntity
import com.lb.recordIdentify.frament.AudioToolboxFragment
import com.lb.recordIdentify.frament.FileHistoryFragment
import com.lb.recordIdentify.frament.HomeFragment
import com.lb.recordIdentify.frament.MineFragment
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.provider.error.ApiException
import com.provider.error.ERROR
import com.tracker.Tracker
import com.up.constant.EventBean
import com.up.util.KVUtils
import org.greenrobot.eventbus.Subscribe

/**
 * 首页
 */
class MainActivity : BaseMVVMActivity<BaseViewModel, ActivityMainBinding>() {


    private val mFragments = ArrayList<Fragment>()
    /**
     * Titles, both icon lists and mFragments are read together by title index in doInit, so they
     * must keep the same length and order.
     */
    private val mTitles: List<String> = mutableListOf("首页", "音频库", "工具箱", "我的")
    private val mTabEntities = ArrayList<CustomTabEntity>()

    // 未选中icon
    private val mIconUnselectIds: List<Int> = mutableListOf(
        R.drawable.ic_home_ser,
        R.drawable.ic_file_ser,
        R.drawable.ic_tool_ser,
        R.drawable.ic_mine_ser
    )

    // 选中icon
    private val mIconSelectIds: List<Int> = mutableListOf(
        R.drawable.ic_home_sel,
        R.drawable.ic_file_sel,
        R.drawable.ic_tool_sel,
        R.drawable.ic_mine_sel
    )

    /**
     * 当前位置
     */
    var currentPosition = 0


    override fun getViewBinding(): ActivityMainBinding {
        return ActivityMainBinding.inflate(layoutInflater)
    }


    override fun doInit() {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Sizes the placeholder view to the real status bar height.
        findViewById<View>(R.id.tab_view).layoutParams.height = BarUtils.getStatusBarHeight()
        mFragments.add(HomeFragment())
        mFragments.add(FileHistoryFragment())
        mFragments.add(AudioToolboxFragment())
        mFragments.add(MineFragment())
        for (i in mTitles.indices) {
            mTabEntities.add(TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]))
        }

        // 底部菜单切换绑定viewpager滚动
        binding.mViewPager.adapter =
            object : FragmentStatePagerAdapter(supportFragmentManager,
                BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
            ) {
                override fun getCount(): Int {
                    return mFragments.size
                }

                override fun getItem(position: Int): Fragment {
                    // Returns the prebuilt instances from mFragments instead of creating new
                    // fragments.
                    return mFragments[position]
                }
            }
        binding.mViewPager.setNoScroll(true) // 是否禁止滑动
        // A limit equal to the page count keeps every page created.
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT still resumes only the visible one.
        binding.mViewPager.offscreenPageLimit = mFragments.size
        binding.bottomBar.setTabData(mTabEntities)
    }

    override fun doListener() {
        // 底部导航事件
        binding.bottomBar.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // Only neighbouring tabs animate: 0 to 1 scrolls smoothly, while 0 to 3 jumps.
                binding.mViewPager.setCurrentItem(
                    position,
                    Math.abs(position - currentPosition) == 1
                )
                currentPosition = position
                // switchTab then syncs the tab bar and pager, and logs the tab's tracking event.
                switchTab(position)
            }

            // Tapping the current tab again does nothing.
            override fun onTabReselect(position: Int) {

            }
        })
    }

    /**
     * Receives EventBean posts. Type 0 expects an Int tab index in data, and type 3 expects an
     * ApiException; other types and payloads are ignored.
     */
    @Subscribe
    fun eventTab(eventBean: EventBean<Any>) {
        when (eventBean.type) {
            // The cast throws if data is not an Int.
            0 -> switchTab(eventBean.data as Int)
            3 -> {
                val e = eventBean.data
                if (e is ApiException) {
                    // Uses the top activity so login and popups open over whichever screen raised
                    // the error.
                    val activity = ActivityUtils.getTopActivity()
                    val code = e.errCode
                    when (code) {
                        ERROR.BINDPHONE.code -> {
                            startActivity(
                                Intent(
                                    activity,
                                    LoginActivity::class.java
                                )
                            )
                            toast(e.errMsg)
                        }
                        ERROR.BINDPHONE.code -> {
                            startActivity(
                                Intent(
                                    activity,
                                    LoginActivity::class.java
                                )
                            )
                            toast(e.errMsg)
                        }
                        // Session expired: removes the stored user info and token, then calls
                        // temporaryLogin.
                        ERROR.LOSEEFFICACY.code -> {
                            KVUtils.get().remove("USER_INFO")
                            KVUtils.get().remove("USER_TOKEN")
                            UserBiz.get().temporaryLogin()
                        }
                        // Trial error: shows the payment popup on the top activity. When it is
                        // dismissed and that activity is an AudioFileToTextActivity, the activity
                        // is closed.
                        ERROR.ON_TRIAL.code -> {
                          activity.showPopup()
                              .setPopupCallback(object : SimpleCallback() {
                                  override fun onDismiss(popupView: BasePopupView) {
                                      super.onDismiss(popupView)
                                      if (activity is AudioFileToTextActivity) {
                                          activity.finish()
                                      }
                                  }
                              })
                              .asCustom(PaymentPop(activity)).show()
                      }

                    }
                }
            }
        }
    }

    /**
     * Shared by tab taps and events to keep the tab bar, pager and currentPosition in step.
     * Indexes 0 to 3 also record a tracking click named after the tab; any other index records
     * nothing.
     */
    private fun switchTab(index: Int) {
        binding.bottomBar.setCurrentTab(index)
        binding.mViewPager.setCurrentItem(index, false)
        currentPosition = index
        when(index){
            0->{
                Tracker.get().addClickEvent(binding.bottomBar,"主页-首页")
            }
            1->{
                Tracker.get().addClickEvent(binding.bottomBar,"主页-音频库")
            }
            2->{
                Tracker.get().addClickEvent(binding.bottomBar,"主页-工具箱")
            }
            3->{
                Tracker.get().addClickEvent(binding.bottomBar,"主页-我的")
            }

        }
    }
}
