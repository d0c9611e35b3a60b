/*
 * Exercises the app's ApiService, obtained through ApiServiceUtil, end to end against a real JDK
 * HttpServer that is started on a free loopback port before each test and stopped after it. The
 * server's single handler records the latest request into the shared seen map, sleeps for delay,
 * then replies with a fixed JSON body under status. A test therefore sets status or delay first,
 * makes one call through appApi and await, and reads seen afterwards. await pumps Robolectric's
 * paused main looper until the Observer receives its callback, and that pumping is what lets the
 * callback run.
 */
package com.mivatec.lororboot.httpApi;

import android.content.Context;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alvavia.cosmeticapp.bean.BeanCommitAnswer;
import com.alvavia.cosmeticapp.net.ApiService;
import com.alvavia.cosmeticapp.net.ApiServiceUtil;
import com.alvavia.cosmeticapp.utils.SharedPreferenceUtil;
import com.mivatec.mivatecUtil.http.HttpClient;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 应用的 ApiService（经 ApiServiceUtil）对本机 HttpServer 的请求：路径、表单、token 请求头、成功、
 * 被过滤的状态码、超时、JSON 请求体与文件上传。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ApiClientTest {

    private HttpServer server;
    /** 服务器收到的最后一个请求：method、path、query、Content-Type、Admin-Token、body */
    private final Map<String, String> seen = Collections.synchronizedMap(new HashMap<>());
    /**
     * Status the handler replies with; volatile because the server's pool threads read it while
     * the test thread sets it (201 in codeRejectedByTheFilterIsAFailure).
     */
    private volatile int status = 200;
    /**
     * Milliseconds the handler waits before replying; left at 0, Thread.sleep(0) returns at once.
     */
    private volatile long delay;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the OS pick a free port, which appApi reads back through getAddress, so
        // every test gets its own port.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A cached pool runs each exchange on its own thread, so a handler sleeping for delay does
        // not hold up another request.
        server.setExecutor(Executors.newCachedThreadPool());
        // The root context matches every path, so every request reaches answer.
        server.createContext("/", this::answer);
        server.start();
    }

    @After
    public void stopServer() {
        // stop(0) closes at once without waiting for open exchanges, such as one still sleeping
        // after a timeout.
        server.stop(0);
    }

    /**
     * Each put overwrites the previous request's value; a missing part is stored as null, e.g.
     * query for a POST without a query string or token when no Admin-Token header came.
     */
    private void answer(HttpExchange exchange) throws java.io.IOException {
        seen.put("method", exchange.getRequestMethod());
        seen.put("path", exchange.getRequestURI().getPath());
        seen.put("query", exchange.getRequestURI().getQuery());
        seen.put("type", exchange.getRequestHeaders().getFirst("Content-Type"));
        seen.put("token", exchange.getRequestHeaders().getFirst("Admin-Token"));
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        InputStream in = exchange.getRequestBody();
        byte[] buffer = new byte[4096];
        // Reads to end of stream so the whole body is captured, multipart included.
        for (int n; (n = in.read(buffer)) != -1; ) body.write(buffer, 0, n);
        seen.put("body", new String(body.toByteArray(), StandardCharsets.UTF_8));
        try {
            // Sleeps only after seen is filled, so the timeout test can still inspect the request
            // the client gave up on.
            Thread.sleep(delay);
        } catch (InterruptedException ignored) {
        }
        // Same reply for every path, which is why every success outcome is success:{"code":0}.
        byte[] reply = "{\"code\":0}".getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, reply.length);
        OutputStream out = exchange.getResponseBody();
        out.write(reply);
        out.close();
    }

    /** 应用自己的接口：ApiServiceUtil 指向本机服务器（设置 baseUrl），已登录（token） */
    private ApiService appApi() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferenceUtil sp = new SharedPreferenceUtil(context);
        // The base URL ends in /v1, so every path asserted below starts with /v1.
        sp.putString("baseUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/v1");
        // The token written here is what the tests expect in the Admin-Token header.
        sp.putString("token", "t-42");
        return ApiServiceUtil.getApiService(context);
    }

    /** subscribe 后等主线程回调，返回 "success:正文" 或 "failed:code:异常类" */
    private String await(Observable<String> observable) throws InterruptedException {
        // One-element array so the anonymous Observer can hand its outcome back to this method.
        final String[] outcome = new String[1];
        observable.subscribe(new Observer<String>() {
            @Override
            public void success(String result) {
                outcome[0] = "success:" + result;
            }

            @Override
            public void failed(int code, Throwable e) {
                // Only the simple class name is kept, giving outcomes like failed:201:IOException.
                outcome[0] = "failed:" + code + ":" + e.getClass().getSimpleName();
            }
        });
        // After 10 seconds without a callback this returns null, and the caller's assertEquals
        // then fails.
        long end = System.currentTimeMillis() + 10000;
        while (outcome[0] == null && System.currentTimeMillis() < end) {
            // Runs whatever has been posted to the main looper; the 10 ms sleep gives the network
            // threads time between passes.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return outcome[0];
    }

    @Test
    public void postSendsPathFormParamsAndTokenAndReturnsBody() throws Exception {
        assertEquals("success:{\"code\":0}", await(appApi().logining("王 五", "pw", "android")));
        assertEquals("POST", seen.get("method"));
        assertEquals("/v1/login", seen.get("path"));
        // Form encoding in UTF-8: each byte of the two Chinese characters is percent-escaped and
        // the space becomes '+'.
        assertEquals("username=%E7%8E%8B+%E4%BA%94&password=pw&equipment=android", seen.get("body"));
        assertTrue(seen.get("type").startsWith("application/x-www-form-urlencoded"));
        assertEquals("t-42", seen.get("token"));
    }

    @Test
    public void getAppendsParamsAndSkipsNulls() throws Exception {
        assertEquals("success:{\"code\":0}", await(appApi().queryAllDeclarationForm("t1", 2, 10, null)));
        assertEquals("GET", seen.get("method"));
        assertEquals("/v1/api/AmdyDeclarationForm/appPageQueryForm", seen.get("path"));
        // The null last argument adds no pair, leaving three pairs in call order.
        assertEquals("taskId=t1&page=2&limit=10", seen.get("query"));
    }

    @Test
    public void codeRejectedByTheFilterIsAFailure() throws Exception {
        status = 201;
        // A 2xx status the client still rejects: the failure carries code 201 and an IOException.
        assertEquals("failed:201:IOException", await(appApi().logout()));
    }

    @Test
    public void timeoutFailsWithTheCodeTheListenerSet() throws Exception {
        // 1500 ms is longer than the 300 ms read timeout set below, so the read times out.
        delay = 1500;
        // ApiServiceUtil 自己的监听，只把它设的 50 秒读超时缩成 300 毫秒
        Observable<String> call = appApi().logout();
        // The returned Observable is an inner-class instance, and its synthetic outer field yields
        // the ApiClient that made it.
        Field outer = call.getClass().getDeclaredField("this$0");
        outer.setAccessible(true);
        ApiClient client = (ApiClient) outer.get(call);
        Field listener = ApiClient.class.getDeclaredField("onRequestListener");
        listener.setAccessible(true);
        // The app's own listener is kept and wrapped, so its begin and end steps still run.
        OnRequestListener app = (OnRequestListener) listener.get(client);
        client.setOnRequestListener(new OnRequestListener() {
            @Override
            public void onRequestBegin(HttpClient httpClient, ApiRequest request) {
                app.onRequestBegin(httpClient, request);
                // Set after the app's onRequestBegin so that its timeout is the one left in force.
                httpClient.setReadTimeOut(300);
            }

            @Override
            public void onRequestEnd(HttpClient httpClient, ApiResult result) {
                app.onRequestEnd(httpClient, result);
            }
        });
        // Code 0 because no HTTP status was ever received.
        assertEquals("failed:0:SocketTimeoutException", await(call));
    }

    @Test
    public void paramJsonIsTheBodyAndFilesGoMultipart() throws Exception {
        // Returning the raw JSON makes the result the body text, and fastjson serializes the empty
        // list to [].
        ApiClient.setJsonParser(new JsonParser() {
            @Override
            public Object jsonToObject(String json, TypeInfo typeInfo) {
                return json;
            }

            @Override
            public String objectToJson(Object object) {
                return JSON.toJSONString(object);
            }
        });
        assertEquals("success:{\"code\":0}", await(appApi().commitAnswer(new ArrayList<BeanCommitAnswer>())));
        assertEquals("[]", seen.get("body"));
        assertTrue(seen.get("type").startsWith("application/json"));

        File photo = File.createTempFile("photo", ".jpg");
        FileOutputStream out = new FileOutputStream(photo);
        out.write("JPEGDATA".getBytes(StandardCharsets.UTF_8));
        out.close();
        assertEquals("success:{\"code\":0}", await(appApi().upload("img", photo, "b1", "true")));
        String body = seen.get("body");
        assertEquals("/v1/file/upload", seen.get("path"));
        // codeVal travels in the query string, while type, batchId and the file go in multipart
        // parts.
        assertEquals("codeVal=true", seen.get("query"));
        assertTrue(seen.get("type").startsWith("multipart/form-data; boundary="));
        // A text part is its headers, a blank line, the value, then CRLF.
        assertTrue(body.contains("name=\"type\"\r\n\r\nimg\r\n"));
        assertTrue(body.contains("name=\"batchId\"\r\n\r\nb1\r\n"));
        assertTrue(body.contains("name=\"file\"; filename=\"" + photo.getName() + "\""));
        assertTrue(body.contains("JPEGDATA"));
        assertEquals("t-42", seen.get("token"));
    }
}
