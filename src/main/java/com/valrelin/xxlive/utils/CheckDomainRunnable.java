package com.valrelin.xxlive.utils;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Checks one candidate base URL; the first that answers becomes CommonUtil.newEnableBaseUrl.
 */
public class CheckDomainRunnable implements Runnable {
    private final String baseUrl;

    public CheckDomainRunnable(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    @Override
    public void run() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.getResponseCode();
            connection.disconnect();
            synchronized (CommonUtil.class) {
                if (CommonUtil.newEnableBaseUrl == null || CommonUtil.newEnableBaseUrl.isEmpty()) {
                    CommonUtil.newEnableBaseUrl = baseUrl;
                }
            }
        } catch (Exception e) {
            // this domain does not answer: another one may
        }
    }
}
