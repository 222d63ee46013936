package com.valrelin.xxlive.appcontent;

import rx.functions.Func1;

/**
 * 用于转换服务器请求结果
 */
public final class BannedUserSendMsgFunc implements Func1 {
    /**
     * Stateless shared instance. call returns the raw Object unchanged, as bannedUserSendMsg's own
     * identity map does.
     */
    public static final BannedUserSendMsgFunc INSTANCE = new BannedUserSendMsgFunc();

    private BannedUserSendMsgFunc(){}
    @Override
    public final Object call(Object data) {
        return data;
    }

}
