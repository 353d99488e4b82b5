/*
 * Holds one page of order details, and hasNextPage tells whether another page follows.
 */
package com.lanlania.fastboot.quatatec.vo.qw;

import lombok.Data;

import java.util.List;

@Data
public class QwWorkbenchOrderListResponseVO {
    List<QwWorkbenchOrderDetailResponseVO> orderResponseVOList;
    /**
     * It starts as false, so a response whose flag is never set reads as having no next page.
     */
    private Boolean hasNextPage = false;
}
