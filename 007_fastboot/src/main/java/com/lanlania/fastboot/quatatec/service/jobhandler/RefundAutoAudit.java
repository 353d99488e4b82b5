/*
 * Scheduled job registered as refundAutoAudit that approves refund orders left unaudited for more
 * than seven days. It loads every valid refund order with audit status 0 and checks each one's
 * creation time against the current time in memory. For each order past the limit, it writes audit
 * status 1 by primary key. Orders without a creation time are logged and skipped.
 */
package com.lanlania.fastboot.quatatec.service.jobhandler;

import com.lanlania.fastboot.quatatec.newmapper.RefundOrderPOMapper;
import com.lanlania.fastboot.quatatec.po.RefundOrderPO;
import com.lanlania.fastboot.quatatec.po.RefundOrderPOExample;
import com.lanlania.fastboot.quatatec.service.RefundOrderService;
import com.xxl.job.core.biz.model.ReturnT;
import com.xxl.job.core.handler.IJobHandler;
import com.xxl.job.core.handler.annotation.JobHandler;

import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

@JobHandler(value = "refundAutoAudit")
@Component
public class RefundAutoAudit extends IJobHandler {

    private static final Logger log = LoggerFactory.getLogger(RefundAutoAudit.class);

    @Resource
    private RefundOrderPOMapper refundOrderPOMapper;

    @Autowired
    private RefundOrderService refundOrderService;

    @Override
    public ReturnT<String> execute(String param) throws Exception {
        log.info("OrderConfirmJobHandler#execute param:{}", param);

        // 查询7天后自动审核的单据

        // 创建时间 gmt_create 在7天之前的单据自动审核

        RefundOrderPOExample checkExample = new RefundOrderPOExample();
        // The age test is not part of the query, so every pending valid refund is loaded, and the
        // seven-day filter happens in the loop below.
        checkExample.createCriteria().andValidEqualTo(1).andAuditStatusEqualTo((byte) 0);
        List<RefundOrderPO> refundOrderPOS = refundOrderPOMapper.selectByExample(checkExample);

        if (CollectionUtils.isEmpty(refundOrderPOS)) {
            return ReturnT.SUCCESS;
        }

        // 要执行自动审核的单据
        for (RefundOrderPO refundOrder : refundOrderPOS) {

            // 当前日期减去创建日期，超过7天则自动审核
            Date gmtCreate = refundOrder.getGmtCreate();
            if (gmtCreate == null) {
                log.info("退单无日期 refundOrder id ：{}", refundOrder.getId());
                continue;
            }
            Date now = new Date();
            Long result = now.getTime() - gmtCreate.getTime();
            // 7 * 24 * 60 * 60 * 1000 = 604,800,000 ms. The comparison below is strict, so an
            // order exactly seven days old waits for a later run.
            Long sevenDays = 7 * 24 * 60 * 60 * 1000L;

            if (result > sevenDays) {
                log.info("执行自动审核 refundOrder id ：{}", refundOrder.getId());
                RefundOrderPO executeRefundOrder = new RefundOrderPO();
                executeRefundOrder.setId(refundOrder.getId());

                executeRefundOrder.setAuditStatus((byte) 1);

                // The selective update writes only the non-null fields, so the id and audit status
                // are the only values sent and the rest of the refund row is kept.
                refundOrderPOMapper.updateByPrimaryKeySelective(executeRefundOrder);
            }
        }

        return ReturnT.SUCCESS;
    }
}
