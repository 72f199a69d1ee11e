/*
 * Adds a typed data field to StatusResponse, so the restore reply's status fields and restored
 * login data parse into one object.
 */
package com.elvano.sdk.platform.entity;

/**
 * 注销冷静期内恢复账号的应答, data 为恢复后的登录数据.
 */
public class AccountRestoreResponse extends StatusResponse {

    private AccountRestore data;

    public AccountRestore getData() {
        return data;
    }

    public void setData(AccountRestore data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "AccountRestoreResponse{" + super.toString() + ", data=" + data + '}';
    }
}
