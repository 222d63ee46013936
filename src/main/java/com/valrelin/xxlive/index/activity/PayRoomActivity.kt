/*
 * Shows an entry screen for a paid live room. initView reads a room list and a selected index from
 * the launching intent, blurs the room's snapshot as the background and asks the presenter for
 * room details. onRoomInfo stores the result and sets the UI by its ptid; a tap on openTV then
 * calls the presenter join method for that ptid. A successful join arrives in onJoinRoom, which
 * opens LiveShowActivity2 and closes this screen.
 */
package com.valrelin.xxlive.index.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.blankj.utilcode.util.ClickUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.valrelin.xxlive.R
import com.valrelin.xxlive.account.bean.LiveListBean
import com.valrelin.xxlive.base.BaseActivity
import com.valrelin.xxlive.dialog.AppEditDialog
import com.valrelin.xxlive.index.bean.PayRoomBean
import com.valrelin.xxlive.index.bean.RoomInfoBean
import com.valrelin.xxlive.index.presenter.PayRoomPresenter
import com.valrelin.xxlive.index.view.PayRoomView
import com.valrelin.xxlive.live.LiveShowActivity2
import com.valrelin.xxlive.tools.Constants.Companion.APP_PROJECT
import com.valrelin.xxlive.tools.Constants.Companion.configBean

import jp.wasabeef.glide.transformations.BlurTransformation
import kotlinx.android.synthetic.main.activity_pay_room.*

class PayRoomActivity : BaseActivity(), PayRoomView, View.OnClickListener {

    // Starts as a freshly built RoomInfoBean and is replaced by the presenter's result in
    // onRoomInfo.
    var bean: RoomInfoBean? = null
    var list: ArrayList<LiveListBean>? = null
    // Index into list of the selected room, passed on unchanged to LiveShowActivity2.
    var current = 0
    var presenter: PayRoomPresenter? = null
    override fun setLayoutId(): Int {
        return R.layout.activity_pay_room
    }

    override fun initView() {
        // The caller must put the list under APP_PROJECT; if it is missing, the cast fails. An
        // index outside the list throws at the lookups below.
        list = intent.getSerializableExtra(APP_PROJECT) as ArrayList<LiveListBean>
        current = intent.getIntExtra("current", 0)
        bean = RoomInfoBean()

        backIV.setOnClickListener(this)
        openTV.setOnClickListener(this)
        // This replaces the plain listener set just above with a debounced one, so quick repeat
        // taps do not send several join requests.
        ClickUtils.applySingleDebouncing(openTV, this)

        presenter = PayRoomPresenter(this)
        presenter?.attachView(this)

        presenter?.onRoomInfo(list!![current].id, list!![current].isTripartite)

        // The snapshot URL is built by prefixing the configured static_url to the room's snap
        // path.
        Glide.with(this)
            .load(configBean.static_url + list!![current].snap)
            .apply(RequestOptions.bitmapTransform(BlurTransformation(25, 1)))
            .into(userBgIV)
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.backIV -> {
                finish()
            }

            R.id.openTV -> {
                // ptid: 1 password, 2 ticket, 3 level, 4 timed room
                when (bean!!.ptid) {
                    "1" -> {
                        // The text entered in the dialog is passed as the password.
                        AppEditDialog(AppEditDialog.AppEditDialogBuilder(this, "", object : AppEditDialog.OnClick {
                            override fun onSure(event: String) {
                                presenter!!.onJoinPwdRoom(bean?.anchor!!.id, bean?.id!!, event)
                            }
                        }))
                    }

                    "2" -> {
                        presenter!!.onJoinTicketRoom(bean?.anchor!!.id, bean?.id!!)
                    }

                    "3" -> {
                        // Level rooms also send the anchor's level.
                        presenter!!.onJoinLevelRoom(bean?.anchor!!.id, bean?.id!!, bean?.anchor!!.level)
                    }

                    "4" -> {
                        presenter!!.onJoinTimeRoom(bean?.anchor!!.id, bean?.id!!)


                    }
                }
            }
        }
    }

    override fun onRoomInfo(bean: RoomInfoBean) {
        this.bean = bean

        Glide.with(this)
            .load(configBean.static_url + bean.anchor.avatar)
            .apply(RequestOptions.bitmapTransform(CircleCrop()))
            .into(headIV)
        nameTV.text = bean.anchor.nickname
        liveHintTV.text = bean.ptname

        // Cases 1 and 3 hide both hints. Cases 2 and 4 format prerequisite into payHintTV. Any
        // other ptid leaves the layout's defaults.
        when (bean.ptid) {
            "1" -> {
                openTV.text = "输入密码观看"
                payHintTV.visibility = View.GONE
                liveHintTV.visibility = View.GONE
            }

            "2" -> {
                openTV.text = "购票入场"
                payHintTV.text = String.format(getString(R.string.item_room_ticket_format), bean.prerequisite)
            }

            "3" -> {
                openTV.text = ""
                payHintTV.visibility = View.GONE
                liveHintTV.visibility = View.GONE
            }

            "4" -> {
                openTV.text = "使用金币观看"
                payHintTV.text = String.format(getString(R.string.item_room_time_format), bean.prerequisite)

            }

        }

    }

    override fun onJoinRoom(bean: PayRoomBean) {
        // Only the stream is taken from the join result. ptid becomes "0", which none of this
        // screen's switches handle, so the room info passed on no longer carries a paid type.
        this.bean!!.stream = bean.stream
        this.bean!!.ptid = "0"
        var bundle = Bundle()
        bundle.putSerializable(APP_PROJECT, list)
        bundle.putSerializable("roomInfo", this.bean)
        var intent = Intent(this, LiveShowActivity2::class.java)
        intent.putExtras(bundle)
        intent.putExtra("current", current)
        intent.putExtra("type", false)
        startActivity(intent)

        // Closing here keeps this entry screen off the back stack behind the live screen.
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pending requests are cancelled before the view is detached.
        presenter!!.cancleRequest()
        presenter!!.detachView()
    }
}
