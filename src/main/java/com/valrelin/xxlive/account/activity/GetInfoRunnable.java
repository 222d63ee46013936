/*
 * Runnable that holds a MyWebViewActivity$2 instance and a string, and when run passes the string
 * to that instance's _lambda$getInfoAction$0$MyWebViewActivity$2 method.
 */
package com.valrelin.xxlive.account.activity;

public final class GetInfoRunnable implements Runnable {
    private final MyWebViewActivity$2 owner;
    private final String info;

    public GetInfoRunnable(MyWebViewActivity$2 owner, String info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public final void run() {
        this.owner._lambda$getInfoAction$0$MyWebViewActivity$2(this.info);
    }
}
