/*
 * Groups an order record with its invoice record and the related store and staff views; Lombok
 * @Data generates the accessors, equals, hashCode and toString.
 */
package com.lanlania.fastboot.quatatec.vo.qw.dto;

import com.lanlania.fastboot.quatatec.po.OrderInvoicePO;
import com.lanlania.fastboot.quatatec.po.OrdersPO;
import com.lanlania.fastboot.quatatec.vo.mjh.MjhStaffVO;
import com.lanlania.fastboot.quatatec.vo.mjh.MjhStoreVO;
import lombok.Data;

@Data
public class QwWorkbenchOrderDTO {

    private OrdersPO ordersPO;

    private OrderInvoicePO orderInvoicePO;

    private MjhStoreVO mjhStoreVO;

    private MjhStaffVO mjhStaffVO;
}
