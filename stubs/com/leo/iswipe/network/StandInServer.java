package com.leo.iswipe.network;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for the promotions, advert-config and update servers, which can't be had. A tiny HTTP server
 * on 127.0.0.1 serving the files beside this one: GET /promotions (promotions.json, where
 * "http://HOST" becomes this server's address), GET /advert_config (advert_config.json),
 * GET /update (update.json, the latest version: versionCode, versionName, url) and GET /icon/NAME
 * (the file NAME; 404 when missing). Point the app at it with the "server_address" preference
 * (host:port; default 127.0.0.1:8765).
 * Run: java StandInServer [port] [data folder].
 */
public final class StandInServer implements Runnable {

    private final ServerSocket socket;

    private final File dir;

    public StandInServer(int port, File dir) throws IOException {
        this.socket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        this.dir = dir;
        Thread t = new Thread(this, "stand-in-server");
        t.setDaemon(true);
        t.start();
    }

    public String getAddress() {
        return "127.0.0.1:" + socket.getLocalPort();
    }

    public void close() throws IOException {
        socket.close();
    }

    @Override
    public void run() {
        while (!socket.isClosed()) {
            try (Socket s = socket.accept()) {
                handle(s);
            } catch (IOException e) {
                // closed, or the client went away
            }
        }
    }

    private void handle(Socket s) throws IOException {
        InputStream in = s.getInputStream();
        StringBuilder line = new StringBuilder();
        int c;
        while ((c = in.read()) != -1 && c != '\n') {
            line.append((char) c);
        }
        String[] parts = line.toString().trim().split(" ");
        String path = parts.length > 1 ? parts[1] : "/";
        byte[] body = null;
        String type = "application/json";
        if (path.equals("/promotions")) {
            body = read("promotions.json");
            if (body != null) {
                body = new String(body, StandardCharsets.UTF_8).replace("http://HOST", "http://" + getAddress())
                        .getBytes(StandardCharsets.UTF_8);
            }
        } else if (path.equals("/advert_config")) {
            body = read("advert_config.json");
        } else if (path.equals("/update")) {
            body = read("update.json");
        } else if (path.startsWith("/icon/") && path.indexOf("..") < 0) {
            body = read(path.substring(6));
            type = "image/png";
        }
        OutputStream out = s.getOutputStream();
        String head = body == null ? "HTTP/1.0 404 Not Found\r\nContent-Length: 0\r\n"
                : "HTTP/1.0 200 OK\r\nContent-Type: " + type + "\r\nContent-Length: " + body.length + "\r\n";
        out.write((head + "Connection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        if (body != null) {
            out.write(body);
        }
        out.flush();
    }

    private byte[] read(String name) throws IOException {
        File f = new File(dir, name);
        return f.isFile() ? Files.readAllBytes(f.toPath()) : null;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        File dir = new File(args.length > 1 ? args[1] : "stubs/com/leo/iswipe/network");
        StandInServer server = new StandInServer(port, dir);
        System.out.println("stand-in server on " + server.getAddress());
        Thread.currentThread().join();
    }
}
