/*
 * Stand-in for the MobTech (cn.fly) SDK's privacy-grant entry point; holds the user's grant that
 * FlyVerify needs before it may pre-verify.
 */
package cn.fly;

public class FlySDK {

    private static volatile boolean policyGranted;

    /** Public with a primitive boolean: SdkManager looks it up by reflection. */
    public static void submitPolicyGrantResult(boolean granted) {
        policyGranted = granted;
    }

    public static boolean isPolicyGranted() {
        return policyGranted;
    }
}
