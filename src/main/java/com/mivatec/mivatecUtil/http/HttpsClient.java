/*
 * Adjusts an HTTPS connection's socket factory and hostname verifier from two static switches
 * shared by all HttpClient instances. HttpClient.open calls apply for every connection, so a
 * change takes effect on the next connection. When both switches are off, or only the TLS switch
 * is on outside API 16..20, the connection keeps the platform defaults. Otherwise a new SSLContext
 * is built for that connection, optionally with a trust manager that accepts any chain. Its
 * factory is optionally wrapped to enable every supported protocol.
 */
package com.mivatec.mivatecUtil.http;

import android.os.Build;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.Socket;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * HttpClient 的 HTTPS 设置：是否信任所有证书（默认否，按系统校验），
 * 以及在 Android 4.x（API 16-20）上打开 TLS 1.1/1.2。
 */
public class HttpsClient {
    /**
     * Both switches default to false.
     */
    private static boolean trustAll;
    private static boolean suiteTSLAndroid4;

    public static void setTrustAll(boolean trustAll) {
        HttpsClient.trustAll = trustAll;
    }

    public static void setSuiteTSLAndroid4(boolean suiteTSLAndroid4) {
        HttpsClient.suiteTSLAndroid4 = suiteTSLAndroid4;
    }

    /**
     * 按当前设置配置一个 HTTPS 连接，普通 HTTP 连接不变。
     */
    static void apply(HttpURLConnection connection) throws IOException {
        if (!(connection instanceof HttpsURLConnection)) {
            return;
        }
        HttpsURLConnection https = (HttpsURLConnection) connection;
        // With the switch on, API 19 gives true and API 21 gives false, so newer devices keep
        // their default protocols.
        boolean tlsFix = suiteTSLAndroid4 && Build.VERSION.SDK_INT >= 16 && Build.VERSION.SDK_INT < 21;
        if (!trustAll && !tlsFix) {
            return;
        }
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            // A null trust manager array makes SSLContext use the platform's default trust
            // managers, so with only the TLS switch on, certificates are still checked as usual.
            context.init(null, trustAll ? new TrustManager[]{new TrustAllManager()} : null, new SecureRandom());
            SSLSocketFactory factory = context.getSocketFactory();
            // The wrapper is added only in the TLS case; with trustAll alone the plain factory is
            // used.
            https.setSSLSocketFactory(tlsFix ? new AllProtocolsFactory(factory) : factory);
            if (trustAll) {
                // With trustAll set, the certificate's host name is also never compared with the
                // requested host.
                https.setHostnameVerifier((hostname, session) -> true);
            }
        } catch (Exception e) {
            // Wrapped as an IOException so that HttpClient's catch turns it into a Responce with
            // code -1.
            throw new IOException(e);
        }
    }

    /**
     * The empty check methods accept any certificate chain; getAcceptedIssuers returns an empty
     * array rather than null.
     */
    private static class TrustAllManager implements X509TrustManager {
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }

    /**
     * 打开套接字支持的全部协议（Android 4.x 默认只开 TLS 1.0）。
     */
    private static class AllProtocolsFactory extends SSLSocketFactory {
        private final SSLSocketFactory base;

        AllProtocolsFactory(SSLSocketFactory base) {
            this.base = base;
        }

        /**
         * Enables every protocol the socket supports, e.g. adding TLSv1.1 and TLSv1.2 where only
         * TLSv1 was on. Non-SSL sockets pass through unchanged.
         */
        private Socket enable(Socket socket) {
            if (socket instanceof SSLSocket) {
                ((SSLSocket) socket).setEnabledProtocols(((SSLSocket) socket).getSupportedProtocols());
            }
            return socket;
        }

        /**
         * Cipher suite lists are delegated unchanged; only the enabled protocols differ from the
         * base factory.
         */
        @Override
        public String[] getDefaultCipherSuites() {
            return base.getDefaultCipherSuites();
        }

        @Override
        public String[] getSupportedCipherSuites() {
            return base.getSupportedCipherSuites();
        }

        /**
         * Each createSocket overload delegates to the base factory and then passes the socket
         * through enable, so no path skips the protocol change.
         */
        @Override
        public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
            return enable(base.createSocket(s, host, port, autoClose));
        }

        @Override
        public Socket createSocket(String host, int port) throws IOException {
            return enable(base.createSocket(host, port));
        }

        @Override
        public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
            return enable(base.createSocket(host, port, localHost, localPort));
        }

        @Override
        public Socket createSocket(InetAddress host, int port) throws IOException {
            return enable(base.createSocket(host, port));
        }

        @Override
        public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
            return enable(base.createSocket(address, port, localAddress, localPort));
        }
    }
}
