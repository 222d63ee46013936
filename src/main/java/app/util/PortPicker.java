/*
 * Asks the OS for a free loopback port by binding port 0 and releasing it at once. If that fails,
 * it falls back to a random port from 20000 to 59999.
 */
package app.util;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

/**
 * 随机本地端口（listen-random，或规则端口被占用时）
 */
public class PortPicker {
    /** 系统分配的一个空闲本地端口 */
    public static int randomPort() {
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            return socket.getLocalPort();
        } catch (IOException e) {
            return 20000 + (int) (Math.random() * 40000);
        }
    }
}
