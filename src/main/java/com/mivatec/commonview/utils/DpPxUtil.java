package com.mivatec.commonview.utils;

/**
 * commonview 中的 dp/px 互转，与 mivatecUtil 的同一实现（Dp2Px、Px2Dp）。
 */
public class DpPxUtil extends com.mivatec.mivatecUtil.convert.DpPxUtil {
}
