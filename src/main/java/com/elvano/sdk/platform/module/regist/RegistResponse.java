/*
 * StatusResponse that also carries a User. toString prints only the inherited status fields, not
 * the user.
 */
package com.elvano.sdk.platform.module.regist;

import com.elvano.sdk.platform.entity.StatusResponse;
import com.elvano.sdk.platform.entity.User;

/**
 * 注册应答: 游客注册时 user 为服务器分配的账号和密码.
 */
public class RegistResponse extends StatusResponse {

    private User user;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    @Override
    public String toString() {
        return "RegistResponse{" + super.toString() + '}';
    }
}
