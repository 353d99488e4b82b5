/*
 * MyBatis mapper whose one query returns the OrdersPO rows matching a
 * QwWorkbenchOrderListRequestVO.
 */
package com.lanlania.fastboot.quatatec.newmapper.qw;

import com.lanlania.fastboot.quatatec.po.OrdersPO;
import com.lanlania.fastboot.quatatec.vo.qw.QwWorkbenchOrderListRequestVO;

import java.util.List;

public interface QwWorkbenchOrdersPOMapper {


    List<OrdersPO> queryOrdersByStaffId(QwWorkbenchOrderListRequestVO requestVO);

}
