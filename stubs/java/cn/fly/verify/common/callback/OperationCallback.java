/*
 * Stand-in for the MobTech one-click login SDK's result callback (loaded by name in SdkManager).
 */
package cn.fly.verify.common.callback;

import cn.fly.verify.common.exception.VerifyException;

public abstract class OperationCallback<T> {

    public OperationCallback() {
    }

    public abstract void onComplete(T result);

    public abstract void onFailure(VerifyException e);
}
