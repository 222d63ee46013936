package com.valrelin.xxlive.account

/**
 * Rows of the earlier live income, one text row each. Nothing fills it yet, so the list stays empty.
 */
class LiveGetOldAdapter : FriendListAdapter()
