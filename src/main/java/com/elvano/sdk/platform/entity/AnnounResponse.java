/*
 * Plain holder for an announcement-list reply: an int status and a list of Notice. Both are set
 * and read through getters and setters with no checks.
 */
package com.elvano.sdk.platform.entity;

import java.util.List;

/**
 * 公告列表的应答: status 为 200 时成功, datas 为公告 (新的在前).
 */
public class AnnounResponse {

    private int status;
    private List<Notice> datas;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<Notice> getDatas() {
        return datas;
    }

    public void setDatas(List<Notice> datas) {
        this.datas = datas;
    }
}
