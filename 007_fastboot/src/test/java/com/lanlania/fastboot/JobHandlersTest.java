/*
 * Runs each xxl-job handler the way the job admin would and checks what it changed in the
 * database. runJob sends a trigger over xxl-rpc to the executor's own port, then reads that run's
 * log through the same port until the handler's ReturnT has been written. Each test inserts its
 * rows through jdbc, runs one or more handlers by name with an id or empty parameter, and reads
 * single values back with column(). The JOB_ID and LOG_ID counters are shared by all tests, so
 * every trigger gets a job id and a log id that no earlier trigger in the same JVM used.
 */
package com.lanlania.fastboot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.xxl.job.core.biz.ExecutorBiz;
import com.xxl.job.core.biz.model.LogResult;
import com.xxl.job.core.biz.model.ReturnT;
import com.xxl.job.core.biz.model.TriggerParam;
import com.xxl.rpc.remoting.invoker.call.CallType;
import com.xxl.rpc.remoting.invoker.reference.XxlRpcReferenceBean;
import com.xxl.rpc.remoting.invoker.route.LoadBalance;
import com.xxl.rpc.remoting.net.impl.netty_http.client.NettyHttpClient;
import com.xxl.rpc.serialize.impl.HessianSerializer;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.test.context.SpringBootTest;

/**
 * The xxl-job handlers, each run as the xxl-job admin runs it: a trigger sent to the
 * executor's own port (xxl-rpc over netty-http, Hessian, interface ExecutorBiz), then the run's log
 * read back through the same port until the handler's ReturnT is written.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT,
        properties = "xxl.job.executor.port=${XXL_TEST_PORT:9988}")
class JobHandlersTest extends AdminFlowTest {

    /**
     * Counter for job ids; incrementAndGet means the first run gets 974001, the next 974002, and
     * so on, so each trigger names a job id no earlier trigger used.
     */
    private static final AtomicInteger JOB_ID = new AtomicInteger(974000);

    /** log ids stay unique across runs, since the executor keeps its log files under the day's folder */
    private static final AtomicLong LOG_ID = new AtomicLong(System.currentTimeMillis());

    @Value("${xxl.job.executor.port}")
    private int executorPort;

    /** runs the handler with the param and answers the run's log once the run has ended */
    private String runJob(String handler, String param) throws Exception {
        // A new client proxy is built for every run; SYNC makes run and log block until the
        // executor answers or the 3000 ms timeout passes.
        XxlRpcReferenceBean reference = new XxlRpcReferenceBean();
        reference.setClient(NettyHttpClient.class);
        reference.setSerializer(HessianSerializer.class);
        reference.setCallType(CallType.SYNC);
        reference.setLoadBalance(LoadBalance.ROUND);
        reference.setIface(ExecutorBiz.class);
        reference.setTimeout(3000);
        // The executor is reached on loopback at its own port, as an admin would reach a
        // registered executor address.
        reference.setAddress("127.0.0.1:" + executorPort);
        reference.setAccessToken("");
        // getObject returns a proxy implementing ExecutorBiz whose calls become Hessian-encoded
        // requests over netty-http.
        ExecutorBiz executor = (ExecutorBiz) reference.getObject();

        TriggerParam trigger = new TriggerParam();
        // logId together with logDateTime is what the later log calls use to find this run's log,
        // so both are kept for the polling loop.
        long logId = LOG_ID.incrementAndGet();
        long logDateTime = System.currentTimeMillis();
        trigger.setJobId(JOB_ID.incrementAndGet());
        trigger.setExecutorHandler(handler);
        trigger.setExecutorParams(param);
        // BEAN glue with a handler name makes the executor look the handler up among its
        // registered bean handlers instead of running script code.
        trigger.setExecutorBlockStrategy("SERIAL_EXECUTION");
        trigger.setGlueType("BEAN");
        trigger.setLogId(logId);
        trigger.setLogDateTime(logDateTime);
        // run only hands the trigger to the executor, which runs the handler afterwards; a 200
        // here says nothing about the handler's own result, and the executor's msg becomes the
        // assertion message if the code differs.
        ReturnT<String> accepted = executor.run(trigger);
        assertEquals(ReturnT.SUCCESS_CODE, accepted.getCode(), accepted.getMsg());
        // Polls up to 100 times with a 100 ms sleep, so a handler gets roughly ten seconds plus
        // call times before the run counts as hung.
        for (int i = 0; i < 100; i++) {
            ReturnT<LogResult> log = executor.log(logDateTime, logId, 1);
            String content = log.getContent() == null ? null : log.getContent().getLogContent();
            // The executor writes "execute end" once the handler has returned, and that part of
            // the log holds the handler's "ReturnT [code=...]", which the tests match.
            if (content != null && content.contains("execute end")) {
                return content;
            }
            Thread.sleep(100);
        }
        // Reached only when all 100 polls miss the end marker, which fails the calling test.
        throw new AssertionError("the run of " + handler + " did not end");
    }

    @Test
    void goodsShelfShelvesPreShelfGoodsAndFailsForAMissingOne() throws Exception {
        // Goods row that is pre-shelved but not shelved; goodsShelf with its id must flip it to
        // shelved 1 and pre-shelf 0.
        jdbc.update("insert into goods(id, merchant_id, goods_no, goods_name, is_shelved, is_pre_shelf, is_del)"
                + " values (974301, ?, 'P7B-J1', 'job goods', 0, 1, 0)", MERCHANT);

        assertTrue(runJob("goodsShelf", "974301").contains("ReturnT [code=200"));
        assertEquals("1,0", column("select concat(is_shelved, ',', is_pre_shelf) from goods where id = 974301"));

        // No goods row 974399 is inserted, so the handler finds nothing and must report code 500.
        assertTrue(runJob("goodsShelf", "974399").contains("ReturnT [code=500"));
    }

    @Test
    void goodsUnSaleEndsThePreSaleAndUnshelves() throws Exception {
        // Goods that is shelved and on pre-sale; goodsUnSale must clear both flags, read back as
        // "0,0".
        jdbc.update("insert into goods(id, merchant_id, goods_no, goods_name, is_shelved, is_pre_sale, is_del)"
                + " values (974302, ?, 'P7B-J2', 'job goods', 1, 1, 0)", MERCHANT);

        assertTrue(runJob("goodsUnSale", "974302").contains("ReturnT [code=200"));
        assertEquals("0,0", column("select concat(is_shelved, ',', is_pre_sale) from goods where id = 974302"));
    }

    @Test
    void combinationActivityStartsWhenSwitchedOnAndStopsOtherwiseThenEnds() throws Exception {
        // Two type-4 activities both at status value 0, one with status 1 and one with status 0,
        // so the start handler can take each branch.
        jdbc.update("insert into activity(id, merchant_id, name, status, activity_status_value, type)"
                + " values (974301, ?, 'on', 1, 0, 4), (974302, ?, 'off', 0, 0, 4)", MERCHANT, MERCHANT);

        assertTrue(runJob("combinationActivityStart", "974301").contains("ReturnT [code=200"));
        // Only the row's new value is checked for the switched-off activity, not the handler's
        // code.
        runJob("combinationActivityStart", "974302");
        assertEquals("1", column("select activity_status_value from activity where id = 974301"));
        // The switched-off activity goes to 3 while the switched-on one goes to 1; ending the
        // started one then moves it to 2.
        assertEquals("3", column("select activity_status_value from activity where id = 974302"));

        assertTrue(runJob("combinationActivityEnd", "974301").contains("ReturnT [code=200"));
        assertEquals("2", column("select activity_status_value from activity where id = 974301"));
    }

    @Test
    void secKillStartAndEndMoveTheActivityAndLeaveAStoppedOne() throws Exception {
        // Row 974301 starts at value 0, and 974302 at 3, so the second start is made on an
        // activity already at 3.
        jdbc.update("insert into market_activity(id, merchant_id, activity_no, activity_type, activity_status_value)"
                + " values (974301, ?, 'P7B-MS1', '2', 0), (974302, ?, 'P7B-MS2', '2', 3)", MERCHANT, MERCHANT);

        assertTrue(runJob("secKillStart", "974301").contains("ReturnT [code=200"));
        assertEquals("1", column("select activity_status_value from market_activity where id = 974301"));
        assertTrue(runJob("secKillEnded", "974301").contains("ReturnT [code=200"));
        assertEquals("2", column("select activity_status_value from market_activity where id = 974301"));

        // Starting an activity already at 3 must fail with code 500 and leave the value at 3; the
        // log is the assertion message.
        String stopped = runJob("secKillStart", "974302");
        assertTrue(stopped.contains("ReturnT [code=500"), stopped);
        assertEquals("3", column("select activity_status_value from market_activity where id = 974302"));
    }

    @Test
    void secKillRemindSendsTheSubscribedMessageOnceThroughWechat() throws Exception {
        // Unlike the other tests these rows belong to BRAND; 974303 is at value 0 and has the
        // subscription, while 974304 is already at value 1.
        jdbc.update("insert into market_activity(id, merchant_id, activity_no, activity_type, activity_status_value)"
                + " values (974303, ?, 'P7B-MS3', '2', 0), (974304, ?, 'P7B-MS4', '2', 1)", BRAND, BRAND);
        jdbc.update("insert into msg_wx_subscribe(msg_wx_subscribe_id, market_activity_id, appid, touser, template_id, page, data, merchant_id, valid)"
                + " values (974301, 974303, 'wxstandin9101', 'standin-openid-0001', 'P7B-TPL', 'pages/index/index',"
                + " '{\"thing1\":{\"value\":\"seckill\"}}', ?, 1)", BRAND);
        try {
            String log = runJob("secKillRemind", "974303");
            // The handler's own message must be "ok", not just its code.
            assertTrue(log.contains("ReturnT [code=200, msg=ok"), log);
            // errcode 0 and a set send_time make "0,1", since a true "is not null" concatenates as
            // 1.
            assertEquals("0,1", column("select concat(errcode, ',', send_time is not null) from msg_wx_subscribe where msg_wx_subscribe_id = 974301"));

            // an activity that has started sends nothing and reports no error
            assertTrue(runJob("secKillRemind", "974304").contains("ReturnT [code=200"));
        } finally {
            // Both cleanup deletes run whatever the assertions did, so these rows do not stay
            // behind for later tests.
            jdbc.update("delete from msg_wx_subscribe where msg_wx_subscribe_id = 974301");
            jdbc.update("delete from market_activity where id in (974303, 974304)");
        }
    }

    @Test
    void orderCancelClosesExpiredGroupBuysAndBargainsAndReturnsTheirStock() throws Exception {
        // One SKU with stock 10, whose final value shows how many units the job put back.
        jdbc.update("insert into goods(id, merchant_id, goods_no, goods_name, is_del) values (974311, ?, 'P7B-J11', 'g', 0)", MERCHANT);
        jdbc.update("insert into goods_sku_detail(id, goods_id, sku_no, stock, is_del) values (974311, 974311, 'P7B-J11-A', 10, 0)");
        // 974311 is a group buy of two people and 974312 a bargain, both with a term of 1.
        jdbc.update("insert into market_activity(id, merchant_id, activity_no, activity_type, activity_term_validity, activity_person_num)"
                + " values (974311, ?, 'P7B-PT', '1', 1, 2), (974312, ?, 'P7B-KJ', '0', 1, null)", MERCHANT, MERCHANT);
        // Both orders were made three hours ago: the launcher's is unpaid and the other member's
        // is paid.
        jdbc.update("insert into orders(id, order_no, merchant_id, user_id, pay_status, order_status, logistics_status,"
                + " orders_activity_type, pay_amount, market_activity_orders_id, gmt_create) values"
                + " (974311, 'P7B-O311', ?, 974311, 'UN_PAY', 'TRADE', 'UN_SEND', '2', 5, 974311, now() - interval 3 hour),"
                + " (974312, 'P7B-O312', ?, 974312, 'SUCCESS', 'SUCCESS', 'UN_SEND', '2', 5, 974312, now() - interval 3 hour)",
                MERCHANT, MERCHANT);
        // The unpaid order holds 2 units of the SKU; these are the units returned when the order
        // is closed.
        jdbc.update("insert into order_items(id, order_id, order_no, goods_id, goods_sku_no, sale_quantity, merchant_id)"
                + " values (974311, 974311, 'P7B-O311', 974311, 'P7B-J11-A', 2, ?)", MERCHANT);
        jdbc.update("insert into market_activity_orders(id, activity_no, activity_orders_no, activity_orders_type, user_no,"
                + " launch_user_no, merchant_id, goods_id, goods_sku_no, orders_status, orders_no, trade_status, gmt_create, valid) values"
                // a group of two: the launcher never paid, the other member paid
                + " (974311, 'P7B-PT', 'PT974311', '1', 'U1', 'U1', ?, 974311, 'P7B-J11-A', '0', 'P7B-O311', '0', now() - interval 3 hour, 1),"
                + " (974312, 'P7B-PT', 'PT974311', '1', 'U2', 'U1', ?, 974311, 'P7B-J11-A', '0', 'P7B-O312', '1', now() - interval 3 hour, 1),"
                // a bargain never bought, and one still within its term
                + " (974313, 'P7B-KJ', 'KJ974313', '0', 'U3', 'U3', ?, 974311, 'P7B-J11-A', '0', null, '0', now() - interval 3 hour, 1),"
                + " (974314, 'P7B-KJ', 'KJ974314', '0', 'U4', 'U4', ?, 974311, 'P7B-J11-A', '0', null, '0', now() - interval 10 minute, 1)",
                MERCHANT, MERCHANT, MERCHANT, MERCHANT);

        assertTrue(runJob("orderCancel", "").contains("ReturnT [code=200"));

        // The expired group's unpaid launcher row goes to 2, and its order to FAIL with the
        // group-timeout reason.
        assertEquals("2", column("select orders_status from market_activity_orders where id = 974311"));
        assertEquals("FAIL", column("select order_status from orders where id = 974311"));
        assertEquals("拼团超时未成团自动取消", column("select closed_reason from orders where id = 974311"));
        // the paid member waits for its refund (WeChat Pay refuses it here: no pay setting)
        assertEquals("0", column("select orders_status from market_activity_orders where id = 974312"));
        assertEquals("SUCCESS", column("select order_status from orders where id = 974312"));
        // The bargain made three hours ago is closed, while the one made ten minutes ago is still
        // within its term and stays at 0.
        assertEquals("2", column("select orders_status from market_activity_orders where id = 974313"));
        assertEquals("0", column("select orders_status from market_activity_orders where id = 974314"));
        // 2 from the closed order, 1 from the bargain
        assertEquals("13", column("select stock from goods_sku_detail where id = 974311"));
    }

    @Test
    void orderConfirmReceivesShippedOrdersAfterTheMerchantsDays() throws Exception {
        // Sets this merchant's wait before auto-confirm to 2; code 0 means the config was
        // accepted.
        JSONObject config = post(MERCHANT, "/config", Map.of("awaitOrderConfirm", 2, "awaitOrderEvaluation", 7,
                "awaitOrderPayMinute", 30, "awaitOrderReturn", 7, "isDistribution", false, "isFreeShipping", false));
        assertEquals(0, config.getIntValue("code"), config.toJSONString());
        // 974321 was shipped three days ago and passes the 2-day wait, 974322 was shipped one day
        // ago and does not, and 974323 passes the wait but gets an open refund below.
        jdbc.update("insert into orders(id, order_no, merchant_id, user_id, pay_status, order_status, logistics_status,"
                + " orders_activity_type, pay_amount, gmt_create, shipping_at) values"
                + " (974321, 'P7B-O321', ?, 974321, 'SUCCESS', 'SUCCESS', 'SEND', '0', 5, now() - interval 5 day, now() - interval 3 day),"
                + " (974322, 'P7B-O322', ?, 974322, 'SUCCESS', 'SUCCESS', 'SEND', '0', 5, now() - interval 5 day, now() - interval 1 day),"
                + " (974323, 'P7B-O323', ?, 974323, 'SUCCESS', 'SUCCESS', 'SEND', '0', 5, now() - interval 5 day, now() - interval 3 day)",
                MERCHANT, MERCHANT, MERCHANT);
        // an after-sales request still open keeps its order from being confirmed
        jdbc.update("insert into refund_order(id, order_no, merchant_id, audit_status, valid) values (974323, 'P7B-O323', ?, 0, 1)", MERCHANT);
        try {
            assertTrue(runJob("orderConfirm", "").contains("ReturnT [code=200"));

            assertEquals("RECEIVED", column("select logistics_status from orders where id = 974321"));
            // Confirming the receipt also writes exactly one commission row for that order.
            assertEquals("1", column("select count(1) from orders_commission where order_id = 974321"));
            assertEquals("SEND", column("select logistics_status from orders where id = 974322"));
            assertEquals("SEND", column("select logistics_status from orders where id = 974323"));
        } finally {
            // Removes commission rows for the order ids from FIRST to LAST, whatever the
            // assertions did.
            jdbc.update("delete from orders_commission where order_id between ? and ?", FIRST, LAST);
        }
    }

    @Test
    void refundAutoAuditApprovesRequestsOlderThanSevenDays() throws Exception {
        // as 005's refund request writes them, with no audit status
        jdbc.update("insert into refund_order(id, order_no, merchant_id, valid, gmt_create) values"
                + " (974331, 'P7B-O331', ?, 1, now() - interval 8 day), (974332, 'P7B-O332', ?, 1, now() - interval 6 day)",
                MERCHANT, MERCHANT);

        // The parameter is null because the handler scans all refund requests rather than one id.
        assertTrue(runJob("refundAutoAudit", null).contains("ReturnT [code=200"));

        // Only the eight-day-old request gets status 1; the six-day-old one is under seven days
        // and reads back as 0.
        assertEquals("1", column("select audit_status from refund_order where id = 974331"));
        assertEquals("0", column("select audit_status from refund_order where id = 974332"));
    }

    @Test
    void unPayOrderCancelClosesSeckillOrdersPastTheActivitysPayTime() throws Exception {
        // The merchant's own pay wait is 30 minutes, longer than the activity's 15 set below.
        JSONObject config = post(MERCHANT, "/config", Map.of("awaitOrderConfirm", 2, "awaitOrderEvaluation", 7,
                "awaitOrderPayMinute", 30, "awaitOrderReturn", 7, "isDistribution", false, "isFreeShipping", false));
        assertEquals(0, config.getIntValue("code"), config.toJSONString());
        // Activity already started (value 1), whose close time of 15 is the one the handler must
        // use.
        jdbc.update("insert into market_activity(id, merchant_id, activity_no, activity_type, activity_status_value, market_activity_await_order_close)"
                + " values (974341, ?, 'P7B-MS41', '2', 1, 15)", MERCHANT);
        jdbc.update("insert into market_activity_orders(id, activity_no, activity_orders_type, merchant_id, orders_status, orders_no, valid)"
                + " values (974341, 'P7B-MS41', '2', ?, '1', 'P7B-O341', 1), (974342, 'P7B-MS41', '2', ?, '1', 'P7B-O342', 1)",
                MERCHANT, MERCHANT);
        jdbc.update("insert into orders(id, order_no, merchant_id, pay_status, order_status, orders_activity_type, pay_amount,"
                + " market_activity_orders_id, valid, gmt_create) values"
                + " (974341, 'P7B-O341', ?, 'UN_PAY', 'TRADE', '4', 5, 974341, 1, now() - interval 20 minute),"
                + " (974342, 'P7B-O342', ?, 'UN_PAY', 'TRADE', '4', 5, 974342, 1, now() - interval 5 minute)", MERCHANT, MERCHANT);

        assertTrue(runJob("unPayOrderCancel", null).contains("ReturnT [code=200"));

        // The 20-minute-old order is under the merchant's 30 but past the activity's 15, so it is
        // closed together with its activity order; the 5-minute one stays TRADE with no closed
        // reason.
        assertEquals("FAIL", column("select order_status from orders where id = 974341"));
        assertEquals("2", column("select orders_status from market_activity_orders where id = 974341"));
        assertEquals("TRADE", column("select order_status from orders where id = 974342"));
        assertNull(jdbc.queryForObject("select closed_reason from orders where id = 974342", String.class));
    }
}
