/*
 * Stand-in for the MobTech one-click login SDK's verification result: the tokens the game's server
 * exchanges with the operator for the number. With no operator gateway here, the token is the
 * number the stand-in read from the SIM.
 */
package cn.fly.verify.pure.entity;

public class VerifyResult {

    private final String opToken;
    private final String token;
    private final String operator;

    public VerifyResult(String opToken, String token, String operator) {
        this.opToken = opToken;
        this.token = token;
        this.operator = operator;
    }

    public String getOpToken() {
        return opToken;
    }

    public String getToken() {
        return token;
    }

    public String getOperator() {
        return operator;
    }
}
