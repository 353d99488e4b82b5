/*
 * Calls each UserCommissionSchedule job directly on rows made for merchant 982000 and checks what
 * the jobs change in the database and in the external services. Before each test,
 * holdTheScheduleAndMakeTheMerchant occupies every core thread of schedulePool with a task waiting
 * on release and inserts the merchant's release and config rows. cleanUpAndRelease deletes every
 * test row and only then opens the latch. The jobs covered are commission settlement with
 * member-centre point sync, automatic good reviews, signing of points orders, closing of overdue
 * unpaid orders, and copying shipment and return approval back from E3 orders.
 */
package com.lanlania.fastboot.quatatec.schedule;

import static org.assertj.core.api.Assertions.assertThat;

import com.lanlania.ScheduleFastbootApplication;
import com.lanlania.fastboot.baison.dto.requestVO.BaisonOrderDetailGetV2RequestVO;
import com.lanlania.fastboot.baison.dto.requestVO.BaisonOrderListGetResponse;
import com.lanlania.fastboot.baison.service.E3OrderService;
import com.lanlania.fastboot.quatatec.entity.Orders;
import com.lanlania.fastboot.quatatec.mapper.OrdersMapper;
import com.lanlania.fastboot.quatatec.service.QuatatecInterface;

import java.math.BigDecimal;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The schedule program's jobs, each called as its schedule calls it, against MariaDB, Redis and the
 * stand-in server (member centre, E3). The schedule's own runs share the schedule pool, which each test
 * holds while it runs, so they never meet a test's rows. Test data: merchant 982000, rows 982000-982099.
 */
@SpringBootTest(classes = ScheduleFastbootApplication.class)
class UserCommissionScheduleTest {

    /**
     * Also serves as the id of the merchant's miniprogram_release and config rows, so cleanUp's
     * 982000-982099 range removes those too.
     */
    private static final int MERCHANT = 982000;

    /** order numbers S-{id}-{RUN}: the ERP keeps the orders it was given until it restarts */
    private static final long RUN = System.currentTimeMillis();

    @Autowired
    private UserCommissionSchedule schedule;
    @Autowired
    private JdbcTemplate jdbc;
    /**
     * The pool the schedule's own runs use; tests occupy its threads instead of stopping it.
     */
    @Autowired
    private ScheduledThreadPoolExecutor schedulePool;
    @Autowired
    private E3OrderService e3OrderService;
    @Autowired
    private OrdersMapper ordersMapper;
    /**
     * Member-centre client, used to read SM0001's points before and after settlement.
     */
    @Autowired
    private QuatatecInterface quatatecInterface;

    /**
     * JUnit makes a new instance per test, so each test's holder tasks wait on a latch of their
     * own.
     */
    private final CountDownLatch release = new CountDownLatch(1);

    @BeforeEach
    void holdTheScheduleAndMakeTheMerchant() throws InterruptedException {
        // One holder per core thread; held reaches zero only once all of them run, so no thread is
        // left for a scheduled run.
        CountDownLatch held = new CountDownLatch(schedulePool.getCorePoolSize());
        for (int i = 0; i < schedulePool.getCorePoolSize(); i++) {
            schedulePool.execute(() -> {
                held.countDown();
                try {
                    release.await();
                } catch (InterruptedException e) {
                    // Restores the interrupt flag and lets the task end, freeing its thread.
                    Thread.currentThread().interrupt();
                }
            });
        }
        // Gives a scheduled run already in progress up to sixty seconds to finish and free its
        // thread; if it does not, the test fails here.
        assertThat(held.await(60, TimeUnit.SECONDS)).isTrue();
        jdbc.update("insert into miniprogram_release(id, merchant_id) values (?, ?)", MERCHANT, MERCHANT);
        // Distribution on, waits of 7 and 3 days, ERP E3. The tests' dates sit on both sides of
        // these waits: receipts 10 days old for settlement, and 4 and 1 days old for reviews.
        jdbc.update("insert into config(id, merchant_id, is_distribution, await_order_return, await_order_evaluation, erp_system)"
                + " values (?, ?, 1, 7, 3, 'E3')", MERCHANT, MERCHANT);
    }

    @AfterEach
    void cleanUpAndRelease() {
        // Dependent rows first. Retry records have no id in range, so they are matched by order
        // numbers starting S-9820 in their request parameters.
        jdbc.update("delete from comments where merchant_id = ?", MERCHANT);
        jdbc.update("delete from order_items where id between 982000 and 982099");
        jdbc.update("delete from user_commission_account_logs where merchant_id = ?", MERCHANT);
        jdbc.update("delete from retry_info_record where request_params like '%S-9820%'");
        jdbc.update("delete from wechat_mch where wechat_mch_id = ?", MERCHANT);
        for (String table : new String[] {"orders", "refund_order", "user_commission_accounts", "integral_orders", "integral_goods",
                "integral_config", "config", "miniprogram_release"}) {
            jdbc.update("delete from " + table + " where id between 982000 and 982099");
        }
        // Opened last, so scheduled runs resume only after the test's rows are gone.
        release.countDown();
    }

    /** an order of the merchant with the given status columns */
    private String order(int id, String payStatus, String orderStatus, String logisticsStatus) {
        // Stores the number S-{id}-{RUN} and returns it. Commission is enabled but unsettled and
        // zero, and the shipping address is fixed so tests can check which fields a sync keeps.
        jdbc.update("insert into orders(id, merchant_id, order_no, user_id, user_no, user_name, mobile, pay_status, order_status,"
                + " logistics_status, pay_amount, shipping_fee, shipping_name, shipping_mobile, shipping_province, shipping_city,"
                + " shipping_district, shipping_address, shipping_vendor, enabled_commission, is_settle_commission, commission)"
                + " values (?, ?, ?, 982000, 'U982000', 'buyer', '13900000000', ?, ?, ?, 59.90, 8.00, 'Receiver', '13900000000',"
                + " 'Guangdong', 'Shenzhen', 'Nanshan', 'Road 1', 'yuantong', 1, 0, 0)",
                id, MERCHANT, "S-" + id + "-" + RUN, payStatus, orderStatus, logisticsStatus);
        return "S-" + id + "-" + RUN;
    }

    private Map<String, Object> row(String table, int id) {
        // The table name is concatenated and the id is bound; queryForMap expects exactly one row.
        return jdbc.queryForMap("select * from " + table + " where id = ?", id);
    }

    private void account(int id, String userNo, Integer pid) {
        // Every account starts at amount 10.00; pid points a child account at its parent's id.
        jdbc.update("insert into user_commission_accounts(id, merchant_id, user_no, pid, amount, contribution_amount, history_amount)"
                + " values (?, ?, ?, ?, 10.00, 0, 0)", id, MERCHANT, userNo, pid);
    }

    @Test
    void commissionSettleCreditsParentsAndSyncsPointsEvenWhenTheMemberCentreRefusesOne() throws InterruptedException {
        // order 982001's parent is no member of the member centre, order 982002's parent is member SM0001
        account(982001, "U982001-parent", null);
        account(982002, "SM0001", null);
        // Children 982003 and 982004 hang under parents 982001 and 982002.
        account(982003, "U982003", 982001);
        account(982004, "U982004", 982002);
        for (int id : new int[] {982001, 982002}) {
            order(id, "SUCCESS", "SUCCESS", "RECEIVED");
            // Order 982001 gets buyer U982003 and 982002 gets U982004, each with 5.00 commission
            // and a receipt 10 days back.
            jdbc.update("update orders set user_no = ?, commission = 5.00, receipt_at = now() - interval 10 day where id = ?",
                    "U" + (id + 2), id);
        }
        // Points before settlement, compared below with the points after the 5.00 credit.
        int points = quatatecInterface.getUserIntegral("SM0001");

        // Called directly while the pool is held, so this is the only settlement run.
        schedule.commissionSettle();

        for (int id : new int[] {982001, 982002}) {
            assertThat(row("orders", id).get("is_settle_commission")).isEqualTo(true);
            // Parent: 10.00 plus 5.00 commission gives 15.00. Child: contribution goes from 0 to
            // 5.00.
            assertThat((BigDecimal) row("user_commission_accounts", id).get("amount")).isEqualByComparingTo("15.00");
            assertThat((BigDecimal) row("user_commission_accounts", id + 2).get("contribution_amount")).isEqualByComparingTo("5.00");
        }
        String logs = "select sync_crm_status from user_commission_account_logs where order_no = ? and user_account_id = ? and change_amount = 5";
        // The sync status of the parent's 5.00 log row is set after commissionSettle returns, so
        // this polls it up to 100 times, 100 ms apart (about 10 s).
        for (int i = 0; i < 100 && !Integer.valueOf(1).equals(jdbc.queryForObject(logs, Integer.class, "S-982002-" + RUN, 982002)); i++) {
            Thread.sleep(100);
        }
        assertThat(jdbc.queryForObject(logs, Integer.class, "S-982002-" + RUN, 982002)).isEqualTo(1);
        // The member centre refuses 982001's parent, so that log stays at 0 while the credit
        // itself went through.
        assertThat(jdbc.queryForObject(logs, Integer.class, "S-982001-" + RUN, 982001)).isEqualTo(0);
        assertThat(quatatecInterface.getUserIntegral("SM0001")).isEqualTo(points + 5);

        // A second run must not pay again: the amount stays at 15.00.
        schedule.commissionSettle();
        assertThat((BigDecimal) row("user_commission_accounts", 982002).get("amount")).isEqualByComparingTo("15.00");
    }

    @Test
    void commentsSettleGivesEachItemOfALongReceivedOrderAGoodReview() {
        order(982010, "SUCCESS", "SUCCESS", "RECEIVED");
        order(982011, "SUCCESS", "SUCCESS", "RECEIVED");
        // Order 982010 was received 4 days ago and 982011 one day ago.
        jdbc.update("update orders set receipt_at = now() - interval (case id when 982010 then 4 else 1 end) day where id in (982010, 982011)");
        jdbc.update("insert into order_items(id, order_id, merchant_id, goods_id, goods_sku_name) values"
                + " (982010, 982010, ?, 1, 'red'), (982011, 982010, ?, 2, 'blue'), (982012, 982011, ?, 3, 'green')",
                MERCHANT, MERCHANT, MERCHANT);

        schedule.commentsSettle();
        // A second run must add nothing; containsExactly would fail on a repeated data_id.
        schedule.commentsSettle();

        // Only the older order's two items get an anonymous, approved, grade-5 comment; item
        // 982012 gets none.
        assertThat(jdbc.queryForList("select data_id from comments where merchant_id = ? and goods_grade = 5 and is_anonym = 1"
                + " and audit_status = 1 order by data_id", Integer.class, MERCHANT)).containsExactly(982010, 982011);
    }

    @Test
    void integralAutoOrdersStatusSignsPointsOrdersShippedLongAgo() {
        jdbc.update("insert into integral_goods(id, merchant_id) values (?, ?)", MERCHANT, MERCHANT);
        // A wait of 7 days: 982020, shipped 8 days ago, is past it, while 982021 at 6 days is not.
        jdbc.update("insert into integral_config(id, merchant_id, await_order_delivery) values (?, ?, 7)", MERCHANT, MERCHANT);
        jdbc.update("insert into integral_orders(id, merchant_id, order_no, order_status, valid, send_good_time) values"
                + " (982020, ?, 'S-982020', '1', 1, now() - interval 8 day), (982021, ?, 'S-982021', '1', 1, now() - interval 6 day)",
                MERCHANT, MERCHANT);

        schedule.integralAutoOrdersStatus();

        // Status "1" becomes "2" with signing_method 1 for the overdue order only.
        assertThat(row("integral_orders", 982020)).containsEntry("order_status", "2").containsEntry("signing_method", 1);
        assertThat(row("integral_orders", 982021)).containsEntry("order_status", "1");
    }

    @Test
    void changeCommissionChangesNothing() {
        account(982005, "U982005", null);

        // The job is expected to leave the account untouched, so its amount stays at 10.00.
        schedule.changeCommission();

        assertThat((BigDecimal) row("user_commission_accounts", 982005).get("amount")).isEqualByComparingTo("10.00");
    }

    @Test
    void closeUnPayOrdersClosesOverdueUnpaidOrders() {
        // Payment account for merchant 982000; the orders are closed only under a merchant that
        // has one.
        jdbc.update("insert into wechat_mch(wechat_mch_id, merchant_id, app_id, mch_no, mch_key) values (?, ?, 'wx-982000', '1982000', 'key-982000')",
                MERCHANT, MERCHANT);
        order(982030, "UN_PAY", "TRADE", "UN_SEND");
        order(982031, "UN_PAY", "TRADE", "UN_SEND");
        // 982030's pay deadline passed an hour ago, 982031's is an hour ahead.
        jdbc.update("update orders set pay_dead_line = now() + interval (case id when 982030 then -1 else 1 end) hour where id in (982030, 982031)");

        schedule.closeUnPayOrders();

        assertThat(row("orders", 982030)).containsEntry("order_status", "FAIL");
        assertThat(row("orders", 982031)).containsEntry("order_status", "TRADE");
    }

    @Test
    void closeUnPayOrdersGoesOnPastAMerchantWithoutPaymentAccount() {
        jdbc.update("insert into wechat_mch(wechat_mch_id, merchant_id, app_id, mch_no, mch_key) values (?, ?, 'wx-982000', '1982000', 'key-982000')",
                MERCHANT, MERCHANT);
        order(982032, "UN_PAY", "TRADE", "UN_SEND");
        order(982033, "UN_PAY", "TRADE", "UN_SEND");
        // 982032 moves to merchant 982001, which has no wechat_mch row. Its order stays TRADE,
        // while 982033 of the same run still closes.
        jdbc.update("update orders set merchant_id = 982001 where id = 982032");
        jdbc.update("update orders set pay_dead_line = now() - interval 1 hour where id in (982032, 982033)");

        schedule.closeUnPayOrders();

        assertThat(row("orders", 982032)).containsEntry("order_status", "TRADE");
        assertThat(row("orders", 982033)).containsEntry("order_status", "FAIL");
    }

    @Test
    void autoSynchronousLogisticsInfoCopiesTheShipmentOfOrdersE3HasShipped() {
        String orderNo = order(982040, "SUCCESS", "TRADE", "UN_SEND");
        order(982041, "SUCCESS", "TRADE", "UN_SEND");
        Orders shipped = ordersMapper.selectByPrimaryKey(982040);
        // Pushing 982040 to E3 gives the job a shipped order to read back. 982041 is never pushed
        // and must stay UN_SEND.
        assertThat(e3OrderService.orderAdd(shipped).getStatus()).isEqualTo("api-success");

        schedule.AutoSynchronousLogisticsInfo();

        // Reads the order back from E3 by its deal code to get the carrier and tracking number the
        // job should have copied.
        BaisonOrderDetailGetV2RequestVO query = new BaisonOrderDetailGetV2RequestVO();
        query.setPageNo(1);
        query.setPageSize(20);
        query.setDeal_code(orderNo);
        BaisonOrderListGetResponse e3 = e3OrderService.orderDetailGetV2(query).getData().getOrderListGets().get(0).getOrderListGet();
        // Vendor and number come from E3, while province and district keep the values order()
        // wrote.
        assertThat(row("orders", 982040)).containsEntry("logistics_status", "SEND").containsEntry("shipping_vendor", e3.getShipping_name())
                .containsEntry("shipping_no", e3.getShipping_sn()).containsEntry("shipping_province", "Guangdong")
                .containsEntry("shipping_district", "Nanshan");
        assertThat(e3.getShipping_sn()).isNotEmpty();
        assertThat(row("orders", 982041)).containsEntry("logistics_status", "UN_SEND");
    }

    @Test
    void autoSynRefundOrderLogisticsInfoApprovesReturnsE3HasApproved() {
        String returnedNo = order(982050, "SUCCESS", "TRADE", "SEND");
        String pendingNo = order(982051, "SUCCESS", "TRADE", "SEND");
        Orders returned = ordersMapper.selectByPrimaryKey(982050);
        assertThat(e3OrderService.orderAdd(returned).getStatus()).isEqualTo("api-success");
        // Adding the order and then its return gives E3 an approved return for 982050 only; 982051
        // is never sent.
        assertThat(e3OrderService.orderReturnAdd(returned).getStatus()).isEqualTo("api-success");
        jdbc.update("insert into refund_order(id, merchant_id, order_no, audit_status) values (982050, ?, ?, 0), (982051, ?, ?, 0)",
                MERCHANT, returnedNo, MERCHANT, pendingNo);

        schedule.AutoSynRefundOrderLogisticsInfo();

        // The approved return is marked audited by "E3" with a time; the other refund stays at 0.
        assertThat(row("refund_order", 982050)).containsEntry("audit_status", 1).containsEntry("auditor", "E3");
        assertThat(row("refund_order", 982050).get("audit_at")).isNotNull();
        assertThat(row("refund_order", 982051)).containsEntry("audit_status", 0);
    }
}
