// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh): how a header/footer moves with the content.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    /** 随内容一起平移 */
    Translate
}
