/*
 * Mixes view wiring with helpers. Besides the account, logout and uuid click hooks, it builds
 * title, user and list layouts from a Context and derives auth and game parameter strings from a
 * connect sequence. It also URL-encodes text and builds a services URL from a parameter map.
 */
package com.elvano.sdk.platform.module.login.view.base;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.util.Map;

/** 个人中心 */
public interface UserCenterCallback {

    void setAccountClickListener(View.OnClickListener listener);

    void setLogoutClickListener(View.OnClickListener listener);

    /** "ID:" + uuid */
    String getUserIdText();

    void setUuidClickListener(View.OnClickListener listener);

    RelativeLayout createTitleLayout(Context context);

    LinearLayout createUserLayout(Context context);

    ListView createListView(Context context);

    String buildAuthParams(String connectSeq);

    String buildGameParams(String connectSeq);

    String urlEncode(String message);

    String getServicesUrl(Map<String, Object> params);
}
