package com.valrelin.xxlive.account

/**
 * Rows of the promotion log, one text row each. Nothing fills it yet, so the list stays empty.
 */
class ExtensionLogAdapter : FriendListAdapter()
