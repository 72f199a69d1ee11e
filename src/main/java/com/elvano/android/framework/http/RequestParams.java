package com.elvano.android.framework.http;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * 请求参数, 按加入的顺序保存. toString 不做 URL 编码 (调用方先编码).
 */
public class RequestParams {

    private final List<NameValuePair> bodyParams = new ArrayList<NameValuePair>();

    public RequestParams() {
    }

    /**
     * Duplicates are kept, so a repeated name appears twice in both the list and the string.
     */
    public void addBodyParameter(String name, String value) {
        bodyParams.add(new BasicNameValuePair(name, value));
    }

    public List<NameValuePair> getBodyParams() {
        // Returns the live list, so changes the caller makes to it change these params.
        return bodyParams;
    }

    /**
     * @param lead 拼在参数前的字符, 地址已带 "?" 时用 "&", 否则用 "?"
     */
    public String toString(String lead) {
        // Example: pairs a=1 and b=2 with lead "&" give "&a=1&b=2". With no pairs, the result is
        // the lead alone.
        StringBuilder sb = new StringBuilder();
        for (NameValuePair pair : bodyParams) {
            sb.append(sb.length() == 0 ? "" : "&").append(pair.getName()).append('=').append(pair.getValue());
        }
        return lead + sb;
    }

    /**
     * "?n1=v1&n2=v2", 没有参数时为 "".
     */
    @Override
    public String toString() {
        if (bodyParams.isEmpty()) {
            return "";
        }
        return toString("?");
    }
}
