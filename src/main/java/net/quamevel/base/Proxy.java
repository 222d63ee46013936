/*
 * Operations that an implementation supplies behind the CloudShield facade: debug, address and
 * port lookups, start and stop.
 */
package net.quamevel.base;

import java.util.Map;

public interface Proxy {

    void debug(boolean debug);

    String localAddr(String subnet, int port);

    Map<Integer, String> localPorts();

    void start(String key, CloudShieldListener listener);

    void stop();
}
