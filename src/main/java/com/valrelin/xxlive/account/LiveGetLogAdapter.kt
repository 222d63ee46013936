package com.valrelin.xxlive.account

/**
 * Rows of the live income log, one text row each. Nothing fills it yet, so the list stays empty.
 */
class LiveGetLogAdapter : FriendListAdapter()
