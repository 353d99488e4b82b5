/*
 * Scheduled job registered as goodsUnSale that takes one goods record off sale. The parameter is
 * the goods id; the record is flagged as not shelved, its pre-sale flag is cleared, and failure is
 * reported when no row changed.
 */
package com.lanlania.fastboot.quatatec.service.jobhandler;

import com.lanlania.fastboot.quatatec.newmapper.GoodsPOMapper;
import com.lanlania.fastboot.quatatec.po.GoodsPO;
import com.xxl.job.core.biz.model.ReturnT;
import com.xxl.job.core.handler.IJobHandler;
import com.xxl.job.core.handler.annotation.JobHandler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 商品下架定时任务
 *
 * @ClassName GoodsUnSaleJobHandler
 **/
@JobHandler(value = "goodsUnSale")
@Component
public class GoodsUnSaleJobHandler extends IJobHandler {

    private static final Logger log = LoggerFactory.getLogger(GoodsUnSaleJobHandler.class);

    @Autowired
    private GoodsPOMapper goodsPOMapper;

    @Override
    public ReturnT<String> execute(String param) throws Exception {
        log.info("GoodsUnSaleJobHandler#execute param:{}", param);

        Integer id = Integer.valueOf(param);

        // Only the id and the two flags are set, so the selective update leaves every other column
        // of the goods row as it is.
        GoodsPO goodsPO = new GoodsPO();
        goodsPO.setId(id);
        goodsPO.setIsShelved(false);
        goodsPO.setIsPreSale(false);

        if (goodsPOMapper.updateByPrimaryKeySelective(goodsPO) > 0) {
            return ReturnT.SUCCESS;
        }

        return ReturnT.FAIL;
    }
}
