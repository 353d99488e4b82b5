/*
 * Extends IntegralConfigPO with three long-text fields. Their setters trim surrounding whitespace
 * and leave null as null.
 */
package com.lanlania.fastboot.quatatec.po;

public class IntegralConfigPOWithBLOBs extends IntegralConfigPO {
    private String integralRule;

    private String refundExplain;

    private String rejectedExplain;

    public String getIntegralRule() {
        return integralRule;
    }

    public void setIntegralRule(String integralRule) {
        // Trailing line breaks in the rule text are removed by trim, so "Rule\n" is stored as
        // "Rule".
        this.integralRule = integralRule == null ? null : integralRule.trim();
    }

    public String getRefundExplain() {
        return refundExplain;
    }

    public void setRefundExplain(String refundExplain) {
        this.refundExplain = refundExplain == null ? null : refundExplain.trim();
    }

    public String getRejectedExplain() {
        return rejectedExplain;
    }

    public void setRejectedExplain(String rejectedExplain) {
        this.rejectedExplain = rejectedExplain == null ? null : rejectedExplain.trim();
    }
}
