/*
 * Turns a key string into a KeyBean that is kept as shared singleton state, together with a JSON
 * description of the device built from Build fields. loadKey chooses between the key it is passed
 * and a cached key, decoding each through decodeKey. It then copies the options found under
 * "androidArgs" into ConfigHolder.params. decodeKey decodes the string, splits it into key
 * material and payload, decrypts the payload, unzips it when it carries a "gzip" prefix, and
 * parses the resulting JSON with Gson. The getters lock on the instance, and isReady compares
 * readyCount, raised through incrementReady, with the number of rules.
 */
package app.gateway.core;

import app.config.ConfigHolder;
import app.util.ByteCodec;
import app.util.CacheStore;
import app.util.Cipher2;
import app.util.Logger2;

import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import net.quamevel.bean.KeyBean;

public class KeyLoader {

    /**
     * Created eagerly when the class loads, so every caller shares the same keyBean, token and
     * deviceInfo.
     */
    public static final KeyLoader instance = new KeyLoader();

    public String token;

    public KeyBean keyBean;
    public String deviceInfo;
    public String appName;
    public String androidId;
    public String bluetoothName;


    public static KeyLoader getInstance() {
        return instance;
    }

    /**
     * Marked synchronized because ++ on the volatile field is a separate read and write, and two
     * threads could otherwise lose an increment.
     */
    public synchronized void incrementReady() {
        ++readyCount;
    }

    public String getDeviceInfo() {
        synchronized (this) {
            return deviceInfo;
        }
    }

    public KeyBean getKeyBean() {
        synchronized (this) {
            return keyBean;
        }
    }

    public String getToken() {

        synchronized (this) {
            return token;
        }
    }

    public KeyLoader() {
    }

    public volatile int readyCount = 0;

    /**
     * Call this only after loadKey has set keyBean. It returns true only when the count exactly
     * equals the number of rules, so any extra increment keeps it false.
     */
    public boolean isReady() {
        synchronized (this) {
            return this.readyCount == keyBean.getRules().size();
        }
    }

    /**
     * 加载key参数
     */
    public KeyBean loadKey(String key) {
        //已经加载过则直接返回
        String paramKey;
        // Once a bean has been loaded, later calls return it and ignore their key argument, even
        // when that argument is a different key.
        if (keyBean != null) {
            return keyBean;
        }
        paramKey = key;
        if (paramKey == null) {
            Logger2.print("SDK初始化失败！未找到key");
            return null;
        }
        Cipher2 cipher2 = new Cipher2();
        Gson gson = new Gson();
        Map<String, String> mapDev = new HashMap(5);
        mapDev.put("manufacturer", android.os.Build.MANUFACTURER);
        mapDev.put("brand", Build.BRAND);
        mapDev.put("model", android.os.Build.MODEL);
        mapDev.put("os", "Android");
        try {
            // If URL-encoding throws, the exception is only logged and the "name" entry is left
            // out of the map.
            if (appName == null) {
                mapDev.put("name", "");
            } else {
                mapDev.put("name", URLEncoder.encode(appName, "utf-8"));
            }

        } catch (Exception e) {
            Logger2.print(e.getMessage());
        }
        mapDev.put("version", android.os.Build.VERSION.RELEASE);
        deviceInfo = gson.toJson(mapDev);
        // An empty string means no key is cached, and in that case only the key that was passed in
        // is decoded.
        String cacheKey = CacheStore.cacheKey();
        // The log shows only whether a cached key exists, never its value.
        Logger2.debug("cacheKey=" + ("".equals(cacheKey) ? "" : "***"));
        if ("".equals(cacheKey)) {
            //没有缓存key时解析参数key，解析出来的keyBean可能为null
            keyBean = decodeKey(paramKey, cipher2, gson);
            if (keyBean == null) {
                Logger2.print("SDK初始化失败！未找到key");
                return null;
            }
        } else {
            // Both keys are decoded so that their user ids can be compared before one is chosen.
            KeyBean cache = decodeKey(cacheKey, cipher2, gson);
            KeyBean keyBean = decodeKey(paramKey, cipher2, gson);
            if (keyBean != null) {
                Logger2.print("keyBean.getUserId()==>" + keyBean.getUserId());
            }
            if (cache != null) {
                Logger2.print("cacheBean.getUserId()==>" + cache.getUserId());
            }
            // 拿到的keyBean和cacheBean不一样，则表示账号更换了,以当前的为准.且丢弃缓存数据
            if (keyBean != null && cache != null && keyBean.getUserId() != cache.getUserId()) {
                CacheStore.prefs.edit().remove("cloud_key").apply();
                this.keyBean = keyBean;
            } else if (keyBean != null || cache != null) {
                if (cache != null) {
                    this.keyBean = cache;
                } else {
                    //没有缓存时以参数key为准
                    this.keyBean = keyBean;
                }
            } else {
                // this.keyBean stays null on this path, so a later call to loadKey tries again
                // instead of returning early.
                Logger2.print("SDK初始化失败!");
                return null;
            }
        }
        List<KeyBean.Args> args = this.keyBean.getArgs();
        Logger2.print(args.toString());
        if (args.size() > 0) {
            for (KeyBean.Args arg : args) {
                if ("androidArgs".equals(arg.getCode())) {
                    String value = arg.getValue();
                    // The break leaves the whole args loop, so a null or single-space value stops
                    // all further option parsing.
                    if (value == null || (value != null && value.equals(" "))) {
                        break;
                    }
                    // Options are separated by spaces and each one is written as name=value. For
                    // example, "timeout=30 max-conn=8" calls setTimeOut(30) and then
                    // setMaxConn(8).
                    String[] array = value.split(" ");
                    for (String item : array) {
                        Logger2.debug("args=" + item);
                        String[] strArr = item.split("=");
                        if (strArr.length == 0) {
                            continue;
                        }
                        switch (strArr[0]) {
                            case "timeout": {
                                if (strArr.length > 1) {
                                    // A value that is not a number makes parseInt throw
                                    // NumberFormatException out of loadKey, after keyBean has
                                    // already been assigned.
                                    ConfigHolder.params.setTimeOut(Integer.parseInt(strArr[1]));
                                }
                                break;
                            }
                            case "lb-method": {
                                if (strArr.length > 1) {
                                    ConfigHolder.params.setLbMethod(strArr[1]);
                                }
                                break;
                            }
                            case "encrypt-method": {
                                if (strArr.length > 1) {
                                    ConfigHolder.params.setEncryptMethod(strArr[1]);
                                }
                                break;
                            }
                            case "max-conn": {
                                if (strArr.length > 1) {
                                    ConfigHolder.params.setMaxConn(Integer.parseInt(strArr[1]));
                                }
                                break;
                            }
                            // This option is matched but has no effect.
                            case "--conn-pool-ping": {
                                int length = strArr.length;
                                break;
                            }
                            case "--conn-pool-size": {
                                if (strArr.length > 1) {
                                    Logger2.print(Integer.parseInt(strArr[1]));
                                    ConfigHolder.params.setChckeconnet(Integer.parseInt(strArr[1]));
                                }
                                break;
                            }
                            case "listen-random": {
                                // The option's own name is stored as a flag, and ProxyImpl.start
                                // compares it with "listen-random" to decide whether to pick a
                                // random port.
                                ConfigHolder.params.setListenRandom(strArr[0]);
                                break;
                            }
                            case "key-interval": {
                                if (strArr.length > 1) {
                                    ConfigHolder.params.setKeyInterval(Integer.parseInt(strArr[1]));
                                }
                                break;
                            }
                            case "log-remote": {
                                // As with listen-random, only the name is stored, which marks the
                                // option as present.
                                ConfigHolder.params.setLogRemote(strArr[0]);
                                break;
                            }

                        }
                    }
                }
            }
        }
        return this.keyBean;
    }

    /**
     * Returns null for an empty key and for any exception thrown while decoding, decrypting,
     * unzipping or parsing; the exception message is logged.
     */
    public KeyBean decodeKey(String key, Cipher2 cipher, Gson gson) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        try {
            byte[] decodedKey = ByteCodec.decode(key);
            // Bytes 0 to 31 are the key and bytes 0 to 15 the IV. The ciphertext starts at byte
            // 33, so byte 32 is not used by either.
            byte[] keyData = Arrays.copyOfRange(decodedKey, 0, 32);
            byte[] iv = Arrays.copyOfRange(decodedKey, 0, 16);
            byte[] data = cipher.decrypt(Arrays.copyOfRange(decodedKey, 33, decodedKey.length), keyData, iv);
            String out = new String(data, "utf-8");
            // The prefix is checked on the decoded text, but the body is cut from the raw bytes
            // after the four prefix bytes.
            if (out.startsWith("gzip")) {
                //去掉gzip前缀后解压
                byte[] body = Arrays.copyOfRange(data, 4, data.length);
                // A payload that is only "gzip" with nothing after it becomes an empty string,
                // which is then handed to Gson.
                if (body == null || body.length <= 0) {
                    out = new String(body, "utf-8");
                } else {
                    ByteArrayOutputStream outS = new ByteArrayOutputStream();
                    ByteArrayInputStream ins = new ByteArrayInputStream(body);
                    GZIPInputStream gzip = new GZIPInputStream(ins);
                    byte[] buffer = new byte[1024];
                    int offset = -1;
                    // read returns -1 at the end of the stream, so the loop copies every chunk of
                    // up to 1024 bytes until then.
                    while ((offset = gzip.read(buffer)) >= 0) {
                        outS.write(buffer, 0, offset);
                    }
                    out = outS.toString("utf-8");
                }
            }
            Logger2.debug("decoded key length=" + out.length());
            return gson.fromJson(out, KeyBean.class);
        } catch (Exception e) {
            Logger2.print(e.getMessage());
        }
        return null;
    }
}
