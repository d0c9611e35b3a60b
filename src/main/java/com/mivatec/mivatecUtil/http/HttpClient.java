/*
 * Performs blocking HTTP calls on HttpURLConnection and turns every outcome into a Responce. get,
 * post and download each open a connection through open, which applies the HTTPS settings,
 * timeouts and headers, and then hand it to read. Any exception becomes a Responce with code -1,
 * and a finally block always disconnects. post picks JSON, urlencoded or multipart from the
 * RequestParams flags. asyncDownload runs download on a shared thread pool and posts the result to
 * the main thread.
 */
package com.mivatec.mivatecUtil.http;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 基于 HttpURLConnection 的同步请求（get/post/download）和异步下载。
 * 网络异常时返回 code 为 -1、带异常的 Responce，不抛出。
 */
public class HttpClient {
    /**
     * Request bodies, query encoding and response text all use UTF-8, whatever charset the server
     * declares.
     */
    private static final String CHARSET = "UTF-8";
    /**
     * One cached pool shared by every HttpClient; it creates threads on demand and reuses idle
     * ones.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    /**
     * Defaults are 15000 ms to connect and 30000 ms to read. The setters affect only connections
     * opened afterwards, because open reads these fields each time.
     */
    private int timeOut = 15 * 1000;
    private int readTimeOut = 30 * 1000;

    /**
     * 连接超时（毫秒）
     */
    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }

    /**
     * 读取超时（毫秒）
     */
    public void setReadTimeOut(int readTimeOut) {
        this.readTimeOut = readTimeOut;
    }

    /**
     * GET：参数拼在地址后。
     */
    public Responce get(String url, RequestParams params) {
        HttpURLConnection connection = null;
        try {
            // Params go into the query string, and a null or empty map leaves the URL untouched.
            // Headers still come from params.
            connection = open(withQuery(url, params), "GET", params);
            return read(connection, null);
        } catch (Exception e) {
            return new Responce(-1, null, e);
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    /**
     * POST：JSON、urlencoded 表单或 multipart（见 RequestParams）。
     */
    public Responce post(String url, RequestParams params) {
        // A null params object becomes an empty one, which lands in the multipart branch: there is
        // no JSON and no files, but useDefaultConverterInPost is false, so the body is only the
        // closing boundary.
        if (params == null) params = new RequestParams();
        HttpURLConnection connection = null;
        try {
            connection = open(url, "POST", params);
            connection.setDoOutput(true);
            byte[] body;
            String contentType;
            String boundary = null;
            // Precedence: a JSON body wins even if files or params were added. Urlencoded needs
            // both no files and the flag set. Everything else is multipart.
            if (params.isAsJson()) {
                body = params.getJson().getBytes(CHARSET);
                contentType = "application/json;charset=UTF-8";
            } else if (params.getFiles().isEmpty() && params.isUseDefaultConverterInPost()) {
                body = encode(params.getParams()).getBytes(CHARSET);
                contentType = "application/x-www-form-urlencoded;charset=UTF-8";
            } else {
                body = null;
                // Random boundary: the prefix followed by 32 hex digits from a UUID with its
                // dashes removed.
                boundary = "----mivatec" + UUID.randomUUID().toString().replace("-", "");
                contentType = "multipart/form-data; boundary=" + boundary;
            }
            // A caller's own Content-Type header is kept for JSON and urlencoded bodies. Multipart
            // always overwrites it, because the header must carry the same boundary as the body.
            if (!params.getHeaders().containsKey("Content-Type") || boundary != null) {
                connection.setRequestProperty("Content-Type", contentType);
            }
            // getOutputStream starts the request, so every request property must already be set at
            // this point.
            OutputStream out = connection.getOutputStream();
            try {
                if (body != null) {
                    out.write(body);
                } else {
                    writeMultipart(out, params, boundary);
                }
                out.flush();
            } finally {
                // Closing in finally ends the body even if writing a multipart file fails.
                out.close();
            }
            return read(connection, null);
        } catch (Exception e) {
            return new Responce(-1, null, e);
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    /**
     * GET 下载到 savePath；override 为 false 且文件已存在时不再下载，直接返回 200。
     * 成功时 body 为保存路径。
     */
    public Responce download(String url, RequestParams params, String savePath, boolean override) {
        File file = new File(savePath);
        // The existence check skips the network entirely and reports 200 with savePath as the
        // body, without looking at the existing file's content.
        if (!override && file.exists()) {
            return new Responce(200, savePath, null);
        }
        HttpURLConnection connection = null;
        try {
            // Download is a GET with params in the query string; read receives the target file so
            // that a 2xx body goes to disk.
            connection = open(withQuery(url, params), "GET", params);
            return read(connection, file);
        } catch (Exception e) {
            return new Responce(-1, null, e);
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    /**
     * 后台下载，完成后在主线程回调。
     */
    public void asyncDownload(final String url, final RequestParams params, final String savePath,
                              final boolean override, final DefaultAsyncClient client) {
        // The Handler is bound to the main looper, so callBack runs on the main thread whichever
        // thread called this.
        final Handler handler = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            final Responce responce = download(url, params, savePath, override);
            // With a null client the file is still downloaded; only the callback is skipped.
            if (client != null) {
                handler.post(() -> client.callBack(responce));
            }
        });
    }

    private HttpURLConnection open(String url, String method, RequestParams params) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // HTTPS settings are applied first; for a plain http connection apply returns without
        // changes.
        HttpsClient.apply(connection);
        connection.setRequestMethod(method);
        connection.setConnectTimeout(timeOut);
        connection.setReadTimeout(readTimeOut);
        connection.setUseCaches(false);
        if (params != null) {
            // Headers are set last, so for POST only post's own Content-Type call can override a
            // caller header afterwards.
            for (Map.Entry<String, String> header : params.getHeaders().entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
        }
        return connection;
    }

    /**
     * 读取响应：2xx 读正文（或写入文件），其他读错误流。
     */
    private Responce read(HttpURLConnection connection, File saveTo) throws IOException {
        // getResponseCode sends the request if needed and waits for the status line; only 200..299
        // counts as success.
        int code = connection.getResponseCode();
        boolean ok = code >= 200 && code < 300;
        // The error stream may be null, e.g. for an error response with no body; the text branch
        // below checks for that.
        InputStream in = ok ? connection.getInputStream() : connection.getErrorStream();
        // A file is written only on 2xx. A failed download falls through and returns the error
        // body as text, and any existing file is left untouched.
        if (ok && saveTo != null) {
            File parent = saveTo.getParentFile();
            // The result of mkdirs is not checked; if the directory is still missing, the
            // FileOutputStream constructor throws and the caller turns that into code -1.
            if (parent != null && !parent.exists()) parent.mkdirs();
            OutputStream out = new FileOutputStream(saveTo);
            // saved becomes true only after a full copy and close, so an interrupted copy deletes
            // the partial file in finally. The second close on the stream has no further effect.
            boolean saved = false;
            try {
                copy(in, out);
                out.close();
                saved = true;
            } finally {
                if (!saved) saveTo.delete();
                out.close();
                in.close();
            }
            // For downloads the body is the absolute path of the saved file, not its content.
            return new Responce(code, saveTo.getAbsolutePath(), null);
        }
        String body = null;
        if (in != null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                copy(in, out);
            } finally {
                in.close();
            }
            // The whole body is buffered in memory and decoded as UTF-8.
            body = out.toString(CHARSET);
        }
        // body stays null when there was no stream to read.
        return new Responce(code, body, null);
    }

    private void writeMultipart(OutputStream out, RequestParams params, String boundary) throws IOException {
        for (Map.Entry<String, Object> entry : params.getParams().entrySet()) {
            // Null values are skipped, the same as in encode. Other values become text through
            // string concatenation.
            if (entry.getValue() == null) continue;
            // Text part layout: the --boundary line, a Content-Disposition line naming the field,
            // a blank line, the value, then CRLF.
            out.write(("--" + boundary + "\r\n"
                    + "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"\r\n\r\n"
                    + entry.getValue() + "\r\n").getBytes(CHARSET));
        }
        for (FileBody file : params.getFiles()) {
            // Every file part is declared as application/octet-stream, whatever the file's real
            // type.
            out.write(("--" + boundary + "\r\n"
                    + "Content-Disposition: form-data; name=\"" + file.getKey() + "\"; filename=\"" + file.getName() + "\"\r\n"
                    + "Content-Type: application/octet-stream\r\n\r\n").getBytes(CHARSET));
            InputStream in = new FileInputStream(file.getFile());
            try {
                copy(in, out);
            } finally {
                in.close();
            }
            // CRLF ends the file content before the next boundary line.
            out.write("\r\n".getBytes(CHARSET));
        }
        // The closing delimiter is the boundary followed by --; it is written even when there are
        // no parts.
        out.write(("--" + boundary + "--\r\n").getBytes(CHARSET));
    }

    private static String withQuery(String url, RequestParams params) throws UnsupportedEncodingException {
        if (params == null || params.getParams().isEmpty()) return url;
        String query = encode(params.getParams());
        // When every value is null the query is empty, so no dangling ? is added.
        if (query.isEmpty()) return url;
        return url + (url.contains("?") ? "&" : "?") + query;
    }

    /**
     * key=value&...，值为 null 的参数不提交。
     */
    private static String encode(Map<String, Object> params) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (entry.getValue() == null) continue;
            // & goes before every pair except the first one written, so skipped nulls never leave
            // a double &.
            if (sb.length() > 0) sb.append('&');
            // URLEncoder turns spaces into + and other reserved characters into %XX, using UTF-8
            // bytes.
            sb.append(URLEncoder.encode(entry.getKey(), CHARSET)).append('=')
                    .append(URLEncoder.encode(String.valueOf(entry.getValue()), CHARSET));
        }
        return sb.toString();
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        // 8 KB buffer; read returns -1 only at end of stream, and each chunk is written with the
        // count actually read.
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }
}
