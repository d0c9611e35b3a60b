/*
 * WebView for rich text with two click paths. Link navigation goes through
 * shouldOverrideUrlLoading to the optional UrlClick. Image taps go from JavaScript injected after
 * each page load, through the htmlView bridge, back to the main thread as an ImageClick call.
 * setHtml pulls img src values out with a regex so that a tapped index can be paired with the full
 * address list. It loads nothing into the view, so it must get the same HTML that is loaded for
 * the positions to line up.
 */
package com.alvavia.cosmeticapp.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 显示富文本(html)：链接点击交给 urlClick，图片点击交给 imageClick(全部图片地址和被点的序号)
 */
public class HtmlView extends WebView {

    public interface UrlClick {
        /**
         * @return true 表示已处理，不在本页打开
         */
        boolean onUrlClick(String url);
    }

    public interface ImageClick {
        void onImageClick(List<String> list, int position);
    }

    /**
     * Captures only quoted src values, in document order, ignoring case.
     */
    private static final Pattern IMG_SRC = Pattern.compile("<img[^>]*?src\\s*=\\s*['\"]([^'\"]+)['\"]",
            Pattern.CASE_INSENSITIVE);

    /**
     * Filled by setHtml and read inside the main-thread task that ImageBridge posts.
     */
    private final ArrayList<String> images = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private UrlClick urlClick;
    private ImageClick imageClick;

    public HtmlView(Context context) {
        this(context, null);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public HtmlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new ImageBridge(), "htmlView");
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // With no handler, or a handler that returns false, the WebView loads the link
                // itself.
                return urlClick != null && urlClick.onUrlClick(url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs after every page load, so the img elements present at that moment get
                // handlers; each n is captured in its own closure so every image reports its own
                // index.
                super.onPageFinished(view, url);
                // 给每张图片加点击，回传它的序号
                view.loadUrl("javascript:(function(){var imgs=document.getElementsByTagName('img');"
                        + "for(var i=0;i<imgs.length;i++){(function(n){imgs[n].onclick=function(){"
                        + "window.htmlView.openImage(n);};})(i);}})()");
            }
        });
    }

    public HtmlView urlClick(UrlClick urlClick) {
        this.urlClick = urlClick;
        return this;
    }

    public HtmlView imageClick(ImageClick imageClick) {
        this.imageClick = imageClick;
        return this;
    }

    /**
     * 记下 html 中的图片地址，图片点击按这个顺序回传
     */
    public HtmlView setHtml(String html) {
        // Clearing first means a second call replaces the list instead of adding to it; null input
        // leaves it empty.
        images.clear();
        if (html != null) {
            Matcher matcher = IMG_SRC.matcher(html);
            while (matcher.find()) {
                images.add(matcher.group(1));
            }
        }
        return this;
    }

    private class ImageBridge {
        @JavascriptInterface
        public void openImage(int position) {
            // JavaScript bridge methods are called on a WebView background thread, so the callback
            // is posted to the main looper.
            main.post(() -> {
                // Taps whose index has no matching address are dropped, for example index 3 when
                // only 3 src values were found.
                if (imageClick != null && position >= 0 && position < images.size()) {
                    // A copy is passed, so the receiver cannot change the list used for later
                    // taps.
                    imageClick.onImageClick(new ArrayList<>(images), position);
                }
            });
        }
    }
}
