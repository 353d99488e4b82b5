/*
 * Checks the order admin routes of a server started on a random port. Each test seeds orders,
 * items, refunds or commission rows through inherited helpers and JDBC. It then calls a route for
 * a merchant and checks both the JSON reply and the database columns the route should have
 * written. Where a test depends on payment or confirm timing, `config` writes the merchant's order
 * timing settings first. Pushes of paid orders are counted through a separate receiver endpoint,
 * and exports are checked by parsing the downloaded bytes as HSSF workbooks. The last test polls
 * until an asynchronous confirm has written both the order status and a commission row, then
 * deletes commission rows in the FIRST to LAST id range.
 */
package com.lanlania.fastboot;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.web.client.RestTemplate;

/**
 * Order management, order stats and exports, distribution commission, the offline
 * push retry and the in-memory delayed confirm after shipping.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT,
        properties = "xxl.job.executor.port=${XXL_TEST_PORT:9988}")
class OrdersAdminTest extends AdminFlowTest {

    /**
     * The notify path is appended to this URL, and the reply is a JSON array whose entries carry
     * an orderNo. Tests compare its size before and after an action, so each push must add exactly
     * one entry.
     */
    private static final String RECEIVED = "http://127.0.0.1:18100/standin/received?path=";

    /**
     * Only the confirm delay varies between callers. The payment window is fixed at 30 minutes,
     * which the unpaid-order test relies on, and a reply code of 0 means the settings were
     * accepted.
     */
    private JSONObject config(int merchantId, int confirmDays) {
        return post(merchantId, "/config", Map.of("awaitOrderConfirm", confirmDays, "awaitOrderEvaluation", 7,
                "awaitOrderPayMinute", 30, "awaitOrderReturn", 7, "isDistribution", false, "isFreeShipping", false));
    }

    /**
     * A fresh RestTemplate is used because the receiver has an absolute address outside the
     * application under test, so the test's own client is not needed.
     */
    private JSONArray received(String path) {
        return JSON.parseArray(new RestTemplate().getForObject(RECEIVED + path, String.class));
    }

    /**
     * HSSFWorkbook reads the whole stream in its constructor, so the returned sheet stays usable
     * after the stream is closed. Only the first sheet of the .xls file is checked.
     */
    private Sheet sheet(String path) throws IOException {
        byte[] file = http.getForObject(path, byte[].class);
        try (InputStream in = new ByteArrayInputStream(file)) {
            return new HSSFWorkbook(in).getSheetAt(0);
        }
    }

    @Test
    void ordersListByStatusAndShipByWaybillOrPickup() {
        assertThat(config(MERCHANT, 2).getIntValue("code")).isZero();
        // The last argument differs between 974401 and 974402, and 974402 is later shipped with
        // shippingMode 1.
        order(974401, MERCHANT, "SUCCESS", "TRADE", "UN_SEND", 0);
        order(974402, MERCHANT, "SUCCESS", "TRADE", "UN_SEND", 1);
        // 974403 is unpaid, so the to-ship filter (queryStatus=2) counts only the two paid UN_SEND
        // orders, giving a total of 2.
        order(974403, MERCHANT, "UN_PAY", "TRADE", "UN_SEND", 0);

        JSONObject toShip = get(MERCHANT, "/orders?queryStatus=2&pageIndex=1&pageSize=10");
        assertThat(toShip.getIntValue("total")).isEqualTo(2);
        assertThat(get(MERCHANT, "/orders/974401").getJSONArray("items").getJSONObject(0).getString("goodsSkuNo")).isEqualTo("P7B-SKU");

        // The waybill number contains a space, so the request is refused with the error message.
        // The following SQL shows the order is still UN_SEND, so validation runs before any write.
        JSONObject badWaybill = put(MERCHANT, "/orders/974401", Map.of("id", 974401, "logisticsStatus", "SEND",
                "shippingMode", 0, "shippingNo", "SF 1", "shippingVendor", "shunfeng"));
        assertThat(badWaybill.getString("msg")).isEqualTo("快递单号参数异常");
        assertThat(column("select logistics_status from orders where id = 974401")).isEqualTo("UN_SEND");

        assertThat(put(MERCHANT, "/orders/974401", Map.of("id", 974401, "logisticsStatus", "SEND", "shippingMode", 0,
                "shippingNo", "SF974401", "shippingVendor", "shunfeng")).getIntValue("code")).isZero();
        assertThat(column("select concat(logistics_status, ',', shipping_no) from orders where id = 974401")).isEqualTo("SEND,SF974401");
        // After shipping, only 974401 matches queryStatus=3, so the total is 1.
        assertThat(get(MERCHANT, "/orders?queryStatus=3&pageIndex=1&pageSize=10").getIntValue("total")).isEqualTo(1);
        // With shippingMode 1 no waybill fields are sent. The order skips SEND and lands directly
        // on RECEIVED, with order status SUCCESS.
        assertThat(put(MERCHANT, "/orders/974402", Map.of("id", 974402, "logisticsStatus", "SEND", "shippingMode", 1))
                .getIntValue("code")).isZero();
        assertThat(column("select concat(logistics_status, ',', order_status) from orders where id = 974402")).isEqualTo("RECEIVED,SUCCESS");
    }

    @Test
    void anUnpaidOrdersDetailShowsWhenItsPaymentWindowCloses() {
        assertThat(config(MERCHANT, 2).getIntValue("code")).isZero();
        order(974404, MERCHANT, "UN_PAY", "TRADE", "UN_SEND", 0);

        long deadline = get(MERCHANT, "/orders/974404").getDate("payDeadLine").getTime();
        // The deadline should be creation time plus the 30-minute window, which is 1,800,000 ms.
        // Allowing 28 to 31 minutes covers the time between creating the order and reading it.
        assertThat(deadline - System.currentTimeMillis()).isBetween(28 * 60_000L, 31 * 60_000L);
    }

    /**
     * judgeSend answers code 0 when no item is in after-sales. It answers 1 with a message naming
     * the affected items when only some are, and -1 once every item of the order is.
     */
    @Test
    void judgeSendNamesTheItemsInAfterSales() {
        order(974411, MERCHANT, "SUCCESS", "SUCCESS", "UN_SEND", 0);
        item(974412, 974411, MERCHANT, "NONE");
        assertThat(get(MERCHANT, "/orders/judgeSend?id=974411").getIntValue("code")).isZero();

        refund(974411, 974411, 974411, MERCHANT, 0);
        JSONObject some = get(MERCHANT, "/orders/judgeSend?id=974411");
        assertThat(some.getIntValue("code")).isEqualTo(1);
        // The first refund covers item 974411 only, so the message names it and leaves out 974412.
        assertThat(some.getString("msg")).contains("item 974411").doesNotContain("item 974412");

        refund(974412, 974411, 974412, MERCHANT, 0);
        // With a refund on 974412 as well, both items of the order are in after-sales, so the code
        // drops to -1.
        assertThat(get(MERCHANT, "/orders/judgeSend?id=974411").getIntValue("code")).isEqualTo(-1);
    }

    @Test
    void offlineRetriesPushThePaidOrderAgain() {
        order(974421, MERCHANT, "SUCCESS", "SUCCESS", "UN_SEND", 0);
        // Counts are taken relative to this baseline because the receiver's array may already hold
        // entries from other tests.
        int before = received("/paidOrdersInfoNotifyUrl").size();

        get(MERCHANT, "/orders/offlineOrdersRetry?id=974421");

        JSONArray pushed = received("/paidOrdersInfoNotifyUrl");
        assertThat(pushed).hasSize(before + 1);
        assertThat(pushed.getJSONObject(pushed.size() - 1).getString("orderNo")).isEqualTo("P7B-O974421");

        // a logged push that failed (005's listener logs the order it could not push) is sent again
        JSONObject logged = JSON.parseObject(JSON.toJSONString(get(MERCHANT, "/orders/974421")));
        // The price and orderNo are changed so that the second push can be told apart from the
        // first. The pushed orderNo is P7B-LOG974422, which exists only in the log content, so the
        // retry sends the logged JSON rather than the orders row.
        logged.getJSONArray("items").getJSONObject(0).put("salePrice", 20);
        logged.put("orderNo", "P7B-LOG974422");
        // The log row has id 974422 and status 0. Its log_content is the edited order JSON.
        jdbc.update("insert into mall_logs(id, log_type, log_content, record_number, status, crate_time, order_no)"
                + " values (974422, '0', ?, 0, 0, now(), 'P7B-LOG974422')", logged.toJSONString());
        get(MERCHANT, "/logs/offline/974422");
        pushed = received("/paidOrdersInfoNotifyUrl");
        assertThat(pushed).hasSize(before + 2);
        assertThat(pushed.getJSONObject(pushed.size() - 1).getString("orderNo")).isEqualTo("P7B-LOG974422");
        get(MERCHANT, "/logs/offline/974499");
        // No log row has id 974499, so the call pushes nothing and the count stays at before + 2.
        assertThat(received("/paidOrdersInfoNotifyUrl")).hasSize(before + 2);
    }

    @Test
    void statisticsAndExportsOfTheMerchantsOrders() throws IOException {
        order(974431, MERCHANT, "SUCCESS", "SUCCESS", "UN_SEND", 0);
        order(974432, MERCHANT, "UN_PAY", "TRADE", "UN_SEND", 0);
        // The range is wide enough that orders created with the current time fall inside it.
        String dates = "beginDate=2000-01-01 00:00:00&endDate=2999-01-01 00:00:00";

        JSONObject stats = get(MERCHANT, "/orders/orderStatisticalList?" + dates);
        // The first list row is the total row, labelled by its createTime. It counts both seeded
        // orders but only the paid 974431 as paid, so the counts are 2 and 1.
        JSONObject total = stats.getJSONArray("list").getJSONObject(0);
        assertThat(total.getString("createTime")).isEqualTo("总计");
        assertThat(total.getIntValue("countOrder")).isEqualTo(2);
        assertThat(total.getIntValue("countPayOrder")).isEqualTo(1);

        // Each export fetches its own key from /orders/export-key and is called with no merchant
        // headers, so the key alone selects the merchant.
        Sheet orders = sheet("/orders/orderListExport?key=" + get(MERCHANT, "/orders/export-key").getString("value"));
        assertThat(orders.getRow(0).getCell(0).getStringCellValue()).isEqualTo("订单编号");
        // The last row index is 2: one header row plus two orders. The higher id, 974432, is in
        // row 1, so rows are not in ascending id order, and column 7 holds its unpaid status
        // label.
        assertThat(orders.getLastRowNum()).isEqualTo(2);
        assertThat(orders.getRow(1).getCell(0).getStringCellValue()).isEqualTo("P7B-O974432");
        assertThat(orders.getRow(1).getCell(7).getStringCellValue()).isEqualTo("待支付");
        Sheet statsSheet = sheet("/orders/orderStatisticalExport?" + dates + "&key="
                + get(MERCHANT, "/orders/export-key").getString("value"));
        assertThat(statsSheet.getRow(1).getCell(0).getStringCellValue()).isEqualTo("总计");
        // Neither seeded order has commission data, so the commission export holds only the header
        // row and the last row index is 0.
        assertThat(sheet("/orders/commissionStatisticalExport?" + dates + "&key="
                + get(MERCHANT, "/orders/export-key").getString("value")).getLastRowNum()).isZero();
        // without a download key nothing is written
        assertThat(http.getForObject("/orders/orderListExport?key=none", byte[].class)).isNull();
    }

    /**
     * Seeds two commission accounts and three account logs for MERCHANT, then lists them, audits
     * two withdrawals and exports the income logs.
     */
    @Test
    void commissionLogsListBuyersAndWithdrawalsAreApprovedOrSentBack() throws IOException {
        // Account 974442 has pid 974441, so Parent One is the upline of Buyer Two. Parent One
        // starts with an amount of 50.
        jdbc.update("insert into user_commission_accounts(id, merchant_id, user_no, pid, nickname, bind_open_id, amount, valid)"
                + " values (974441, ?, 'SM0001', null, 'Parent One', 'standin-openid-0001', 50, 1),"
                + " (974442, ?, 'SM0002', 974441, 'Buyer Two', 'standin-openid-0002', 0, 1)", MERCHANT, MERCHANT);
        order(974441, MERCHANT, "SUCCESS", "SUCCESS", "RECEIVED", 0);
        // Log 974441 is income (record_type 1) that Buyer Two contributed on order P7B-O974441.
        // Logs 974442 and 974443 are withdrawals (record_type 0) of 10 and 20, both awaiting audit
        // (status 0).
        jdbc.update("insert into user_commission_account_logs(id, merchant_id, user_account_id, contribution_account_id, user_no,"
                + " order_no, record_type, change_type, change_amount, account_amount, audit_status, withdraw_no, valid) values"
                + " (974441, ?, 974441, 974442, 'SM0001', 'P7B-O974441', 1, 'commission', 5, 45, 0, '', 1),"
                + " (974442, ?, 974441, null, 'SM0001', 'W974442', 0, 'withdraw', 10, 60, 0, 'W974442', 1),"
                + " (974443, ?, 974441, null, 'SM0001', 'W974443', 0, 'withdraw', 20, 60, 0, 'W974443', 1)", MERCHANT, MERCHANT, MERCHANT);

        // The total of 2 counts both seeded accounts.
        assertThat(get(MERCHANT, "/commission?pageIndex=1&pageSize=10").getIntValue("total")).isEqualTo(2);
        JSONObject income = get(MERCHANT, "/commissionLog/commission?recordType=1&pageIndex=1&pageSize=10")
                .getJSONArray("list").getJSONObject(0);
        assertThat(income.getString("nickname")).isEqualTo("Buyer Two");
        // The income row shows the contributing buyer rather than the account owner. It also shows
        // the amount of the seeded order, 20.
        assertThat(income.getBigDecimal("orderAmount")).isEqualByComparingTo("20");
        assertThat(get(MERCHANT, "/commissionLog/withdrawal?pageIndex=1&pageSize=10").getIntValue("total")).isEqualTo(2);

        // auditStatus 2 sends the withdrawal back. The 20 is returned to the account, taking it
        // from 50 to 70.00, and the log moves to status 2.
        assertThat(put(MERCHANT, "/commissionLog/974443", Map.of("auditStatus", 2, "auditor", "admin",
                "userAccountId", 974441, "changeAmount", 20)).getIntValue("code")).isZero();
        assertThat(column("select amount from user_commission_accounts where id = 974441")).isEqualTo("70.00");
        assertThat(column("select audit_status from user_commission_account_logs where id = 974443")).isEqualTo("2");
        // the merchant has no WeChat Pay setting, so the transfer of an approval is refused
        JSONObject approve = put(MERCHANT, "/commissionLog/974442", Map.of("auditStatus", 1, "auditor", "admin"));
        assertThat(approve.getString("msg")).contains("未完成微信支付配置");
        // The refused transfer leaves the audit status at 0, so the approval can be tried again
        // once payment is configured.
        assertThat(column("select audit_status from user_commission_account_logs where id = 974442")).isEqualTo("0");

        HttpHeaders headers = headers(MERCHANT);
        // Unlike the key-based order exports, this export is called with the merchant's headers.
        // It lists one income row, header aside, showing the order number and buyer.
        byte[] file = http.exchange("/commissionLog/commissionExport?recordType=1", HttpMethod.GET, new HttpEntity<>(headers), byte[].class).getBody();
        Sheet sheet = new HSSFWorkbook(new ByteArrayInputStream(file)).getSheetAt(0);
        assertThat(sheet.getRow(0).getCell(1).getStringCellValue()).isEqualTo("购买人");
        assertThat(sheet.getLastRowNum()).isEqualTo(1);
        assertThat(sheet.getRow(1).getCell(0).getStringCellValue()).isEqualTo("P7B-O974441");
        assertThat(sheet.getRow(1).getCell(1).getStringCellValue()).isEqualTo("Buyer Two");
    }

    /**
     * BRAND has a pay setting, so approving the withdrawal of 10 reaches the payment call. That
     * call fails on a zero balance, and the log stays at status 0.
     */
    @Test
    void commissionWithdrawalGoesToWechatPayWhichHasNoBalance() throws IOException {
        paySetting(BRAND);
        jdbc.update("insert into user_commission_accounts(id, merchant_id, user_no, bind_open_id, amount, valid)"
                + " values (974451, ?, 'SM0001', 'standin-openid-0001', 50, 1)", BRAND);
        jdbc.update("insert into user_commission_account_logs(id, merchant_id, user_account_id, user_no, record_type,"
                + " change_type, change_amount, audit_status, withdraw_no, valid)"
                + " values (974451, ?, 974451, 'SM0001', 0, 'withdraw', 10, 0, 'W974451', 1)", BRAND);

        JSONObject approve = put(BRAND, "/commissionLog/974451", Map.of("auditStatus", 1, "auditor", "admin"));

        assertThat(approve.getString("msg")).contains("balance 0");
        assertThat(column("select audit_status from user_commission_account_logs where id = 974451")).isEqualTo("0");
    }

    @Test
    void shippingConfirmsReceiptAfterTheMerchantsDelay() throws InterruptedException {
        // The route is called with 1 because, per the comment below, it takes 1 to 30 days. The
        // column is then overwritten with 0 directly.
        assertThat(config(MERCHANT, 1).getIntValue("code")).isZero();
        // the route takes 1 to 30 days; a delay of 0 (set here) lets the scheduled confirm run now
        jdbc.update("update config set await_order_confirm = 0 where merchant_id = ?", MERCHANT);
        order(974461, MERCHANT, "SUCCESS", "TRADE", "UN_SEND", 0);

        put(MERCHANT, "/orders/974461", Map.of("id", 974461, "logisticsStatus", "SEND", "shippingMode", 0,
                "shippingNo", "SF974461", "shippingVendor", "shunfeng"));

        // the confirm writes the order's status a moment before its commission row
        for (int i = 0; i < 50 && !"RECEIVED,1".equals(column("select concat(logistics_status, ',', count(c.id)) from orders o"
                + " left join orders_commission c on c.order_id = o.id where o.id = 974461")); i++) {
            // The loop waits up to 50 times 100 ms, about 5 s. It stops early once the joined
            // query reads RECEIVED,1; if it never does, the asserts below fail.
            Thread.sleep(100);
        }
        assertThat(column("select concat(logistics_status, ',', order_status) from orders where id = 974461")).isEqualTo("RECEIVED,SUCCESS");
        assertThat(column("select count(1) from orders_commission where order_id = 974461")).isEqualTo("1");
        // Commission rows for the seeded order range are removed so they do not remain in
        // orders_commission for other tests.
        jdbc.update("delete from orders_commission where order_id between ? and ?", FIRST, LAST);
    }
}
