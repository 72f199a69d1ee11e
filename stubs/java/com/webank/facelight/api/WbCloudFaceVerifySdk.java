/*
 * Stand-in for the WeBank face-check SDK's entry point; no WeBank server and no face comparison.
 * initSdk checks the InputData in the bundle ("inputData") locally; startWbFaceVerifySdk then needs a
 * front camera and the CAMERA permission, as the real check does, and passes with a sign made from
 * the order, face id, user and nonce. Results come on the main thread; errors carry a numeric code.
 */
package com.webank.facelight.api;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.webank.facelight.api.listeners.WbCloudFaceVerifyLoginListener;
import com.webank.facelight.api.listeners.WbCloudFaceVerifyResultListener;
import com.webank.facelight.api.result.WbFaceError;
import com.webank.facelight.api.result.WbFaceVerifyResult;
import com.webank.facelight.process.FaceVerifyStatus;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class WbCloudFaceVerifySdk {

    public static final String INPUT_DATA = "inputData";

    private static final WbCloudFaceVerifySdk INSTANCE = new WbCloudFaceVerifySdk();

    /** Input of the last successful initSdk; one check per initSdk. */
    private InputData loggedIn;

    public static WbCloudFaceVerifySdk getInstance() {
        return INSTANCE;
    }

    public void initSdk(Context context, Bundle bundle, final WbCloudFaceVerifyLoginListener listener) {
        Serializable data = bundle == null ? null : bundle.getSerializable(INPUT_DATA);
        String missing = null;
        if (!(data instanceof InputData)) {
            missing = INPUT_DATA;
        } else {
            InputData in = (InputData) data;
            String[][] fields = {{"faceId", in.faceId}, {"orderNo", in.orderNo}, {"appId", in.appId},
                    {"version", in.version}, {"nonce", in.nonce}, {"userId", in.userId}, {"sign", in.sign},
                    {"keyLicence", in.keyLicence}};
            for (String[] field : fields) {
                if (TextUtils.isEmpty(field[1])) {
                    missing = field[0];
                    break;
                }
            }
            if (missing == null && in.mode == null) {
                missing = "mode";
            }
        }
        final WbFaceError error = missing == null ? null
                : new WbFaceError(WbFaceError.DOMAIN_PARAMS, "11000", "传入参数有误", missing + " is empty");
        synchronized (this) {
            loggedIn = error == null ? (InputData) data : null;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    listener.onLoginSuccess();
                } else {
                    listener.onLoginFailed(error);
                }
            }
        });
    }

    public void startWbFaceVerifySdk(Context context, final WbCloudFaceVerifyResultListener listener) {
        InputData in;
        synchronized (this) {
            in = loggedIn;
            loggedIn = null;
        }
        WbFaceError error = null;
        if (in == null) {
            error = new WbFaceError(WbFaceError.DOMAIN_NATIVE_PROCESS, "41001", "未登录", "initSdk has not succeeded");
        } else if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT)) {
            error = new WbFaceError(WbFaceError.DOMAIN_NATIVE_PROCESS, "41002", "无前置摄像头", "no front camera");
        } else if (context.checkCallingOrSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            error = new WbFaceError(WbFaceError.DOMAIN_NATIVE_PROCESS, "41003", "无相机权限", "CAMERA not granted");
        }
        final WbFaceVerifyResult result;
        if (error != null) {
            result = new WbFaceVerifyResult(false, null, error);
        } else {
            // The sign is a name-based (MD5) UUID of these four values with its dashes dropped and
            // its letters upper-cased, so the same order, face id, user and nonce always give the
            // same 32-character sign; in the real SDK the sign comes from WeBank's check, not from
            // the input alone.
            String seed = in.orderNo + ":" + in.faceId + ":" + in.userId + ":" + in.nonce;
            result = new WbFaceVerifyResult(true, UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8))
                    .toString().replace("-", "").toUpperCase(), null);
        }
        post(new Runnable() {
            @Override
            public void run() {
                listener.onFinish(result);
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static class InputData implements Serializable {

        private static final long serialVersionUID = 1L;

        final String faceId;
        final String orderNo;
        final String appId;
        final String version;
        final String nonce;
        final String userId;
        final String sign;
        final FaceVerifyStatus.Mode mode;
        final String keyLicence;

        public InputData(String faceId, String orderNo, String appId, String version, String nonce,
                         String userId, String sign, FaceVerifyStatus.Mode mode, String keyLicence) {
            this.faceId = faceId;
            this.orderNo = orderNo;
            this.appId = appId;
            this.version = version;
            this.nonce = nonce;
            this.userId = userId;
            this.sign = sign;
            this.mode = mode;
            this.keyLicence = keyLicence;
        }
    }
}
