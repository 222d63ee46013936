/*
 * Mutable holder for channelCode, inviteCoder and secretKey. Setters store values as given, null
 * included, while each getter reports a null or empty field as "", so a field that was cleared
 * reads the same as one that was never set.
 */
package com.valrelin.xxlive.op.bean;

/**
 * 首次安装Bean
 */
public class OPInstallInfoBean {

    private String channelCode;
    private String inviteCoder;
    private String secretKey;

    public OPInstallInfoBean( String channelCode, String inviteCoder, String secretKey ) {
        this.channelCode = channelCode;
        this.inviteCoder = inviteCoder;
        this.secretKey = secretKey;
    }

    public String getChannelCode() {
        return ( channelCode == null || channelCode.length() == 0 ) ? "" : channelCode;
    }

    /**
     * Passing null or "" here makes getChannelCode return "" afterwards.
     */
    public void setChannelCode( String channelCode ) {
        this.channelCode = channelCode;
    }

    public String getInviteCoder() {
        return ( inviteCoder == null || inviteCoder.length() == 0 ) ? "" : inviteCoder;
    }

    public void setInviteCoder( String inviteCoder ) {
        this.inviteCoder = inviteCoder;
    }

    public String getSecretKey() {
        return ( secretKey == null || secretKey.length() == 0 ) ? "" : secretKey;
    }

    public void setSecretKey( String secretKey ) {
        this.secretKey = secretKey;
    }
}
