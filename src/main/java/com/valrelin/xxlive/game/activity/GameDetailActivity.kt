/*
 * Full-window panel with three radio tabs kept in step with a three-page ViewPager. The int extra
 * under Constants.APP_PROJECT chooses the starting page. Checking a radio moves the pager and
 * shows that tab's underline. Selecting a page checks the matching radio, which routes back
 * through onCheckedChanged. A GameOpenLogPresenter is attached in initView and cancelled and
 * detached in onDestroy. The panel closes when a LiveRoomFinishEventBus event is delivered to
 * onEventMainThread.
 */
package com.valrelin.xxlive.game.activity

import android.view.View
import android.widget.RadioGroup

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.valrelin.xxlive.R
import com.valrelin.xxlive.base.BaseActivity
import com.valrelin.xxlive.eventbus.LiveRoomFinishEventBus
import com.valrelin.xxlive.game.presenter.GameOpenLogPresenter
import com.valrelin.xxlive.game.view.GameOpenLogView
import com.valrelin.xxlive.index.ProjectFragmentPagerAdapter
import com.valrelin.xxlive.tools.Constants

import kotlinx.android.synthetic.main.activity_game_detail.*

class GameDetailActivity : BaseActivity() , GameOpenLogView, View.OnClickListener,
    RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener {


    var presenter: GameOpenLogPresenter? = null
    var adapter: ProjectFragmentPagerAdapter? = null
    var fragments: ArrayList<Fragment>? = null

    var index = 0
    // Entry i is the radio button for page i, so index must stay within 0..2. An out-of-range
    // intent extra throws at radio.check in initView.
    var ids = arrayOf(R.id.gameExplainRB, R.id.gameOpenLogRB, R.id.gamePayLogRB)

    override fun setLayoutId(): Int = R.layout.activity_game_detail

    override fun initView() {
        window.setLayout(-1, -1)
        index = intent.getIntExtra(Constants.APP_PROJECT, 0)
        allViewRL.setOnClickListener(this)
        radio.setOnCheckedChangeListener(this)
        fragments = ArrayList()
        fragments!!.add(GameDetailInfoFragment())
        fragments!!.add(GameDetailExplainFragment())
        fragments!!.add(GameDetailPayFragment())
        presenter = GameOpenLogPresenter(this)
        presenter!!.attachView(this)
        adapter = ProjectFragmentPagerAdapter(supportFragmentManager, fragments)
        viewPage.setAdapter(adapter)
        viewPage.setOnPageChangeListener(this)
        // The pager is positioned first. The following radio.check then fires onCheckedChanged,
        // which makes the matching underline visible.
        viewPage.currentItem = index
        radio.check(ids[index])
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.allViewRL -> finish()
        }
    }

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // All three underlines are hidden first so that only the newly checked tab's underline
        // ends up visible.
        onGoneLine()
        when (checkedId) {
            R.id.gameExplainRB -> {
                index = 0
                gameExplainLineTV.visibility = View.VISIBLE
            }
            R.id.gameOpenLogRB -> {
                index = 1
                gameOpenLogLineTV.visibility = View.VISIBLE
            }
            R.id.gamePayLogRB -> {
                index = 2
                gamePayLogLineTV.visibility = View.VISIBLE
            }
        }
        viewPage.currentItem = index
    }

    fun onGoneLine() {
        gameExplainLineTV.visibility = View.INVISIBLE
        gameOpenLogLineTV.visibility = View.INVISIBLE
        gamePayLogLineTV.visibility = View.INVISIBLE
    }

    // The !! calls assume initView has already created the presenter.
    override fun onDestroy() {
        super.onDestroy()
        presenter!!.cancleRequest()
        presenter!!.detachView()
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    // When the page changes, the matching radio is checked. The loop back through onCheckedChanged
    // stops because checking an already-checked RadioButton does not fire the listener again.
    override fun onPageSelected(position: Int) {
        index = position
        viewPage.currentItem = index
        radio.check(ids[index])
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    // The method name follows greenrobot EventBus's main-thread handler convention, so any
    // LiveRoomFinishEventBus event delivered here closes the panel.
    fun onEventMainThread(eventBus: LiveRoomFinishEventBus){
        finish()
    }
}
