/*
 * Holds a username and password as plain strings. The constructors leave unspecified fields null;
 * for example, new User("a") has a null password until setPassword is called.
 */
package com.elvano.sdk.platform.entity;

/**
 * 用户名和密码 (注册应答里的 user, 或登录时输入的账号).
 */
public class User {

    private String username;
    private String password;

    public User() {
    }

    public User(String username) {
        this.username = username;
    }

    public User(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
