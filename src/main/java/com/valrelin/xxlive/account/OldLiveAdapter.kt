package com.valrelin.xxlive.account

/**
 * Rows of the past lives, one text row each. Nothing fills it yet, so the list stays empty.
 */
class OldLiveAdapter : FriendListAdapter()
