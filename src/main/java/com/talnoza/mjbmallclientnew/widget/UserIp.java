/*
 * Walks every network interface in enumeration order and returns the first address that is IPv4
 * and not loopback.
 */
package com.talnoza.mjbmallclientnew.widget;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

public class UserIp {
    /**
     * 获取本机第一个非回环的IPv4地址，失败时返回空字符串
     */
    public static String getPsdnIp() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
                 en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
                     enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
        }
        // This is also reached when every address is loopback or IPv6, and any exception during
        // the walk is swallowed so that the empty string is returned the same way.
        return "";
    }
}
