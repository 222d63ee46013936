package com.valrelin.xxlive.account

/**
 * Rows of the message list, one text row each. Nothing fills it yet, so the list stays empty.
 */
class MessageListAdapter : FriendListAdapter()
