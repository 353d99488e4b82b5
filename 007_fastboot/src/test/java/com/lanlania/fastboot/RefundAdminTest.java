/*
 * Checks the refund-order, comment-audit and refund export routes against a running server. Tests
 * that audit or refund set the admin token first, seed goods, orders, items and refund rows, and
 * call a route as MERCHANT or BRAND. They then read refund_order, order_items, goods_sku_detail or
 * comments back by SQL. A call for a refund that belongs to another merchant returns the same
 * message as a missing refund and changes nothing. Approval returns stock for the refunded item
 * only, and rejection voids the refund and resets the item's refund status.
 */
package com.lanlania.fastboot;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.SpringBootTest;

/**
 * After-sales of the cash mall and comment moderation. The audit names the admin from
 * the middle office's token (stand-in admin of brand 9101).
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT,
        properties = "xxl.job.executor.port=${XXL_TEST_PORT:9988}")
class RefundAdminTest extends AdminFlowTest {

    @Test
    void approvingARefundReturnsTheStockAndRejectingOneVoidsIt() {
        // The audit is made with this token set. The auditor written below, Mall-p7b, also
        // includes the nickName sent in the request.
        token = "standin-admin-token-9101";
        // The SKU stock starts at 10, so the approval below must raise it to 11.
        goods(MERCHANT, 10);
        order(974501, MERCHANT, "SUCCESS", "SUCCESS", "UN_SEND", 0);
        // Marking the items as REFUND lets the rejection below be seen resetting 974502 to NONE.
        jdbc.update("update order_items set refund_status = 'REFUND' where id = 974501");
        refund(974501, 974501, 974501, MERCHANT, 0);
        order(974502, MERCHANT, "SUCCESS", "SUCCESS", "UN_SEND", 0);
        jdbc.update("update order_items set refund_status = 'REFUND' where id = 974502");
        refund(974502, 974502, 974502, MERCHANT, 0);

        JSONArray list = get(MERCHANT, "/refund-orders?auditStatus=0&pageIndex=1&pageSize=10").getJSONArray("list");
        // Both refunds await audit, so both are listed.
        assertThat(list).hasSize(2);
        assertThat(get(MERCHANT, "/refund-orders/974501").getIntValue("itemId")).isEqualTo(974501);
        // another merchant's audit is refused
        assertThat(put(BRAND, "/refund-orders/974501", Map.of("id", 974501, "auditStatus", 1, "auditReback", "ok"))
                .getString("msg")).isEqualTo("售后单不存在");
        // The refused cross-merchant call leaves audit_status at 0.
        assertThat(column("select audit_status from refund_order where id = 974501")).isEqualTo("0");

        assertThat(put(MERCHANT, "/refund-orders/974501", Map.of("id", 974501, "auditStatus", 1, "auditReback", "ok",
                "nickName", "p7b")).getIntValue("code")).isZero();
        assertThat(column("select concat(audit_status, ',', auditor) from refund_order where id = 974501")).isEqualTo("1,Mall-p7b");
        assertThat(column("select stock from goods_sku_detail where id = ?", FIRST)).isEqualTo("11");

        assertThat(put(MERCHANT, "/refund-orders/974502", Map.of("id", 974502, "auditStatus", 2, "auditReback", "no"))
                .getIntValue("code")).isZero();
        // Rejection sets audit_status 2 and valid 0 on the refund. It also resets the item's
        // refund_status from REFUND to NONE.
        assertThat(column("select concat(audit_status, ',', valid) from refund_order where id = 974502")).isEqualTo("2,0");
        assertThat(column("select refund_status from order_items where id = 974502")).isEqualTo("NONE");
    }

    /**
     * The order has two items, but only 974531 is refunded. After approval the stock goes from 10
     * to 11, not 12, because the second item's quantity is not returned.
     */
    @Test
    void approvingTheRefundOfOneItemReturnsOnlyThatItemsStock() {
        token = "standin-admin-token-9101";
        goods(MERCHANT, 10);
        order(974531, MERCHANT, "SUCCESS", "SUCCESS", "UN_SEND", 0);
        item(974532, 974531, MERCHANT, "NONE");
        jdbc.update("update order_items set refund_status = 'REFUND' where id = 974531");
        refund(974531, 974531, 974531, MERCHANT, 0);

        assertThat(put(MERCHANT, "/refund-orders/974531", Map.of("id", 974531, "auditStatus", 1, "auditReback", "ok",
                "nickName", "p7b")).getIntValue("code")).isZero();
        assertThat(column("select stock from goods_sku_detail where id = ?", FIRST)).isEqualTo("11");
    }

    @Test
    void anApprovedRefundAsksWechatPayWhichRefusesAnUnpaidOrder() throws IOException {
        token = "standin-admin-token-9101";
        order(974511, BRAND, "SUCCESS", "SUCCESS", "UN_SEND", 0);
        refund(974511, 974511, 974511, BRAND, 1);
        paySetting(BRAND);

        // MERCHANT does not own the BRAND refund, so the call gets the not-found message.
        assertThat(put(MERCHANT, "/refund-orders/refund/974511", null).getString("msg")).isEqualTo("售后单不存在");
        JSONObject refund = put(BRAND, "/refund-orders/refund/974511", null);

        // The payment side answers ORDERNOTPAID. ifnull maps the untouched null refund_status to
        // 'none', which shows nothing was recorded.
        assertThat(refund.getString("msg")).startsWith("ORDERNOTPAID");
        assertThat(column("select ifnull(refund_status, 'none') from refund_order where id = 974511")).isEqualTo("none");
    }

    @Test
    void refundExportListsTheRequestsWithTheirAuditState() throws IOException {
        order(974521, MERCHANT, "SUCCESS", "SUCCESS", "UN_SEND", 0);
        refund(974521, 974521, 974521, MERCHANT, 0);
        // 005's refund request writes no audit status: the column's default is awaiting audit
        jdbc.update("update refund_order set audit_status = default where id = 974521");
        refund(974522, 974521, 974521, MERCHANT, 1);

        // the merchant is the one the download key was made for, whatever the query says
        assertThat(http.getForObject("/refund-orders/orderRefundExport?merchantId=" + MERCHANT, byte[].class)).isNull();
        // merchantId=1 in the query is ignored. Rows come from MERCHANT, for whom the key was
        // made.
        byte[] file = http.getForObject("/refund-orders/orderRefundExport?merchantId=1&key="
                + get(MERCHANT, "/orders/export-key").getString("value"), byte[].class);
        Sheet sheet = new HSSFWorkbook(new ByteArrayInputStream(file)).getSheetAt(0);

        assertThat(sheet.getRow(0).getCell(1).getStringCellValue()).isEqualTo("购买人");
        // The last row index is 2: one header row plus both refunds. The later refund, R974522, is
        // in row 1.
        assertThat(sheet.getLastRowNum()).isEqualTo(2);
        assertThat(sheet.getRow(1).getCell(5).getStringCellValue()).isEqualTo("R974522");
        // The two refunds differ in audit state, so column 12 must render them differently.
        assertThat(sheet.getRow(2).getCell(12).getStringCellValue()).isNotEqualTo(sheet.getRow(1).getCell(12).getStringCellValue());
    }

    @Test
    void commentsAreListedAndAudited() {
        jdbc.update("insert into comments(id, merchant_id, goods_id, order_no, user_name, content, audit_status, is_del, gmt_create)"
                + " values (974531, ?, 1, 'P7B-O1', 'u1', 'good', 0, 0, now()), (974532, ?, 1, 'P7B-O1', 'u2', 'bad', 0, 0, now())",
                MERCHANT, MERCHANT);

        assertThat(get(MERCHANT, "/comments?auditStatus=0&pageIndex=1&pageSize=10").getIntValue("total")).isEqualTo(2);
        // One request audits both comments. Each row gets status 1 and the nickName as auditor, so
        // none remain in the pending list.
        assertThat(put(MERCHANT, "/comments/updateAuditStatus?checked=1&nickName=p7b",
                List.of(Map.of("id", 974531), Map.of("id", 974532))).getIntValue("code")).isZero();

        assertThat(column("select group_concat(concat(audit_status, auditor)) from comments where id between 974531 and 974532"))
                .isEqualTo("1p7b,1p7b");
        assertThat(get(MERCHANT, "/comments?auditStatus=0&pageIndex=1&pageSize=10").getIntValue("total")).isZero();
    }
}
