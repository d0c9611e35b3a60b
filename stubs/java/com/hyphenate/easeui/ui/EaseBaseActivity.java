// Stand-in for the EaseUI library (com.hyphenate.easeui): not the real library, a small replacement
// built on the in-memory Hyphenate IM stand-in.
package com.hyphenate.easeui.ui;

import android.support.v7.app.AppCompatActivity;

/**
 * EaseUI 页面的基类
 */
public class EaseBaseActivity extends AppCompatActivity {
}
