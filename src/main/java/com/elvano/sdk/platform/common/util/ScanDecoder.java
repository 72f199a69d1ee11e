/*
 * Turns Base64 scan text into bytes, with null standing for every way this can fail.
 */
package com.elvano.sdk.platform.common.util;

import android.text.TextUtils;
import android.util.Base64;

/**
 * 解码扫描结果（Base64 文本）
 */
public class ScanDecoder {

    /**
     * 无法解码时返回 null
     */
    public static byte[] decode(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            byte[] bytes = Base64.decode(text, Base64.DEFAULT);
            // Text that decodes to zero bytes also becomes null, so callers only need to test for
            // null.
            return bytes.length == 0 ? null : bytes;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
