/*
 * Holds shared, process-wide game state in a companion object: the user's game amount, a config
 * bean, play lists, and recent open and pay logs for the fast and niuniu games. It also holds key
 * strings and game ids. Every field is a var, so any caller can reassign it.
 */
package com.valrelin.xxlive.tools

import com.valrelin.xxlive.game.bean.GameConfigBean
import com.valrelin.xxlive.game.bean.GameNiuNiuOpenLogListBean
import com.valrelin.xxlive.game.bean.GameNiuNiuPayLogListBean
import com.valrelin.xxlive.game.bean.GameOpenLogListBean
import com.valrelin.xxlive.game.bean.GamePayLogListBean
import com.valrelin.xxlive.game.bean.GamePlayListBean
import java.util.ArrayList

class GameConstants {
    companion object {
        var userGameAmount = 0.toDouble()
        var GAME_CONFIG_DATA = "GAME_CONFIG_DATA"
        var GAME_WIN_VOICE = "GAME_WIN_VOICE"
        var gameConfigBean = GameConfigBean()
        var fastGameList= ArrayList<GamePlayListBean>()
        var niuniuGameList= ArrayList<GamePlayListBean>()
        var latelyOpenLogList= ArrayList<GameOpenLogListBean>()
        var latelyPayLogList= ArrayList<GamePayLogListBean>()
        var latelyNiuNiuOpenLogList= ArrayList<GameNiuNiuOpenLogListBean>()
        var latelyNiuNiuPayLogList= ArrayList<GameNiuNiuPayLogListBean>()
        /**
         * This starts with the same value as GAME_FAST_ID. Game ids are held as strings.
         */
        var CURRENT_GAME_ID:String = "100"
        var GAME_FAST_ID:String = "100"
        var GAME_NIUNIU_ID:String = "200"

    }

}
