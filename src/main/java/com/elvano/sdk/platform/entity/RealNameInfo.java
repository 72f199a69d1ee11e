/*
 * Immutable form data: all three values are fixed by the constructor and only getters exist, so a
 * changed entry needs a new instance. idType is stored unchecked.
 */
package com.elvano.sdk.platform.entity;

/**
 * 实名认证表单: 姓名, 证件类型, 证件号.
 */
public class RealNameInfo {

    private final String name;
    private final int idType;
    private final String idNumber;

    public RealNameInfo(String name, int idType, String idNumber) {
        this.name = name;
        this.idType = idType;
        this.idNumber = idNumber;
    }

    public String getName() {
        return name;
    }

    public int getIdType() {
        return idType;
    }

    public String getIdNumber() {
        return idNumber;
    }
}
