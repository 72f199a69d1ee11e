/*
 * Base reply holder with an int status and a desc text. isSuccess is true only for status 0, and 0
 * is also the int default, so a status that was never set reads as success.
 */
package com.elvano.sdk.platform.entity;

/**
 * 服务器应答的状态: status 为 0 表示成功, desc 为说明.
 */
public class StatusResponse {

    private int status;
    private String desc;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public boolean isSuccess() {
        return status == 0;
    }

    @Override
    public String toString() {
        return "status=" + status + ", desc=" + desc;
    }
}
