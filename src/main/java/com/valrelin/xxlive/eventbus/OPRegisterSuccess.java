package com.valrelin.xxlive.eventbus;

/**
 * 机构注册成功回调
 */
public class OPRegisterSuccess {
}
