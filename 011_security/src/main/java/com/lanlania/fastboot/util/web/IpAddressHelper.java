/*
 * Picks the client address from the first usable proxy header in a fixed priority order, falling
 * back to the connection's remote address.
 */
package com.lanlania.fastboot.util.web;

import javax.servlet.http.HttpServletRequest;

/**
 * 客户端 IP：先看代理转发的请求头，再取连接的远端地址
 */
public class IpAddressHelper {

    /**
     * Earlier entries win: once X-Forwarded-For is usable, the later headers are never read.
     */
    private static final String[] HEADERS = {"X-Forwarded-For", "X-Real-IP", "Proxy-Client-IP", "WL-Proxy-Client-IP"};

    private IpAddressHelper() {
    }

    public static String getRemoteHost(HttpServletRequest request) {
        for (String header : HEADERS) {
            String ip = request.getHeader(header);
            if (ip != null && !ip.isEmpty() && !"unknown".equalsIgnoreCase(ip)) {
                // X-Forwarded-For 可能是 "client, proxy1, proxy2"，取第一个
                int comma = ip.indexOf(',');
                return (comma > 0 ? ip.substring(0, comma) : ip).trim();
            }
        }
        String ip = request.getRemoteAddr();
        return "0:0:0:0:0:0:0:1".equals(ip) ? "127.0.0.1" : ip;
    }
}
