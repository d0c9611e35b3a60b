/*
 * Turns an annotated interface into a working API client through a dynamic proxy. Each interface
 * call reads its @GET or @POST path and its @Param/@ParamJson arguments into an ApiRequest and
 * returns a Call. Nothing is sent until subscribe, which runs execute on a shared thread pool and
 * posts the outcome to the main thread. execute passes the request through the optional listener,
 * applies the status-code filter, and converts the body to the method's declared result type,
 * using the static JsonParser for anything other than String. Every subscribe sends the request
 * again.
 */
package com.mivatec.lororboot.httpApi;

import android.os.Handler;
import android.os.Looper;

import com.mivatec.lororboot.annotation.BaseUrl;
import com.mivatec.lororboot.annotation.GET;
import com.mivatec.lororboot.annotation.POST;
import com.mivatec.lororboot.annotation.Param;
import com.mivatec.lororboot.annotation.ParamJson;
import com.mivatec.mivatecUtil.http.HttpClient;
import com.mivatec.mivatecUtil.http.RequestParams;
import com.mivatec.mivatecUtil.http.Responce;

import java.io.File;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 由注解接口生成请求：
 * <pre>
 * ApiService api = new ApiClient().setBaseUrl(url).setCodeFilter(code -> code == 200)
 *         .setOnRequestListener(listener).create(ApiService.class);
 * api.logining(name, psw, equipment).subscribe(observer);
 * </pre>
 * 每个方法是对 baseUrl（未设置时用接口的 @BaseUrl）+ @GET/@POST 路径的请求，
 * 返回 Observable；subscribe 时在后台线程请求，结果在主线程回调。
 */
public class ApiClient {
    /**
     * Shared by every client; threads are created as needed.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static JsonParser jsonParser;

    private String baseUrl;
    private CodeFilter codeFilter;
    private OnRequestListener onRequestListener;

    /**
     * 判断哪些 HTTP 状态码算成功；未设置时 2xx 算成功。
     */
    public interface CodeFilter {
        boolean accept(int code);
    }

    public static void setJsonParser(JsonParser parser) {
        jsonParser = parser;
    }

    public ApiClient setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public ApiClient setCodeFilter(CodeFilter codeFilter) {
        this.codeFilter = codeFilter;
        return this;
    }

    public ApiClient setOnRequestListener(OnRequestListener onRequestListener) {
        this.onRequestListener = onRequestListener;
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T> T create(final Class<T> service) {
        BaseUrl annotation = service.getAnnotation(BaseUrl.class);
        // An explicit baseUrl wins, then @BaseUrl, else an empty root, in which case paths are
        // used as given.
        final String root = baseUrl != null ? baseUrl : annotation != null ? annotation.value() : "";
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                (proxy, method, args) -> {
                    // Object methods get identity-based answers instead of becoming requests.
                    if (method.getDeclaringClass() == Object.class) {
                        switch (method.getName()) {
                            case "equals":
                                return proxy == args[0];
                            case "hashCode":
                                return System.identityHashCode(proxy);
                            default:
                                return service.getName() + "@" + Integer.toHexString(System.identityHashCode(proxy));
                        }
                    }
                    // The request is built at call time, so a missing @GET/@POST or a missing JSON
                    // parser throws from the interface call itself, not from subscribe.
                    return new Call<>(buildRequest(root, method, args));
                });
    }

    private ApiRequest buildRequest(String root, Method method, Object[] args) {
        String httpMethod;
        String path;
        GET get = method.getAnnotation(GET.class);
        POST post = method.getAnnotation(POST.class);
        // GET is checked first, so a method carrying both annotations is sent as GET.
        if (get != null) {
            httpMethod = "GET";
            path = get.value();
        } else if (post != null) {
            httpMethod = "POST";
            path = post.value();
        } else {
            throw new IllegalStateException(method.getName() + " has no @GET or @POST");
        }
        RequestParams params = new RequestParams();
        Annotation[][] annotations = method.getParameterAnnotations();
        // args is null for a method with no parameters, and parameters without @Param or
        // @ParamJson are skipped.
        for (int i = 0; args != null && i < args.length; i++) {
            for (Annotation a : annotations[i]) {
                if (a instanceof Param) {
                    String key = ((Param) a).value();
                    if (args[i] instanceof File) {
                        params.addFile(key, (File) args[i]);
                    } else {
                        params.addParam(key, args[i]);
                    }
                } else if (a instanceof ParamJson) {
                    params.setJson(toJson(args[i]));
                }
            }
        }
        return new ApiRequest(join(root, path), httpMethod, params, method);
    }

    private static String toJson(Object object) {
        // A String argument is taken as ready-made JSON.
        if (object instanceof String) {
            return (String) object;
        }
        if (jsonParser == null) {
            throw new IllegalStateException("@ParamJson needs ApiClient.setJsonParser");
        }
        return jsonParser.objectToJson(object);
    }

    private static String join(String root, String path) {
        if (root.endsWith("/") && path.startsWith("/")) {
            return root + path.substring(1);
        }
        if (!root.isEmpty() && !root.endsWith("/") && !path.isEmpty() && !path.startsWith("/")) {
            return root + "/" + path;
        }
        return root + path;
    }

    /**
     * 发请求（后台线程）：onRequestBegin → 请求 → onRequestEnd → 按 code 过滤并转换结果。
     */
    private Object[] execute(ApiRequest request) {
        // A new HttpClient is created per request and passed to the listener before the call, so
        // the listener can set it up.
        HttpClient httpClient = new HttpClient();
        if (onRequestListener != null) {
            onRequestListener.onRequestBegin(httpClient, request);
        }
        Responce responce = "GET".equals(request.getMethod())
                ? httpClient.get(request.getUrl(), request.getParams())
                : httpClient.post(request.getUrl(), request.getParams());
        if (onRequestListener != null) {
            onRequestListener.onRequestEnd(httpClient, new ApiResult(responce));
        }
        int code = responce.getCode();
        Throwable error = responce.getThrowable();
        // A transport error takes priority. Otherwise a code the filter rejects (anything outside
        // 2xx by default) becomes an IOException that includes the body, for example "HTTP 404:
        // not found".
        if (error == null && !(codeFilter != null ? codeFilter.accept(code) : code >= 200 && code < 300)) {
            error = new IOException("HTTP " + code + (responce.getBody() != null ? ": " + responce.getBody() : ""));
        }
        // Outcome arrays are {true, value} on success and {false, code, error} on failure;
        // Call.subscribe reads them by this layout.
        if (error != null) {
            return new Object[]{false, code, error};
        }
        try {
            return new Object[]{true, convert(responce.getBody(), request.getApiMethod())};
        } catch (Exception e) {
            return new Object[]{false, code, e};
        }
    }

    /**
     * Observable<String> 原样返回正文，其他类型交给 JsonParser。
     */
    private static Object convert(String body, Method method) {
        // The return type's generic argument is the result type, so Observable<User> gives User; a
        // raw return type falls back to String.
        Type type = method.getGenericReturnType();
        Type resultType = type instanceof ParameterizedType
                ? ((ParameterizedType) type).getActualTypeArguments()[0] : String.class;
        if (resultType == String.class || resultType == Object.class) {
            return body;
        }
        if (jsonParser == null) {
            throw new IllegalStateException("typed result needs ApiClient.setJsonParser");
        }
        return jsonParser.jsonToObject(body, TypeInfo.of(resultType));
    }

    private class Call<T> implements Observable<T> {
        private final ApiRequest request;

        Call(ApiRequest request) {
            this.request = request;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void subscribe(final Observer<T> observer) {
            // Each subscription posts its result to the main looper, so observer callbacks always
            // run on the main thread.
            final Handler main = new Handler(Looper.getMainLooper());
            EXECUTOR.execute(() -> {
                Object[] outcome;
                try {
                    outcome = execute(request);
                } catch (RuntimeException e) {
                    // Runtime exceptions thrown by the listener or the HTTP client become a
                    // failure with code -1.
                    outcome = new Object[]{false, -1, e};
                }
                final Object[] result = outcome;
                main.post(() -> {
                    if ((Boolean) result[0]) {
                        observer.success((T) result[1]);
                    } else {
                        observer.failed((Integer) result[1], (Throwable) result[2]);
                    }
                });
            });
        }
    }
}
