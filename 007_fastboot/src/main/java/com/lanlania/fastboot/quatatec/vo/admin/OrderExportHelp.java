package com.lanlania.fastboot.quatatec.vo.admin;

/**
 * Builds the sample row written into the batch-send import template.
 */
public class OrderExportHelp {

    public static BatchSendExportTempleVO getBatchSendExample() {
        BatchSendExportTempleVO batchSendExportTempleVO = new BatchSendExportTempleVO();
        batchSendExportTempleVO.setOrderNo("2020010112000000001");
        batchSendExportTempleVO.setShippingVendor("顺丰速运");
        batchSendExportTempleVO.setShippingNo("SF1000000000000");
        return batchSendExportTempleVO;
    }
}
