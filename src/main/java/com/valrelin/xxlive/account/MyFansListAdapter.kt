package com.valrelin.xxlive.account

/**
 * The user's fans (MyFansListActivity): the same rows as the follow list.
 */
class MyFansListAdapter : LikeLiveAdapter()
