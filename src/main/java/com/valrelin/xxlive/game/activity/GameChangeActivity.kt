/*
 * Full-screen picker for switching between two games. Tapping a game stores it as the current
 * game, broadcasts the change on the default EventBus, opens that game's screen with the anchor id
 * this activity was started with, and then closes itself. Tapping the outer layout only dismisses
 * the picker.
 */
package com.valrelin.xxlive.game.activity

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.blankj.utilcode.util.BarUtils
import com.github.siyamed.shapeimageview.mask.PorterShapeImageView
import com.valrelin.xxlive.R
import com.valrelin.xxlive.base.BaseActivity
import com.valrelin.xxlive.eventbus.GameChangeEventBus
import com.valrelin.xxlive.tools.GameConstants

import de.greenrobot.event.EventBus

class GameChangeActivity : BaseActivity(), View.OnClickListener {

    private var platformAnchorId = ""

    override fun setLayoutId(): Int = R.layout.activity_game_change

    override fun initView() {
        // If the extra is missing, calling toString() on the null String? gives the literal text
        // "null", and that text is what gets passed on to the next game screen.
        platformAnchorId = intent?.getStringExtra("platformAnchorId").toString()
        // -1 is MATCH_PARENT for both width and height, so the window fills the screen.
        window.setLayout(-1, -1)
        // Bottom padding equal to the navigation bar height keeps the picker's content from
        // sitting under the system navigation bar.
        window.decorView.setPadding(0, 0, 0, BarUtils.getNavBarHeight())
        findViewById<PorterShapeImageView>(R.id.fastIV).setOnClickListener(this)
        findViewById<PorterShapeImageView>(R.id.niuniuIV).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.allViewRL).setOnClickListener(this)
        // onClick has no branch for this panel. Making it clickable means taps inside the panel
        // are consumed and do not fall through to allViewRL, which would close the picker.
        findViewById<LinearLayout>(R.id.showViewLL).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.allViewRL -> finish()
            R.id.fastIV -> {
                // The global current-game id is set before the event is posted, so subscribers
                // that read CURRENT_GAME_ID see the new game.
                GameConstants.CURRENT_GAME_ID = GameConstants.GAME_FAST_ID
                EventBus.getDefault().post(GameChangeEventBus(GameConstants.GAME_FAST_ID))
                val intent = Intent(this, GameFast3DetailActivity::class.java)
                intent.putExtra("platformAnchorId",platformAnchorId)
                startActivity(intent)
                finish()
            }
            R.id.niuniuIV -> {
                GameConstants.CURRENT_GAME_ID = GameConstants.GAME_NIUNIU_ID
                EventBus.getDefault().post(GameChangeEventBus(GameConstants.GAME_NIUNIU_ID))
                startActivity(
                    Intent(this, GameNiuNiuIndexActivity::class.java)
                        .putExtra("platformAnchorId", platformAnchorId)
                )
                finish()
            }
        }
    }
}
