package com.valrelin.xxlive.eventbus;

/**
 * 获取权限码，受限
 */
public class GetPrivateLimit401Event {}
