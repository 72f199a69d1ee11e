/*
 * Stand-in for the MobTech one-click login SDK's pre-verification result: the masked number, the
 * operator and the operator's terms shown on the one-click page.
 */
package cn.fly.verify.pure.entity;

/**
 * Holds a pre-verification's masked number, operator and terms, fixed at construction; UiElement
 * carries the terms' name, link and slogan.
 */
public class PreVerifyResult {

    private final String securityPhone;
    private final String operator;
    private final UiElement uiElement;

    public PreVerifyResult(String securityPhone, String operator, UiElement uiElement) {
        this.securityPhone = securityPhone;
        this.operator = operator;
        this.uiElement = uiElement;
    }

    public String getSecurityPhone() {
        return securityPhone;
    }

    public String getOperator() {
        return operator;
    }

    public UiElement getUiElement() {
        return uiElement;
    }

    public static class UiElement {

        private final String privacyName;
        private final String privacyUrl;
        private final String slogan;

        public UiElement(String privacyName, String privacyUrl, String slogan) {
            this.privacyName = privacyName;
            this.privacyUrl = privacyUrl;
            this.slogan = slogan;
        }

        public String getPrivacyName() {
            return privacyName;
        }

        public String getPrivacyUrl() {
            return privacyUrl;
        }

        public String getSlogan() {
            return slogan;
        }
    }
}
