package com.valrelin.xxlive.eventbus;

/**
 * 跳转首页刷新充值列表
 */
public class RefreshRechargeEventBus {}
