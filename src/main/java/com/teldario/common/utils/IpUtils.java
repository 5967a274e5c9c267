/*
 * Scans the device's network interfaces for a local IPv4 address to report.
 */
package com.teldario.common.utils;

import android.content.Context;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * 本机 IPv4 地址（第一个非回环地址），取不到时为 "0.0.0.0"
 */
public class IpUtils {

    public static String getIpAddress(Context context) {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            // The null check covers an absent enumeration. Interfaces are visited in the order the
            // platform returns them, so the first match wins.
            while (interfaces != null && interfaces.hasMoreElements()) {
                Enumeration<InetAddress> addresses = interfaces.nextElement().getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress address = addresses.nextElement();
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        // Reached both when nothing matched and after a SocketException, so callers cannot tell
        // the two cases apart.
        return "0.0.0.0";
    }
}
