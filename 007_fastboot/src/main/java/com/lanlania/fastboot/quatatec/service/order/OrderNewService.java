package com.lanlania.fastboot.quatatec.service.order;

import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.vo.admin.ImportVO;
import com.lanlania.fastboot.quatatec.vo.admin.ShippingInfoRequestVO;

import javax.servlet.http.HttpServletRequest;

/**
 * <p>
 * 订单 服务类
 * </p>
 *
 */
public interface OrderNewService {

    /**
     * 修改物流信息接口
     * @param shippingInfoRequestVO
     */
    public void modifyOrderShippingInfo(ShippingInfoRequestVO shippingInfoRequestVO) throws Exception;

    /**
     * 批量导入物流信息接口
     * @param merchantId
     * @param importVO
     * @param request
     * @return
     */
    public ResponseData orderBatchSend(Integer merchantId,ImportVO importVO,HttpServletRequest request) throws Exception;
}
