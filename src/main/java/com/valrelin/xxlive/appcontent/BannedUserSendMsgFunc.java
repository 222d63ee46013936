package com.valrelin.xxlive.appcontent;

import rx.functions.Func1;

/**
 * 用于转换服务器请求结果
 */
public final class BannedUserSendMsgFunc implements Func1 {
    /**
     * Stateless shared instance. The raw Object goes to _lambda$bannedUserSendMsg$1 uncast.
     */
    public static final BannedUserSendMsgFunc INSTANCE = new BannedUserSendMsgFunc();

    private BannedUserSendMsgFunc(){}
    @Override
    public final Object call(Object data) {
        return AppRetrofitUtils._lambda$bannedUserSendMsg$1(data);
    }

}
