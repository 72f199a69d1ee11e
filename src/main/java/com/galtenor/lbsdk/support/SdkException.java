/*
 * An unchecked exception that carries only a message and no cause.
 */
package com.galtenor.lbsdk.support;

public class SdkException extends RuntimeException {

    public SdkException(String message) {
        super(message);
    }
}
