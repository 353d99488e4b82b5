package com.lanlania;

import com.github.kevinsawicki.http.HttpRequest;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Test fake of WeChat's and WeCom's API hosts on loopback. Every request that the http-request library
 * makes (the WeChat SDK, the WeCom service) is sent here instead, by path and query; the answers are
 * built from what the request carries. GET /echo-auth answers the request's Authorization header.
 */
final class FakeWechatServer {

    private final HttpServer server;

    FakeWechatServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        HttpRequest.setConnectionFactory(new HttpRequest.ConnectionFactory() {
            @Override
            public HttpURLConnection create(URL url) throws IOException {
                return (HttpURLConnection) new URL("http", "127.0.0.1", port(), url.getFile()).openConnection();
            }

            @Override
            public HttpURLConnection create(URL url, Proxy proxy) throws IOException {
                return create(url);
            }
        });
    }

    int port() {
        return server.getAddress().getPort();
    }

    void stop() {
        HttpRequest.setConnectionFactory(HttpRequest.ConnectionFactory.DEFAULT);
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
        String path = exchange.getRequestURI().getPath();
        switch (path) {
            case "/sns/oauth2/access_token":
                json(exchange, "{\"access_token\":\"at-" + q.get("code") + "\",\"expires_in\":7200,\"refresh_token\":\"rt-"
                        + q.get("code") + "\",\"openid\":\"o-" + q.get("code") + "\",\"scope\":\"snsapi_userinfo\"}");
                break;
            case "/sns/userinfo":
                json(exchange, "{\"openid\":\"" + q.get("openid") + "\",\"nickname\":\"nick-" + q.get("openid")
                        + "\",\"sex\":1,\"province\":\"Guangdong\",\"city\":\"Shenzhen\",\"country\":\"CN\",\"headimgurl\":\"http://img/"
                        + q.get("openid") + "\",\"privilege\":[],\"unionid\":\"u-" + q.get("openid") + "\"}");
                break;
            case "/cgi-bin/token":
                json(exchange, "{\"access_token\":\"token-" + q.get("appid") + "\",\"expires_in\":7200}");
                break;
            case "/cgi-bin/ticket/getticket":
                json(exchange, "{\"errcode\":0,\"errmsg\":\"ok\",\"ticket\":\"ticket-" + q.get("access_token") + "\",\"expires_in\":7200}");
                break;
            case "/cgi-bin/gettoken":
                json(exchange, "{\"errcode\":0,\"errmsg\":\"ok\",\"access_token\":\"qy-" + q.get("corpid") + "\",\"expires_in\":7200}");
                break;
            case "/cgi-bin/media/get":
                byte[] media = ("media:" + q.get("media_id") + ":" + q.get("access_token")).getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().add("Content-Type", "image/jpeg");
                exchange.getResponseHeaders().add("Content-Disposition", "attachment; filename=\"" + q.get("media_id") + ".jpg\"");
                send(exchange, media);
                break;
            case "/echo-auth":
                String auth = exchange.getRequestHeaders().getFirst("Authorization");
                json(exchange, auth == null ? "" : auth);
                break;
            default:
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
        }
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return map;
    }

    private static void json(HttpExchange exchange, String body) throws IOException {
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        send(exchange, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, byte[] body) throws IOException {
        exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
