// Stand-in for AgentWeb (com.just.agentweb): the page client type the app extends; a plain WebView one.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
