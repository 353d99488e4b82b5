/*
 * Declares the courier and shipment lookups. One method guesses candidate carriers from a tracking
 * number, two list courier companies, and one fetches tracking details. The condition query
 * narrows the listing to one company when an id is supplied.
 */
package com.lanlania.fastboot.quatatec.service.logistics;

import com.lanlania.fastboot.quatatec.vo.logistics.CourierCompanyCodeResponseVO;
import com.lanlania.fastboot.quatatec.vo.logistics.CourierCompanyInfoResponseVO;
import com.lanlania.fastboot.quatatec.vo.logistics.LogisticsInfoDetailsResponseVO;
import com.lanlania.fastboot.quatatec.vo.logistics.QueryCourierCompanyByConditionVO;
import com.lanlania.fastboot.quatatec.vo.logistics.QueryLogisticsInfoDetailsRequestVO;

import java.util.List;

public interface LogisticsService {

    /**
     * 根据快递单号获取对应的快递公司编码
     * @param courierCode 快递单号
     */
    CourierCompanyCodeResponseVO courierCompanyCodeTirByCourierCode(String courierCode);

    /**
     * 获取所有的快递公司
     */
    List<CourierCompanyInfoResponseVO> queryCourierCompany();

    /**
     * 按条件查询快递公司(指定快递公司id时只查该公司)
     */
    List<CourierCompanyInfoResponseVO> queryCourierCompanyByCondition(QueryCourierCompanyByConditionVO vo);
    /*
     * description  查询物流详情信息
     */
    LogisticsInfoDetailsResponseVO queryLogisticsInfoDetailsBy100(QueryLogisticsInfoDetailsRequestVO requestVo);

}
