/*
 * Serves the points-mall order screens: a merchant-scoped order list, and the cash and points
 * totals of one order. The list goes straight to a custom mapper query after a merchant check, and
 * any failure there is rethrown as MallAdminException. The totals read the order row for its
 * freight and the order's detail rows through a second mapper, then add them up in memory.
 */
package com.lanlania.fastboot.quatatec.service.Integralstore.impl;

import com.alibaba.fastjson.JSON;
import com.lanlania.fastboot.quatatec.newmapper.IntegralOrdersPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.custommapper.IntegralOrdersPlusPOMapper;
import com.lanlania.fastboot.quatatec.po.IntegralOrdersDetailsPO;
import com.lanlania.fastboot.quatatec.po.IntegralOrdersPO;
import com.lanlania.fastboot.quatatec.service.Integralstore.IntegralOrdersNewService;
import com.lanlania.fastboot.quatatec.vo.Integralstore.order.QueryIntegralOrderListRequestVO;
import com.lanlania.fastboot.quatatec.vo.Integralstore.order.QueryIntegralOrderListResponseVO;
import com.lanlania.fastboot.quatatec.vo.integral_shop.IntegralOrderWrapperVO;
import com.lanlania.fastboot.config.MallAdminException;
import com.lanlania.fastboot.util.InputValidator;

import java.math.BigDecimal;
import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * <p>Description: [积分订单]</p>
 */
@Service
public class IntegralOrderNewServiceImpl implements IntegralOrdersNewService {

    private static final Logger log = LoggerFactory.getLogger(IntegralOrderNewServiceImpl.class);

    @Resource
    private IntegralOrdersPlusPOMapper integralOrdersPlusPoMapper;

    @Resource
    private IntegralOrdersPOMapper integralOrdersPoMapper;

    @Override
    public List<QueryIntegralOrderListResponseVO> queryIntegralOrderListInfo(QueryIntegralOrderListRequestVO queryIntegralOrderListRequestVO) {
        // Logs the whole request as JSON before validation, so rejected requests are recorded too.
        log.info("IntegralOrderNewServiceImpl#queryIntegralOrderListInfo:{}", JSON.toJSONString(queryIntegralOrderListRequestVO));
        try {

            // A missing merchant id fails here; the catch below turns that failure, like any
            // mapper error, into a MallAdminException with the same message.
            InputValidator.checkEmpty(queryIntegralOrderListRequestVO.getMerchantId(),"商户ID");

            return integralOrdersPlusPoMapper.queryIntegralOrderListInfo(queryIntegralOrderListRequestVO);
        } catch (Exception e) {
            throw new MallAdminException(e.getMessage(), e);

        }
    }

    /**
     * 现金合计 = 各明细现金单价 × 数量 + 运费；积分合计 = 各明细积分单价 × 数量
     */
    @Override
    public IntegralOrderWrapperVO queryOrderWrapper(Integer orderId) {
        IntegralOrdersPO integralOrdersPO = integralOrdersPoMapper.selectByPrimaryKey(orderId);
        List<IntegralOrdersDetailsPO> detailsPOList = integralOrdersPlusPoMapper.selectOrderDetailsByOrderId(orderId);
        // Freight seeds the cash total and falls back to zero when the order row or its freight is
        // missing, so an unknown order id still gets totals from whatever detail rows match.
        BigDecimal totalFee = integralOrdersPO == null || integralOrdersPO.getFreight() == null ? BigDecimal.ZERO : integralOrdersPO.getFreight();
        int totalIntegral = 0;
        for (IntegralOrdersDetailsPO detailsPO : detailsPOList) {
            // A null quantity counts as zero, so that line adds nothing to either total. Example:
            // freight 10 and one line with cash 5, points 100 and quantity 2 give cash 20 and
            // points 200.
            int quantity = detailsPO.getSaleQuantity() == null ? 0 : detailsPO.getSaleQuantity();
            if (detailsPO.getCashPrice() != null) {
                totalFee = totalFee.add(detailsPO.getCashPrice().multiply(BigDecimal.valueOf(quantity)));
            }
            // Points are summed in int arithmetic; a line with null points adds nothing to the
            // points total but can still add cash.
            if (detailsPO.getSaleIntegral() != null) {
                totalIntegral += detailsPO.getSaleIntegral() * quantity;
            }
        }
        IntegralOrderWrapperVO integralOrderWrapperVO = new IntegralOrderWrapperVO();
        integralOrderWrapperVO.setTotalFee(totalFee);
        integralOrderWrapperVO.setTotalIntegral(totalIntegral);
        return integralOrderWrapperVO;
    }
}
