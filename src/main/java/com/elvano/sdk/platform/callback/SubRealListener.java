package com.elvano.sdk.platform.callback;

import com.elvano.sdk.platform.entity.RealNameInfo;

/**
 * 提交实名表单. 页面调 onClick(姓名, 证件类型, 证件号); 子类覆盖 onClick 或 onSubRealname.
 */
public abstract class SubRealListener {

    public void onClick(String name, int idType, String idNumber) {
        onSubRealname(new RealNameInfo(name, idType, idNumber));
    }

    public void onSubRealname(RealNameInfo info) {
    }
}
