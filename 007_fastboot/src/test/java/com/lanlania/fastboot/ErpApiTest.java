/*
 * Tests the routes that other systems call: the offline ERP's v1 (/underLine) and v2 (/apiOrders,
 * /apiGoods, /apiStock) APIs, points-order logistics sync, store-guide self-pickup, the CRM
 * default-address lookup and the RPC routes for merchants and SKUs. Each test runs against a
 * server on a random port and checks both the JSON answer and the rows the route wrote. Before
 * every test, provisionMerchant creates the merchant through the RPC route and builds erpToken,
 * which the ERP calls carry in the query or the body. Tests seed orders, items, goods and refunds
 * through inherited helpers, then drive a route and read the result back with column(...). A few
 * tests delete rows they made in tables such as user_address or goods_sku_detail before they
 * finish.
 */
package com.lanlania.fastboot;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanlania.fastboot.quatatec.service.UnderLineService;

import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;

/**
 * Routes served to other systems: the offline ERP's API v1 and v2, the points-mall
 * logistics sync, self-pickup for the store-guide app, the CRM address lookup and
 * the middle office's RPC routes for SKUs and merchants. Merchant 974001 is provisioned
 * the way the middle office does it (rpc/createOrReplaceByMerchantId); the ERP's token is its
 * merchant code and key encrypted as the offline system does (UnderLineService.encode, the same AES).
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT,
        properties = "xxl.job.executor.port=${XXL_TEST_PORT:9988}")
class ErpApiTest extends AdminFlowTest {

    /**
     * Used only for encode, to build a token the ERP routes accept; the "00AB" call in the v1 test
     * shows that a token that does not decode is answered with a message.
     */
    @Autowired
    private UnderLineService underLineService;

    /**
     * Rebuilt before each test from the authentication key that provisioning stores, so it follows
     * that key if provisioning writes a new one.
     */
    private String erpToken;

    /**
     * The order matters: the merchant must be provisioned (code 0) before the key is read from
     * company_brand_relation, since that is the row provisioning fills and the token is made from
     * it.
     */
    @BeforeEach
    void provisionMerchant() {
        // The body carries the merchant, its pay settings (mchNo, mchKey), its brand (sysBrandId
        // equal to MERCHANT, company 974000), the company and the WeChat app id; the settings test
        // reads these values back.
        JSONObject created = post(MERCHANT, "/rpc/createOrReplaceByMerchantId", JSON.parseObject("{\"sysMerchantPo\":{\"sysMerchantId\":"
                + MERCHANT + ",\"merchantCode\":\"P7BM1\",\"merchantName\":\"P7B Merchant\"},\"modifyVO\":{\"mchNo\":\"1900974001\","
                + "\"mchKey\":\"p7bmchkey\"},\"sysBrandPo\":{\"sysBrandId\":" + MERCHANT + ",\"sysCompanyId\":974000,\"brandName\":\"P7B Brand\"},"
                + "\"sysCompanyPo\":{\"sysCompanyId\":974000,\"companyName\":\"P7B Company\"},\"wxPublicPO\":{\"appid\":\"wxp7b974001\"}}"));
        assertThat(created.getIntValue("code")).isZero();
        // The token's plain text is "P7BM1,<key>": the merchant code sent in the body above, a
        // comma, then the stored authentication key.
        erpToken = underLineService.encode("P7BM1," + column("select authentication_key from company_brand_relation where merchant_id = ?", MERCHANT));
    }

    /**
     * The settings answer takes appId from wxPublicPO and mchNo from modifyVO, config.title takes
     * merchantName, and the relation row pairs brand 974001 with company 974000.
     */
    @Test
    void merchantProvisioningMakesItsSettingsRelationAndPaySetting() {
        JSONObject settings = post(MERCHANT, "/rpc/selectByMerchantId?merchantId=" + MERCHANT, null);
        assertThat(settings.getJSONObject("data").getString("appId")).isEqualTo("wxp7b974001");
        assertThat(settings.getJSONObject("data").getString("mchNo")).isEqualTo("1900974001");
        assertThat(column("select title from config where merchant_id = ?", MERCHANT)).isEqualTo("P7B Merchant");
        assertThat(column("select concat(brand_id, ',', company_id) from company_brand_relation where merchant_id = ?", MERCHANT))
                .isEqualTo("974001,974000");
        // A merchant with no config row (974999) gets a message instead of data.
        assertThat(post(MERCHANT, "/rpc/selectByMerchantId?merchantId=974999", null).getString("message"))
                .isEqualTo("当前商户下未新增配置config!");
    }

    /**
     * Of the two seeded orders, 974801 is paid (SUCCESS) and 974802 is not (UN_PAY), so the unsent
     * list holds one order, whose item carries the seeded SKU code P7B-SKU.
     */
    @Test
    void erpV1PullsUnsentOrdersAndRefundsAndPushesShippingStockAndReturns() {
        order(974801, MERCHANT, "SUCCESS", "TRADE", "UN_SEND", 0);
        order(974802, MERCHANT, "UN_PAY", "TRADE", "UN_SEND", 0);
        goods(MERCHANT, 10);
        refund(974801, 974801, 974801, MERCHANT, 1);

        // GET routes in v1 take the token as a query parameter; the POST routes take it in the
        // JSON body.
        JSONObject unsent = get(MERCHANT, "/underLine/getUnSendOrders?token=" + erpToken);
        JSONArray orders = unsent.getJSONArray("data");
        assertThat(orders).hasSize(1);
        assertThat(orders.getJSONObject(0).getJSONArray("items").getJSONObject(0).getString("skuCode")).isEqualTo("P7B-SKU");
        assertThat(get(MERCHANT, "/underLine/getUnSendOrders?token=00AB").getString("msg")).isEqualTo("加密格式有误");

        // Shipping moves 974801 from UN_SEND to SEND and stores the shipping number, so the
        // identical second call is refused because the order is no longer waiting to ship.
        assertThat(post(MERCHANT, "/underLine/setUpSendGoods", Map.of("token", erpToken, "orderNo", "P7B-O974801",
                "shippingVendor", "shunfeng", "shippingNo", "SF974801")).getIntValue("code")).isZero();
        assertThat(column("select concat(logistics_status, ',', shipping_no) from orders where id = 974801")).isEqualTo("SEND,SF974801");
        assertThat(post(MERCHANT, "/underLine/setUpSendGoods", Map.of("token", erpToken, "orderNo", "P7B-O974801",
                "shippingVendor", "shunfeng", "shippingNo", "SF974801")).getString("msg")).isEqualTo("此单不是待发货订单！");

        // setStock writes the given value as the SKU's absolute stock; it finds the row by skuNo,
        // and that row has id FIRST. A negative stock is refused with a message.
        assertThat(post(MERCHANT, "/underLine/setStock", Map.of("token", erpToken, "skuNo", "P7B-SKU", "stock", 77)).getIntValue("code")).isZero();
        assertThat(column("select stock from goods_sku_detail where id = ?", FIRST)).isEqualTo("77");
        assertThat(post(MERCHANT, "/underLine/setStock", Map.of("token", erpToken, "skuNo", "P7B-SKU", "stock", -1)).getString("msg"))
                .isEqualTo("库存不能小于0");
        assertThat(post(MERCHANT, "/underLine/getGoodsInfo", Map.of("token", erpToken, "goodsNo", "P7B-GOODS")).getJSONArray("data"))
                .hasSize(1);

        // The refund list holds the seeded refund until setRefund sets its under_status to 1;
        // after that the same query answers an empty list.
        assertThat(get(MERCHANT, "/underLine/getRefundOrders?token=" + erpToken).getJSONArray("data")).hasSize(1);
        assertThat(post(MERCHANT, "/underLine/setRefund", Map.of("token", erpToken, "refundNo", "R974801")).getIntValue("code")).isZero();
        assertThat(column("select under_status from refund_order where id = 974801")).isEqualTo("1");
        assertThat(get(MERCHANT, "/underLine/getRefundOrders?token=" + erpToken).getJSONArray("data")).isEmpty();
    }

    /**
     * Orders 974811 and 974812 are unsent and 974814 is already SEND, so the unsent total is 2.
     * With pageSize 1 the list holds one of them.
     */
    @Test
    void erpV2PagesOrdersAndGoodsAndShipsWholeOrdersOrSingleItems() {
        order(974811, MERCHANT, "SUCCESS", "TRADE", "UN_SEND", 0);
        order(974812, MERCHANT, "SUCCESS", "TRADE", "UN_SEND", 0);
        // Adds item 974813 to order 974812 so that it has a line that setUpSendGoodsExpand can
        // ship.
        item(974813, 974812, MERCHANT, "NONE");
        order(974814, MERCHANT, "SUCCESS", "TRADE", "SEND", 0);
        goods(MERCHANT, 10);
        refund(974811, 974811, 974811, MERCHANT, 1);

        JSONObject unsent = post(MERCHANT, "/apiOrders/getUnSendOrders", Map.of("token", erpToken, "shopCode", String.valueOf(MERCHANT),
                "pageNum", 1, "pageSize", 1));
        assertThat(unsent.getJSONObject("data").getIntValue("total")).isEqualTo(2);
        assertThat(unsent.getJSONObject("data").getJSONArray("list")).hasSize(1);
        assertThat(post(MERCHANT, "/apiOrders/getRefundOrders", Map.of("token", erpToken, "shopCode", String.valueOf(MERCHANT),
                "pageNum", 1, "pageSize", 10)).getJSONObject("data").getIntValue("total")).isEqualTo(1);
        assertThat(post(MERCHANT, "/apiGoods/get", Map.of("token", erpToken, "shopCode", String.valueOf(MERCHANT), "pageNum", 1,
                "pageSize", 10)).getJSONObject("data").getJSONArray("list").getJSONObject(0).getString("skuNo")).isEqualTo("P7B-SKU");

        // A shipping number that contains a space is refused; the same number without the space is
        // accepted and sets the order to SEND.
        assertThat(post(MERCHANT, "/apiOrders/setUpSendGoods", Map.of("token", erpToken, "orderNo", "P7B-O974811",
                "shippingVendor", "shunfeng", "shippingNo", "SF 974811")).getString("message")).isEqualTo("快递单号参数异常");
        assertThat(post(MERCHANT, "/apiOrders/setUpSendGoods", Map.of("token", erpToken, "orderNo", "P7B-O974811",
                "shippingVendor", "shunfeng", "shippingNo", "SF974811")).getIntValue("code")).isZero();
        assertThat(column("select logistics_status from orders where id = 974811")).isEqualTo("SEND");
        // The expand route ships one SKU of an order instead of the whole order, and records it as
        // a row in order_items_expand keyed by order number.
        assertThat(post(MERCHANT, "/apiOrders/setUpSendGoodsExpand", Map.of("token", erpToken, "orderNo", "P7B-O974812",
                "goodSkuNo", "P7B-SKU", "shippingVendor", "shunfeng", "shippingNo", "SF974812")).getIntValue("code")).isZero();
        assertThat(column("select count(1) from order_items_expand where order_no = 'P7B-O974812'")).isEqualTo("1");
        assertThat(post(MERCHANT, "/apiOrders/setRefund", Map.of("token", erpToken, "refundNo", "R974811")).getIntValue("code")).isZero();
        assertThat(column("select under_status from refund_order where id = 974811")).isEqualTo("1");

        // The v2 stock route takes shopCode and the stock as a string ("66") and writes 66 to the
        // same SKU row that v1 updated.
        assertThat(post(MERCHANT, "/apiStock/modify", Map.of("token", erpToken, "shopCode", String.valueOf(MERCHANT),
                "skuNo", "P7B-SKU", "stock", "66")).getIntValue("code")).isZero();
        assertThat(column("select stock from goods_sku_detail where id = ?", FIRST)).isEqualTo("66");
    }

    @Test
    void erpShippingConfirmsReceiptAfterTheMerchantsDelay() throws InterruptedException {
        // the route takes 1 to 30 days; a delay of 0 (set here) lets the scheduled confirm run now
        jdbc.update("update config set await_order_confirm = 0 where merchant_id = ?", MERCHANT);
        // One order is shipped through each API version, so the test covers the confirm for both
        // the v1 and the v2 shipping paths.
        order(974821, MERCHANT, "SUCCESS", "TRADE", "UN_SEND", 0);
        order(974822, MERCHANT, "SUCCESS", "TRADE", "UN_SEND", 0);

        post(MERCHANT, "/underLine/setUpSendGoods", Map.of("token", erpToken, "orderNo", "P7B-O974821", "shippingVendor", "shunfeng",
                "shippingNo", "SF974821"));
        post(MERCHANT, "/apiOrders/setUpSendGoods", Map.of("token", erpToken, "orderNo", "P7B-O974822", "shippingVendor", "shunfeng",
                "shippingNo", "SF974822"));

        // Polls up to 50 times, 100 ms apart (about 5 s), until both orders read RECEIVED, and
        // stops early once the count is "2". The assertion after the loop reports a timeout as a
        // value mismatch.
        for (int i = 0; i < 50 && column("select count(1) from orders where id in (974821, 974822) and logistics_status = 'RECEIVED'")
                .equals("2") == false; i++) {
            Thread.sleep(100);
        }
        assertThat(column("select group_concat(logistics_status) from orders where id in (974821, 974822)")).isEqualTo("RECEIVED,RECEIVED");
        jdbc.update("delete from orders_commission where order_id between ? and ?", FIRST, LAST);
    }

    @Test
    void pointsOrdersGetTheirLogisticsFromTheOfflineSystem() {
        // The points order is inserted directly with status '0' and a first address (M1, 黄浦区), so
        // the sync's overwrite of those fields can be seen.
        jdbc.update("insert into integral_orders(id, merchant_id, order_no, member_code, order_status, order_type, valid, shipping_name,"
                + " shipping_mobile, shipping_province, shipping_city, shipping_district, shipping_address, gmt_create)"
                + " values (974831, ?, 'P7B-IO974831', 'SM0001', '0', '0', 1, 'M1', '138', '上海市', '上海市', '黄浦区', 'A', now())", MERCHANT);
        JSONObject logistics = JSON.parseObject("{\"orderNo\":\"P7B-IO974831\",\"courierCompanyName\":\"顺丰速运\","
                + "\"courierCompanyCode\":\"shunfeng\",\"courierNo\":\"SF974831\",\"sendGoodTime\":1797480000000,\"shippingName\":\"M2\","
                + "\"shippingMobile\":\"139\",\"shippingProvince\":\"上海市\",\"shippingCity\":\"上海市\",\"shippingDistrict\":\"长宁区\","
                + "\"shippingAddress\":\"B\"}");

        // A successful sync sets the status to 1, stores the courier number and replaces the
        // shipping name and district with the payload's (M2, 长宁区).
        assertThat(post(MERCHANT, "/integral/underLine/SynLogisticsInfo", logistics).getString("msg")).isEqualTo("同步成功");
        assertThat(column("select concat(order_status, ',', courier_no, ',', shipping_name, ',', shipping_district) from integral_orders"
                + " where id = 974831")).isEqualTo("1,SF974831,M2,长宁区");
        // A payload with only orderNo is refused because the courier company name is empty.
        assertThat(post(MERCHANT, "/integral/underLine/SynLogisticsInfo", Map.of("orderNo", "P7B-IO974831")).getString("msg"))
                .isEqualTo("调用来同步物流信息时快递公司名称不能为空");

        // the v1 API also moves a points order to shipped or received
        assertThat(post(MERCHANT, "/underLine/updateIntegralOrders", Map.of("token", erpToken, "orderNo", "P7B-IO974831",
                "orderStatus", "2")).getIntValue("code")).isZero();
        // The v1 route accepts status 2. Status 5 is refused: its message says only the shipped
        // and received statuses may be set.
        assertThat(column("select order_status from integral_orders where id = 974831")).isEqualTo("2");
        assertThat(post(MERCHANT, "/underLine/updateIntegralOrders", Map.of("token", erpToken, "orderNo", "P7B-IO974831",
                "orderStatus", "5")).getString("msg")).isEqualTo("只允许修改为已发货及已收货");
    }

    @Test
    void storeGuidesListCountAndHandOverPickupOrdersAndJudgeTheirRefunds() {
        // Three pickup orders: 974841 and 974843 belong to ERP store 9201 and 974842 to store
        // 9202. The item of 974843 is put in REFUND and has a refund row.
        order(974841, MERCHANT, "SUCCESS", "TRADE", "UN_SEND", 1);
        order(974842, MERCHANT, "SUCCESS", "TRADE", "UN_SEND", 1);
        order(974843, MERCHANT, "SUCCESS", "TRADE", "UN_SEND", 1);
        jdbc.update("update orders set erp_store_id = '9201' where id in (974841, 974843)");
        jdbc.update("update orders set erp_store_id = '9202' where id = 974842");
        jdbc.update("update order_items set refund_status = 'REFUND' where id = 974843");
        refund(974843, 974843, 974843, MERCHANT, 0);
        // These calls go through http.exchange directly because they need the extra erpStoreId
        // header, which limits them to store 9201.
        HttpHeaders store = headers(MERCHANT);
        store.set("erpStoreId", "9201");

        JSONObject list = JSON.parseObject(http.exchange("/selfMention/orders?pageNum=1&pageSize=10", HttpMethod.POST,
                new HttpEntity<>(Map.of("sysCompanyId", 974000), store), String.class).getBody());
        // Total 2: orders 974841 and 974843 are in store 9201, and 974842 is left out because it
        // belongs to store 9202.
        assertThat(list.getJSONObject("data").getIntValue("total")).isEqualTo(2);
        JSONObject counts = JSON.parseObject(http.exchange("/selfMention/selfMentionOrdersCount", HttpMethod.POST,
                new HttpEntity<>(Map.of("sysCompanyId", 974000), store), String.class).getBody()).getJSONObject("data");
        // The counts map string keys to numbers; with two store orders, one of them in refund, key
        // "0" gives 2 and key "1" gives 1.
        assertThat(counts.getIntValue("0")).isEqualTo(2);
        assertThat(counts.getIntValue("1")).isEqualTo(1);
        // The same list call without sysCompanyId in the body is refused with a message naming
        // that field.
        assertThat(JSON.parseObject(http.exchange("/selfMention/orders?pageNum=1&pageSize=10", HttpMethod.POST,
                new HttpEntity<>(Map.of(), store), String.class).getBody()).getString("message")).isEqualTo("sysCompanyId为空");
        assertThat(JSON.parseObject(http.exchange("/selfMention/refundOrders?pageNum=1&pageSize=10", HttpMethod.POST,
                new HttpEntity<>(Map.of("sysCompanyId", 974000), store), String.class).getBody()).getJSONObject("data")
                .getIntValue("total")).isEqualTo(1);
        // Judging order 974843, whose item is in refund, answers code -1.
        assertThat(post(MERCHANT, "/selfMention/selfMentionJudge/974843", null).getIntValue("code")).isEqualTo(-1);

        // Handing the order over sets it to RECEIVED and records the guide's name. The identical
        // second call is refused because the order has already been received.
        assertThat(post(MERCHANT, "/selfMention/selfMentionReceived", Map.of("id", "974841", "userId", 974841,
                "pickErpGuideId", 9301, "pickErpGuideName", "Guide East")).getIntValue("code")).isZero();
        assertThat(column("select concat(logistics_status, ',', pick_erp_guide_name) from orders where id = 974841")).isEqualTo("RECEIVED,Guide East");
        assertThat(post(MERCHANT, "/selfMention/selfMentionReceived", Map.of("id", "974841", "userId", 974841,
                "pickErpGuideId", 9301, "pickErpGuideName", "Guide East")).getString("message")).isEqualTo("此订单已经确认收货，不能重复自提");

        // The first audit step (auditStatus 1) sets the refund's audit_status to 1.
        assertThat(post(MERCHANT, "/selfMention/selfMentionRefundFirst", Map.of("id", 974843, "auditor", "Guide East",
                "auditorId", 9301, "auditStatus", 1)).getIntValue("code")).isZero();
        assertThat(column("select audit_status from refund_order where id = 974843")).isEqualTo("1");
        // the refund itself goes to WeChat Pay, which refuses it here (no pay setting); the guide rejects it instead
        assertThat(post(MERCHANT, "/selfMention/selfMentionRefundSecond", Map.of("id", 974843, "auditor", "Guide East",
                "selfMentionRefundSecondType", 1)).getIntValue("code")).isEqualTo(100);
        // Type 2 rejects the refund with the reason in auditReback: audit_status becomes 2 and the
        // item's refund_status goes back from REFUND to NONE.
        assertThat(post(MERCHANT, "/selfMention/selfMentionRefundSecond", Map.of("id", 974843, "auditor", "Guide East",
                "selfMentionRefundSecondType", 2, "auditReback", "p7b")).getIntValue("code")).isZero();
        assertThat(column("select concat(audit_status, ',', audit_reback) from refund_order where id = 974843")).isEqualTo("2,p7b");
        assertThat(column("select refund_status from order_items where id = 974843")).isEqualTo("NONE");
    }

    @Test
    void crmGetsTheMembersDefaultAddressWithAllItsFields() {
        // Member 974851 gets two addresses; only the second is marked default, so the lookup must
        // answer that one and not the first.
        post(MERCHANT, "/integral/userAddress", Map.of("userId", 974851, "name", "张三", "mobile", "13800000001", "province", "上海市",
                "city", "上海市", "district", "黄浦区", "address", "1 East Road", "isDefault", false));
        post(MERCHANT, "/integral/userAddress", Map.of("userId", 974851, "name", "李四", "mobile", "13800000002", "province", "上海市",
                "city", "上海市", "district", "长宁区", "address", "2 West Road", "isDefault", true));
        // The finally block removes the member's addresses whether or not the assertions pass.
        try {
            JSONObject address = post(MERCHANT, "/userAddress/getDefault?mbrMemberId=974851", null).getJSONObject("data");
            assertThat(address.getString("name")).isEqualTo("李四");
            assertThat(address.getString("mobile")).isEqualTo("13800000002");
            assertThat(address.getString("district") + address.getString("address")).isEqualTo("长宁区2 West Road");
            // For a member with no address, data comes back as an empty string rather than an
            // object.
            assertThat(post(MERCHANT, "/userAddress/getDefault?mbrMemberId=974852", null).getString("data")).isEmpty();
        } finally {
            jdbc.update("delete from user_address where user_id = 974851");
        }
    }

    @Test
    void middleOfficeSkusBecomeGoodsWithColourAndSize() {
        // Only the colour spec (value 红) exists at first. The size spec is added after the first
        // addGoods call, so both outcomes can be seen.
        assertThat(post(MERCHANT, "/goods-spec", Map.of("specName", "颜色", "pid", 0, "sort", 1,
                "goodsSpecList", java.util.List.of(Map.of("specName", "红", "specCode", "R", "sort", 1)))).getIntValue("code")).isZero();
        // The map is copied into a HashMap because Map.of takes at most ten pairs and its map
        // cannot be changed; putAll adds the other four fields and costEst is changed later.
        Map<String, Object> sku = new java.util.HashMap<>(Map.of("sysBrandId", MERCHANT, "productId", "P974861", "productCode", "P7B-RPC1",
                "productName", "rpc goods", "skuCode", "P7B-RPC1-RM", "colorPrd", "红", "sizePrd", "M", "costEst", 80, "priceSug", 100));
        sku.putAll(Map.of("numStocks", 12, "i", 0, "size", 1, "barCode", "690001"));
        // no size spec yet: nothing is written
        assertThat(post(MERCHANT, "/rpc/addGoods", sku).getString("value")).isEqualTo("-1");
        assertThat(post(MERCHANT, "/goods-spec", Map.of("specName", "尺寸", "pid", 0, "sort", 2,
                "goodsSpecList", java.util.List.of(Map.of("specName", "M", "specCode", "M", "sort", 1)))).getIntValue("code")).isZero();

        // With both the colour 红 and the size M defined as spec values, the SKU is written and the
        // answer's value is "1".
        assertThat(post(MERCHANT, "/rpc/addGoods", sku).getString("value")).isEqualTo("1");

        // Sale price 80 comes from costEst and market price 100 from priceSug. The SKU's stock 12
        // comes from numStocks, and its spec_names "红,M" from colorPrd and sizePrd; the goods
        // stock also reads 12.
        assertThat(column("select concat(goods_name, ',', sale_price, ',', market_price) from goods where goods_no = 'P7B-RPC1'"))
                .isEqualTo("rpc goods,80.00,100.00");
        assertThat(column("select concat(stock, ',', spec_names) from goods_sku_detail where sku_no = 'P7B-RPC1-RM'")).isEqualTo("12,红,M");
        assertThat(column("select stock from goods where goods_no = 'P7B-RPC1'")).isEqualTo("12");
        sku.put("costEst", 120);
        // costEst 120 is now above priceSug 100, so the call is refused: the tag price cannot be
        // below the sales price.
        assertThat(post(MERCHANT, "/rpc/addGoods", sku).getString("msg")).isEqualTo("吊牌价不能低于销售价");
        // Removes the SKU and spec-relation rows of this merchant's goods, found by goods id.
        String goods = "(select id from goods where merchant_id = " + MERCHANT + ")";
        jdbc.update("delete from goods_sku_detail where goods_id in " + goods);
        jdbc.update("delete from goods_spec_relation where goods_id in " + goods);
    }
}
