/*
 * Reports one statistics event for this device to the incident endpoint through
 * OPAppRetrofitUtils, using the secretKey read from SharedPrefUtil, the device id and an emulator
 * flag. For onlyOnce codes a per-code flag "OP_INCIDENT_" + incident is written to the same
 * preferences, but only after the server answers.
 */
package com.valrelin.xxlive.op;

import android.text.TextUtils;

import com.blankj.utilcode.util.DeviceUtils;
import com.valrelin.xxlive.appcontent.Logger;
import com.valrelin.xxlive.appcontent.NetException;
import com.valrelin.xxlive.base.BaseObserver;
import com.valrelin.xxlive.op.bean.OPIncidentBean;
import com.valrelin.xxlive.tools.Constants;
import com.valrelin.xxlive.utils.SharedPrefUtil;

/**
 * 打点事件上报 (statistics/incident) for this device. It needs the secretKey that the install
 * registration stored; without one nothing is sent. A code sent with onlyOnce is reported once
 * per device, the others on every call.
 */
public class OPManager {
    private static final OPManager INSTANCE = new OPManager();

    public static OPManager getInstance() {
        return INSTANCE;
    }

    private OPManager() {
    }

    public void uploadOPIncident(String incident, boolean onlyOnce) {
        SharedPrefUtil prefs = SharedPrefUtil.Companion.with(OPHttpClientEngine.context);
        String secretKey = prefs.getStringEntity(Constants.Companion.getSECRET_KEY());
        String sentKey = "OP_INCIDENT_" + incident;
        // Nothing is sent without a secretKey. A onlyOnce code whose flag is already set is
        // skipped, so "login" with onlyOnce goes out until one upload of it succeeds.
        if (TextUtils.isEmpty(secretKey) || (onlyOnce && prefs.getBooleanEntity(sentKey))) {
            return;
        }
        OPIncidentBean bean = new OPIncidentBean(secretKey, "YOUR_APP_KEY", DeviceUtils.getUniqueDeviceId(),
                false, DeviceUtils.isEmulator() ? "1" : "0", incident);
        OPAppRetrofitUtils.onOPIncident(bean).subscribe(new BaseObserver<String>() {
            @Override
            public void onNext(String s) {
                // The flag is set only on success, so a failed once-only event is tried again on
                // the next call.
                if (onlyOnce) {
                    prefs.saveEntity(sentKey, true);
                }
            }

            @Override
            protected void onError(NetException netException) {
                // Failures are only logged; no retry is scheduled here.
                Logger.log("OP incident " + incident + " failed: " + netException.getMsg());
            }
        });
    }
}
