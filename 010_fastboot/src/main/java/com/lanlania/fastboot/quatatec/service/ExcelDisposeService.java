/*
 * Turns integral goods, integral orders and refund orders into lists for spreadsheet export, and
 * reads a spreadsheet from a file path to ship orders or to load goods. The export that takes a
 * search object feeds into the export that takes a merchant id, so an implementation only has to
 * supply the merchant-id version.
 */
package com.lanlania.fastboot.quatatec.service;

import com.lanlania.fastboot.quatatec.bo.IntegralGoodsSearchBO;
import com.lanlania.fastboot.quatatec.entity.IntegralGoods;
import com.lanlania.fastboot.quatatec.entity.IntegralOrders;
import com.lanlania.fastboot.quatatec.entity.IntegralRefundOrder;
import com.lanlania.fastboot.core.rest.RestResult;

import java.io.IOException;
import java.util.List;

/**
 * @description: 积分系列数据的导入导出接口
 */
public interface ExcelDisposeService {

    /**
     * 积分商品的excel导出
     *
     * @param integralGoodsSearchBO
     * @return
     */
    default List<IntegralGoods> integralGoodsExport(IntegralGoodsSearchBO integralGoodsSearchBO) {
        // Only the merchant id is read from the search object, so any other criteria in it are
        // ignored. A null search object gives a NullPointerException.
        return integralGoodsExport(integralGoodsSearchBO.getMerchantId());
    }

    /**
     * 积分商品的excel导出(品牌下全部商品)
     *
     * @param merchantId
     * @return
     */
    List<IntegralGoods> integralGoodsExport(Integer merchantId);

    /**
     * 积分订单的导出
     *
     * @param integralOrders
     * @return
     */
    List<IntegralOrders> integralOrdersExport(IntegralOrders integralOrders);

    /**
     * 售后订单的导出
     *
     * @param integralRefundOrder
     * @return
     */
    List<IntegralRefundOrder> refundDisposeExport(IntegralRefundOrder integralRefundOrder);

    /**
     * 订单的导入发货
     * @param filePath
     * @return
     * @throws IOException
     */
    RestResult importExcel(String filePath) throws IOException;

    /**
     * 商品的excel格式化导入
     * @param filePath
     * @return
     * @throws IOException
     */
    default List<IntegralGoods> importExcelForGoods(String filePath) throws IOException {
        // Throws UnsupportedOperationException unless an implementation overrides it, so goods
        // import fails by default while the order import is abstract.
        throw new UnsupportedOperationException("importExcelForGoods");
    }

}
