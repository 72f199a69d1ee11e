/*
 * Stand-in for the MobTech one-click login SDK's FlyVerify; no operator gateway here. preVerify
 * reads the device's SIM (operator code and line number) and answers the callback on the main
 * thread with the masked number and the operator's terms, or with a VerifyException when the
 * privacy grant is missing, there is no supported SIM or its number cannot be read. verify does the
 * one-click login's step and answers with the tokens (VerifyResult).
 */
package cn.fly.verify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import cn.fly.FlySDK;
import cn.fly.verify.common.callback.OperationCallback;
import cn.fly.verify.common.exception.VerifyException;
import cn.fly.verify.pure.entity.PreVerifyResult;
import cn.fly.verify.pure.entity.VerifyResult;

import java.util.UUID;

public class FlyVerify {

    public static final int ERROR_POLICY_NOT_GRANTED = 6119001;
    public static final int ERROR_NO_CONTEXT = 6119002;
    public static final int ERROR_NO_SIM = 6119003;
    public static final int ERROR_UNSUPPORTED_OPERATOR = 6119004;
    public static final int ERROR_NO_NUMBER = 6119005;

    private static volatile PreVerifyResult lastResult;

    /** SdkManager checks by reflection that this one-argument form exists. */
    public static void preVerify(OperationCallback<PreVerifyResult> callback) {
        preVerify(callback, false);
    }

    /** With useCache, the last successful result is handed back without reading the SIM again. */
    public static void preVerify(OperationCallback<PreVerifyResult> callback, boolean useCache) {
        PreVerifyResult result = null;
        VerifyException error = null;
        if (useCache && lastResult != null) {
            result = lastResult;
        } else {
            try {
                result = readSim();
                lastResult = result;
            } catch (VerifyException e) {
                error = e;
            }
        }
        answer(callback, result, error);
    }

    /**
     * The one-click login itself (after the user confirmed the masked number): answers on the main
     * thread with the tokens, or a VerifyException as preVerify does. The token is the SIM's number
     * (see VerifyResult); the opToken is new each time.
     */
    public static void verify(OperationCallback<VerifyResult> callback) {
        VerifyResult result = null;
        VerifyException error = null;
        try {
            PreVerifyResult sim = readSim();
            String number = lineNumber();
            result = new VerifyResult(UUID.randomUUID().toString().replace("-", ""), number, sim.getOperator());
        } catch (VerifyException e) {
            error = e;
        }
        answer(callback, result, error);
    }

    /** Answers the callback on the main thread: the failure when there is one, else the result. */
    private static <T> void answer(final OperationCallback<T> callback, final T result, final VerifyException error) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    callback.onFailure(error);
                } else {
                    callback.onComplete(result);
                }
            }
        });
    }

    private static String lineNumber() {
        TelephonyManager tm = (TelephonyManager) currentApplication().getSystemService(Context.TELEPHONY_SERVICE);
        String digits = tm.getLine1Number().replaceAll("\\D", "");
        return digits.substring(digits.length() - 11);
    }

    private static PreVerifyResult readSim() throws VerifyException {
        if (!FlySDK.isPolicyGranted()) {
            throw new VerifyException(ERROR_POLICY_NOT_GRANTED, "privacy policy not granted");
        }
        Context context = currentApplication();
        if (context == null) {
            throw new VerifyException(ERROR_NO_CONTEXT, "no application context");
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String simOperator = tm == null ? null : tm.getSimOperator();
        if (TextUtils.isEmpty(simOperator)) {
            throw new VerifyException(ERROR_NO_SIM, "no SIM card");
        }
        PreVerifyResult.UiElement terms;
        String operator;
        switch (simOperator) {
            case "46000": case "46002": case "46004": case "46007": case "46008": case "46013":
                operator = "CMCC";
                terms = new PreVerifyResult.UiElement("中国移动认证服务条款",
                        "about:blank#cmcc-terms", "中国移动提供认证服务");
                break;
            case "46001": case "46006": case "46009": case "46010":
                operator = "CUCC";
                terms = new PreVerifyResult.UiElement("中国联通认证服务协议",
                        "about:blank#cucc-terms", "中国联通提供认证服务");
                break;
            case "46003": case "46005": case "46011": case "46012":
                operator = "CTCC";
                terms = new PreVerifyResult.UiElement("天翼账号服务与隐私协议",
                        "about:blank#ctcc-terms", "天翼账号提供认证服务");
                break;
            default:
                throw new VerifyException(ERROR_UNSUPPORTED_OPERATOR, "unsupported operator " + simOperator);
        }
        String number;
        try {
            number = tm.getLine1Number();
        } catch (SecurityException e) {
            throw new VerifyException(ERROR_NO_NUMBER, "phone number not readable", e);
        }
        String digits = number == null ? "" : number.replaceAll("\\D", "");
        if (digits.length() < 11) {
            throw new VerifyException(ERROR_NO_NUMBER, "phone number not available");
        }
        digits = digits.substring(digits.length() - 11);
        return new PreVerifyResult(digits.substring(0, 3) + "****" + digits.substring(7), operator, terms);
    }

    /** The SDK is called without a context, so it takes the running application's. */
    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
