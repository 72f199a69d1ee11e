/*
 * Stand-in for the TapTap login SDK's access token handed to TapLoginResultCallback.onLoginSuccess.
 */
package com.taptap.sdk;

import org.json.JSONException;
import org.json.JSONObject;

public class AccessToken {

    public String access_token;
    public String token_type;
    public String scope;

    public AccessToken(String accessToken, String tokenType, String scope) {
        this.access_token = accessToken;
        this.token_type = tokenType;
        this.scope = scope;
    }

    public String toJsonString() {
        JSONObject json = new JSONObject();
        try {
            json.put("access_token", access_token);
            json.put("token_type", token_type);
            json.put("scope", scope);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }
}
