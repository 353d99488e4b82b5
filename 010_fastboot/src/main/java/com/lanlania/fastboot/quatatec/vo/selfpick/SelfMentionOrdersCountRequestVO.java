/*
 * Request object with no fields, so it carries no parameters.
 */
package com.lanlania.fastboot.quatatec.vo.selfpick;

public class SelfMentionOrdersCountRequestVO {
}
