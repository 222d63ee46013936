/*
 * A marker interface that adds nothing to MvpView, so only its inherited callbacks apply.
 */
package com.valrelin.xxlive.index.view

import com.valrelin.xxlive.appcontent.MvpView

interface LiveSexDetailView:MvpView
