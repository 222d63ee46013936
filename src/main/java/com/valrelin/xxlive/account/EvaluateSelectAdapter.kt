package com.valrelin.xxlive.account

/**
 * Evaluation options of VideoRoomLiveEvaluateDialog, three to a grid row. Nothing fills it yet, so the list stays empty.
 */
class EvaluateSelectAdapter : FriendListAdapter()
