// Stand-in for AgentWeb (com.just.agentweb): the chrome client type the app extends; a plain WebView one.
package com.just.agentweb;

public class WebChromeClient extends android.webkit.WebChromeClient {
}
