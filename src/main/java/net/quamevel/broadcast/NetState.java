/*
 * Connectivity receiver that, on each broadcast, sets netConnected when either mobile or Wi-Fi is
 * connected and writes its inverse into the shared ProxyManager's closed flag.
 */
package net.quamevel.broadcast;

import app.gateway.ProxyManager;
import app.gateway.util.Logger2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetState extends BroadcastReceiver {
    //标识当前网络状态
    public boolean netConnected = true;

    @Override
    public void onReceive(Context context, Intent intent) {
        //这个监听网络连接的变化，包括wifi和移动数据的打开和关闭。
        //获取联网状态的NetworkInfo对象
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Types 0 and 1 are Android's mobile and Wi-Fi types; either can be null on a device
        // without that network, hence the checks below.
        NetworkInfo info = connectivityManager.getNetworkInfo(0);
        NetworkInfo wifiinfo = connectivityManager.getNetworkInfo(1);
        //移动数据或wifi任一已连接即视为联网
        netConnected = (info != null && info.isConnected()) || (wifiinfo != null && wifiinfo.isConnected());

        // Both branches assign closed = !netConnected, so the flag is true while offline and false
        // once either network connects.
        if(!netConnected){
            ProxyManager.getInstance().closed=!netConnected;
        }else{
            ProxyManager.getInstance().closed=!netConnected;
        }
        Logger2.logDebug("NetState1"+"  "+(info != null && info.isConnected()) + "  "+(wifiinfo != null && wifiinfo.isConnected()));
    }
}
