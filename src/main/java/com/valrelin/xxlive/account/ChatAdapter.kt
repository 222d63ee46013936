package com.valrelin.xxlive.account

/**
 * Chat lines of ChatActivity, one text row each. Nothing fills it yet, so the list stays empty.
 */
class ChatAdapter : FriendListAdapter()
