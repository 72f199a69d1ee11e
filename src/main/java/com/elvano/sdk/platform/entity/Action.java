/*
 * Serializable holder for a single string, actionContent, read and written only through its getter
 * and setter, with serialVersionUID fixed at 1.
 */
package com.elvano.sdk.platform.entity;

import java.io.Serializable;

/**
 * 登录后服务器要求执行的动作 (来自 Session.getAction()), 如公告内容.
 */
public class Action implements Serializable {

    private static final long serialVersionUID = 1L;

    private String actionContent;

    public String getActionContent() {
        return actionContent;
    }

    public void setActionContent(String actionContent) {
        this.actionContent = actionContent;
    }
}
