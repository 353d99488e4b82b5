/*
 * Request object for marking a self-pickup order as received; it adds nothing to the order record
 * it extends.
 */
package com.lanlania.fastboot.quatatec.entity.selfMention;

import com.lanlania.fastboot.quatatec.po.OrdersPO;

public class SelfMentionReceivedRequestVO extends OrdersPO {

}
