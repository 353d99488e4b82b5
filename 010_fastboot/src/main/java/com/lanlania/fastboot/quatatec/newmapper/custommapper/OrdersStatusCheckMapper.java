/*
 * Declares a MyBatis query that returns an int for one order number.
 */
package com.lanlania.fastboot.quatatec.newmapper.custommapper;

import org.apache.ibatis.annotations.Param;

public interface OrdersStatusCheckMapper {
    int checkOrderAfterSaleStatus(@Param("orderNo") String orderNo);
}
