/*
 * Tuning parameters with defaults: encryptMethod starts as "aes-256-cfb", keyInterval as -1 and
 * chckeconnet as 0, while the other fields keep Java's defaults. The getters return the fields
 * unchanged except getTimeOut, which turns a stored 0 into 3000.
 */
package net.quamevel.bean;

public class ParamBean {
    public String encryptMethod = "aes-256-cfb";
    public int keyInterval = -1;
    public String logRemote;
    public String listenRandom;
    public int maxConn;
    public String lbMethod;
    public int timeOut;
    public int chckeconnet=0;


    public int getChckeconnet() {
        return chckeconnet;
    }

    public void setChckeconnet(int chckeconnet) {
        this.chckeconnet = chckeconnet;
    }

    public String getEncryptMethod() {
        return encryptMethod;
    }

    public void setEncryptMethod(String encryptMethod) {
        this.encryptMethod = encryptMethod;
    }

    public int getKeyInterval() {
        return keyInterval;
    }

    public void setKeyInterval(int keyInterval) {
        this.keyInterval = keyInterval;
    }

    public String getLogRemote() {
        return logRemote;
    }

    public void setLogRemote(String logRemote) {
        this.logRemote = logRemote;
    }

    public String getListenRandom() {
        return listenRandom;
    }

    public void setListenRandom(String listenRandom) {
        this.listenRandom = listenRandom;
    }

    public int getMaxConn() {
        return maxConn;
    }

    public void setMaxConn(int maxConn) {
        this.maxConn = maxConn;
    }

    public String getLbMethod() {
        return lbMethod;
    }

    public void setLbMethod(String lbMethod) {
        this.lbMethod = lbMethod;
    }

    public int getTimeOut() {
        // The default field value 0 reads as 3000, while the field itself stays 0; for example,
        // setTimeOut(500) reads back 500, and a negative value passes through unchanged.
        return timeOut==0?3000:timeOut;
    }

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }
}
