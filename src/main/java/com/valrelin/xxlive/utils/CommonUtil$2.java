/*
 * Listener for CloudShield start results that stores a port under the preferences key "port": the
 * reported port on success, or 0 on error, and logs each outcome.
 */
package com.valrelin.xxlive.utils;

import android.util.Log;

import com.blankj.utilcode.util.SPUtils;

import net.quamevel.base.CloudShieldListener;

final class CommonUtil$2 implements CloudShieldListener {
                @Override
                public void onError(int code, int port, String errorMsg) {
                    Log.e("app::","code===>"+code + "port===>"+ port+"errorMsg===>"+errorMsg);
                    // Zero is stored here, not the port argument passed in.
                    SPUtils.getInstance().put("port",0);

                }

                @Override
                public void onSuccess(int port) {
                    Log.e("app","onSuccess port" + "=" + port);
                    SPUtils.getInstance().put("port",port);
                }
            }
