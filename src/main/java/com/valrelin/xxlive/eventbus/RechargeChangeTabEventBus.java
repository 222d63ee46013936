package com.valrelin.xxlive.eventbus;

/**
 * 游戏券跳转到TAB后跳转充值页面
 */
public class RechargeChangeTabEventBus {}
