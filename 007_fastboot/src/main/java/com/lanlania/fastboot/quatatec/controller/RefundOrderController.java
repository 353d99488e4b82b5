/*
 * Merchant-side handlers for after-sale refund orders: listing, viewing, editing an audit,
 * confirming a refund and exporting to an Excel sheet. The merchantId header scopes the list and
 * edit calls. The two PUT handlers first load the order by id and reject it unless its merchant
 * matches the header. Edits are stamped with the logged-in user's nickname, which LoginUtil
 * resolves from the injected request. The export instead takes the merchant from a key stored in
 * Redis and writes an .xls file straight into the response.
 */
package com.lanlania.fastboot.quatatec.controller;

import com.alibaba.fastjson.JSON;
import com.github.pagehelper.PageInfo;
import com.lanlania.fastboot.quatatec.entity.RefundOrder;
import com.lanlania.fastboot.quatatec.enums.OrderRefundAuditStatusEnum;
import com.lanlania.fastboot.quatatec.service.RefundOrderService;
import com.lanlania.fastboot.quatatec.utils.LoginUtil;
import com.lanlania.fastboot.config.MallAdminException;
import com.lanlania.fastboot.core.annotation.Page;
import com.lanlania.fastboot.core.rest.RestResult;
import com.lanlania.fastboot.excel.ExcelHelper;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Objects;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("refund-orders")
public class RefundOrderController {

    private static final Logger log = LoggerFactory.getLogger(RefundOrderController.class);

    @Autowired
    private RefundOrderService refundOrderService;
    @Autowired
    private StringRedisTemplate stringRedisTemplate;
    /**
     * Spring injects a proxy for the current request here; it is handed to LoginUtil to find the
     * logged-in user.
     */
    @Autowired
    private HttpServletRequest request;
    @Autowired
    private LoginUtil loginUtil;

    @Page
    @GetMapping
    public PageInfo list(@RequestHeader("merchantId") Integer merchantId, RefundOrder refundOrder) {
        // The header value replaces any merchantId bound from query parameters; the other bound
        // fields are passed as the condition to findByCondition.
        refundOrder.setMerchantId(merchantId);
        List<RefundOrder> list = refundOrderService.findByCondition(refundOrder);
        return new PageInfo(list);
    }

    @PutMapping("{id}")
    public RestResult update(@RequestHeader("merchantId") Integer merchantId,
                             @PathVariable("id") Integer id,
                             @RequestBody RefundOrder refundOrder) {
        // The id from the path and the merchant from the header replace whatever the body carried.
        refundOrder.setId(id);
        refundOrder.setMerchantId(merchantId);
        int result = 0;
        try {
            RefundOrderController.log.info("更新售后信息入参:{}", JSON.toJSON(refundOrder));
            // If findById returns null, the getMerchantId call throws, and the catch below reports
            // it as a MallAdminException.
            if (!merchantId.equals(refundOrderService.findById(id).getMerchantId())) {
                throw new MallAdminException("售后单不存在");
            }
            // Both names get a "Mall-" prefix; for example, a login nickname "admin" is stored as
            // auditor "Mall-admin".
            refundOrder.setAuditor("Mall-" + loginUtil.getLoginUser(request).getNickName());
            refundOrder.setNickName("Mall-"+refundOrder.getNickName());
            result = refundOrderService.update(refundOrder);
        } catch (Exception e) {
            // Every failure, including the ownership check above, is logged and rethrown as a
            // MallAdminException with the same message.
            RefundOrderController.log.warn("更新售后信息失败:msg:[{}]_[{}]",e.getMessage(),e);
            throw new MallAdminException(e.getMessage());
        }
        // A count of zero or less from the service is answered with a failure result.
        return result <= 0 ? RestResult.fail() : RestResult.success();
    }
    @SuppressWarnings("all")
    @GetMapping("{id}")
    public RefundOrder findById(@PathVariable("id") Integer id) {
        return refundOrderService.findById(id);
    }

    @PutMapping("refund/{id}")
    public void updateRefundStatus(@RequestHeader("merchantId") Integer merchantId,
                                   @PathVariable("id") Integer id) {
        try {
            if (!merchantId.equals(refundOrderService.findById(id).getMerchantId())) {
                throw new MallAdminException("售后单不存在");
            }
            // Only id and auditor are set on a fresh object, so no client-supplied fields reach
            // the service.
            RefundOrder refundOrder = new RefundOrder();
            refundOrder.setId(id);
            refundOrder.setAuditor("Mall-" + loginUtil.getLoginUser(request).getNickName());
            refundOrderService.updateRefundStatus(refundOrder);
        } catch (Exception e) {
            RefundOrderController.log.warn("确认退款失败:msg:[{}]_[{}]",e.getMessage(),e);
            throw new MallAdminException(e.getMessage());
        }
    }

    /**
     * 售后订单导出
     *
     * @param refundOrder 查询条件
     * @param res         返回值
     */
    @GetMapping("orderRefundExport")
    public void refundOrderExport(String key, RefundOrder refundOrder, HttpServletResponse res) {
        RefundOrderController.log.info("微商城pc中台售后订单orderStatisticalExport接口 key:{},order:{},res:{}", key, JSON.toJSON(refundOrder), res);
        // The key parameter is looked up as "download_key:<key>" and its stored value is used as
        // the merchant id; an unknown key returns an empty response with no error.
        String downloadKey = stringRedisTemplate.opsForValue().get("download_key:" + key);
        if (downloadKey == null) {
            return;
        }
        // A stored value that is not an integer makes Integer.valueOf throw NumberFormatException.
        refundOrder.setMerchantId(Integer.valueOf(downloadKey));
        List<RefundOrder> list = refundOrderService.findByCondition(refundOrder);
        list.forEach(info -> {
            // If getByType returns null, requireNonNull throws, so the default branch is reached
            // only for an enum constant other than the three listed.
            switch (Objects.requireNonNull(OrderRefundAuditStatusEnum.getByType(info.getAuditStatus()))) {
                case STAND:
                    info.setAuditStatusString(OrderRefundAuditStatusEnum.STAND.getMsg());
                    break;
                case SUCCESS:
                    info.setAuditStatusString(OrderRefundAuditStatusEnum.SUCCESS.getMsg());
                    break;
                case FAILED:
                    info.setAuditStatusString(OrderRefundAuditStatusEnum.FAILED.getMsg());
                    break;
                default:
                    info.setAuditStatusString("状态为空");
            }
        });
        /* 表头：注意要与要导出的字段名一致 */
        String[] heads = new String[]{"订单编号", "购买人", "手机号", "退款金额", "退款原因", "退款单号", "申请时间", "审核人", "审核时间", "审核反馈", "实际退款金额", "实际退回积分", "状态"};
        // heads and fields are paired by index, 13 each: the column "订单编号" reads orderNo, and the
        // last column reads the auditStatusString filled in above.
        String[] fields = new String[]{"orderNo", "userName", "buyerPhone", "itemAmout", "refundReason", "refundNo", "refundAt", "auditor", "auditAt", "auditReback", "refundAmount", "refundIntegral", "auditStatusString"};
        try {
            HSSFWorkbook hssfWorkbook = ExcelHelper.exportFromList(list, heads, fields, RefundOrder.class);
            // The file name is URL-encoded as UTF-8 so the Chinese name can be carried in the
            // header.
            res.setHeader("content-disposition", "attachment;filename=" + URLEncoder.encode("售后订单统计.xls", "UTF-8"));
            hssfWorkbook.write(res.getOutputStream());
            res.getOutputStream().close();
        } catch (NoSuchFieldException | InstantiationException | IOException | IllegalAccessException e) {
            // Reflection and I/O failures from building or writing the workbook are logged and
            // rethrown as MallAdminException.
            RefundOrderController.log.error(e.getMessage(), e);
            throw new MallAdminException(e.getMessage());
        }
    }


}
