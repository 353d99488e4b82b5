/*
 * Integration tests that run the points mall against the application on a random port and check
 * each outcome through route answers, database columns and the requests recorded by the server at
 * STANDIN. Before each test, catalogue logs the brand's admin in and saves its config, a spec with
 * values S and L, and a category, keeping the ids in spec and classify; after each test,
 * removeBrandData deletes the brand's rows again. Tests build goods and orders through goods and
 * placeOrder, then read results through points, received, orderColumn and sheet. Asynchronous
 * pushes are awaited with waitUntil, and the payment callbacks are signed with MCH_KEY, which each
 * payment test first stores in integral_wechat_mch.
 */
package com.lanlania.fastboot;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanlania.fastboot.quatatec.service.IntegralOrdersService;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.util.DigestUtils;
import org.springframework.web.client.RestTemplate;

/**
 * The points mall of brand 9101 (the stand-in's; member SM0001 spends and gets back its points there):
 * goods, catalogue and settings, orders admin, Excel, seckill and its
 * RPC routes, storefront, order placement, after-sales, addresses and store pickup,
 * the WeChat Pay callbacks and the pushes of a points order.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT,
        properties = "xxl.job.executor.port=${XXL_TEST_PORT:9988}")
class IntegralMallTest extends AdminFlowTest {

    /**
     * Base address of the external server the app talks to. points, received and upload call it
     * with a fresh RestTemplate and absolute URLs, while the app's own routes go through the
     * inherited http client and helpers.
     */
    private static final String STANDIN = "http://127.0.0.1:18100";
    /**
     * Merchant key stored in integral_wechat_mch by the payment tests. notification signs with it,
     * and its MD5 hex string (32 characters, so 32 bytes) becomes the AES-256 key of the refund
     * notification's req_info. A notification signed with any other key is expected to be answered
     * with FAIL.
     */
    private static final String MCH_KEY = "p7bintegralmchkey000000000000001";

    /**
     * Called directly so the test can rerun the region loading; the getProvince route only answers
     * what that loading read.
     */
    @Autowired
    private IntegralOrdersService integralOrdersService;

    /**
     * Id of the spec value S created in catalogue. goods writes it into its SKU's specIds, and the
     * second-SKU test reuses it for the row it inserts.
     */
    private int spec;
    /**
     * Id of the category created in catalogue. goods files every goods under it, so category-based
     * storefront lookups and goods details find it.
     */
    private int classify;

    /**
     * Runs before every test. removeBrandData clears all of the brand's integral rows after each
     * test, so the config, spec and category are rebuilt each time, and their ids can differ from
     * test to test.
     */
    @BeforeEach
    void catalogue() {
        // Set before the first call; the user-info lookup passes it as accessToken and must answer
        // BRAND as the merchantId.
        token = "standin-admin-token-9101";
        // the admin's login makes the brand's company relation (the points-mall pushes name its company)
        assertThat(get(BRAND, "/user-info?accessToken=" + token).getIntValue("merchantId")).isEqualTo(BRAND);
        // The config saved here holds isDeliverCheck "0" and the rejectedExplain and integralRule
        // texts that catalogueHomePageAndSettingsAreKeptPerBrand reads back. Leaving out
        // awaitOrderReturnable is rejected, as that test shows.
        assertThat(post(BRAND, "/integral/config/saveConfig", Map.of("merchantId", BRAND, "awaitOrderDelivery", 7,
                "awaitOrderReturnable", 7, "isDeliverCheck", "0", "isWholeStore", 1, "refundSingle", true,
                "rejectedExplain", "P7B rejected", "integralRule", "P7B rule")).getIntValue("code")).isZero();
        // Saves a parent spec (pid 0) named P7B size with two child values, S and L. The goods
        // detail later reports P7B size as the mainSpec of S.
        assertThat(post(BRAND, "/integral/spec/saveSpec", Map.of("specName", "P7B size", "merchantId", BRAND, "pid", 0,
                "integralSpecList", List.of(Map.of("specName", "S"), Map.of("specName", "L")))).getIntValue("code")).isZero();
        // min(id) keeps the answer to one value even if the brand has more than one S row.
        spec = Integer.parseInt(column("select min(id) from integral_spec where merchant_id = ? and spec_name = 'S'", BRAND));
        assertThat(post(BRAND, "/integral/classify/saveClassify", Map.of("merchantId", BRAND, "name", "P7B class",
                "classifyNo", "P7BC1", "sort", 1, "valid", true)).getIntValue("code")).isZero();
        // Looked up by classify_no alone; the number is unique to this test class.
        classify = Integer.parseInt(column("select id from integral_classify where classify_no = 'P7BC1'"));
    }

    @AfterEach
    void removeBrandData() {
        // Child rows go first because they are found through parent rows (goods, orders, seckill
        // configs) whose merchant_id the loop below deletes. In the reverse order these subqueries
        // would match nothing and leave orphans behind.
        jdbc.update("delete from integral_goods_sku where goods_id in (select id from integral_goods where merchant_id = ?)", BRAND);
        jdbc.update("delete from integral_orders_details where order_no in (select order_no from integral_orders where merchant_id = ?)", BRAND);
        jdbc.update("delete from seckill_activity_update_record where activity_code in"
                + " (select activity_code from seckill_activity_config where merchant_id = ?)", BRAND);
        // Lists every table in the current schema whose name starts with integral or seckill and
        // has a merchant_id column, so rows of such tables are removed without listing them here.
        // The stock-log row and the refund rows made by the tests are removed this way.
        for (String table : jdbc.queryForList("select table_name from information_schema.columns where table_schema = database()"
                + " and column_name = 'merchant_id' and (table_name like 'integral%' or table_name like 'seckill%')", String.class)) {
            // The table name comes from information_schema and is backquoted into the statement;
            // the brand is bound as a parameter.
            jdbc.update("delete from `" + table + "` where merchant_id = ?", BRAND);
        }
        // The admin login in catalogue creates this relation, so dropping it lets the next test's
        // login create it again.
        jdbc.update("delete from company_brand_relation where merchant_id = ?", BRAND);
    }

    /** a goods of one SKU (size S) of the brand; answers its id */
    private int goods(String goodsNo, String priceType, long price, int cashPrice, String distributionMode, int stock) {
        // Builds the body as raw JSON so the exact field set reaches the route. It has one SKU,
        // "<goodsNo>-S", with the spec id from catalogue, the given stock and prices, and an
        // on-shelf time in the past. The tests pass priceType "0" with cashPrice 0 for points-only
        // goods, and "2" with cashPrice 10 for the cash goods. They pass distributionMode "0" for
        // goods they ship and "1" for goods they pick up in store.
        JSONObject saved = post(BRAND, "/integral/goods/saveGoods", JSON.parseObject("{\"merchantId\":" + BRAND + ",\"sysCompanyId\":9001,"
                + "\"goodsNo\":\"" + goodsNo + "\",\"goodsName\":\"" + goodsNo + " name\",\"classifyId\":\"" + classify + "\","
                + "\"shelf\":true,\"hot\":true,\"coverImg\":\"c.jpg\",\"bannerImgPaths\":\"b.jpg\",\"price\":" + price
                + ",\"cashPrice\":" + cashPrice + ",\"priceType\":\"" + priceType + "\",\"restrictedNum\":100,\"exchangeStatus\":1,"
                + "\"exchangeCount\":5,\"upperShelfTimeStr\":\"2020-01-01 00:00:00\",\"distributionMode\":\"" + distributionMode
                + "\",\"memberScope\":0,\"valid\":true,\"skus\":[{\"merchantId\":" + BRAND + ",\"skuNo\":\"" + goodsNo + "-S\","
                + "\"specIds\":\"" + spec + "\",\"specNames\":\"S\",\"price\":" + price + ",\"cashPrice\":" + cashPrice
                + ",\"stock\":" + stock + ",\"enabled\":true,\"valid\":true}]}"));
        // as(...) puts the full answer into the failure message, so a rejected save shows its
        // reason.
        assertThat(saved.getIntValue("code")).as(saved.toJSONString()).isZero();
        return saved.getJSONObject("data").getIntValue("id");
    }

    /** member SM0001 orders the goods' SKU S; answers the order number */
    private String placeOrder(int goodsId, String goodsNo, int quantity, String orderType, String isDeliverCheck) {
        // goodSkuNo must be the "-S" SKU that goods created. The shipping fields serve orderType
        // "0", and the store fields serve pickup orders of orderType "1". Calls with identical
        // arguments within 5 seconds would send the same body; the tests vary quantity, orderType
        // or isDeliverCheck between back-to-back orders.
        JSONObject order = JSON.parseObject("{\"merchantId\":" + BRAND + ",\"sysCompanyId\":9001,\"memberCode\":\"SM0001\","
                + "\"memberName\":\"Member One\",\"memberCardNo\":\"SC0001\",\"memberPhone\":\"13800000001\",\"goodId\":" + goodsId
                + ",\"goodSkuNo\":\"" + goodsNo + "-S\",\"saleQuantity\":" + quantity + ",\"orderType\":\"" + orderType + "\","
                + "\"isDeliverCheck\":\"" + isDeliverCheck + "\",\"exchangeStatus\":\"1\",\"exchangeCount\":\"5\",\"levelName\":\"Normal\","
                + "\"storeId\":9201,\"storeName\":\"Stand-in Store East\",\"storeCode\":\"S9201\",\"shippingName\":\"M1\","
                + "\"shippingMobile\":\"13800000001\",\"shippingProvince\":\"上海市\",\"shippingCity\":\"上海市\","
                + "\"shippingDistrict\":\"黄浦区\",\"shippingAddress\":\"1 East Road\"}");
        // the route takes one order per 5 seconds (@Idempotent on the same body)
        JSONObject placed = post(BRAND, "/wx/orders/confirmGoods", order);
        assertThat(placed.getIntValue("code")).as(placed.toJSONString()).isZero();
        // The route answers the new order number as data.
        return placed.getString("data");
    }

    /**
     * Reads member SM0001's countIntegral from the server at STANDIN. Tests compare it before and
     * after an action; for example, 2 pieces at 100 points leave it 200 lower.
     */
    private long points() {
        return JSON.parseObject(new RestTemplate().getForObject(STANDIN + "/memberDeductionUrl?memberCode=SM0001", String.class))
                .getJSONObject("data").getLongValue("countIntegral");
    }

    /**
     * Answers every body the server at STANDIN recorded for the path, including bodies from
     * earlier tests. Callers therefore take the size before an action and wait for it to grow, or
     * filter by their order number.
     */
    private JSONArray received(String path) {
        return JSON.parseArray(new RestTemplate().getForObject(STANDIN + "/standin/received?path=" + path, String.class));
    }

    private void waitUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Polls at most 50 times with 100 ms pauses, about 5 seconds in all, and stops as soon as
        // the condition holds.
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
        // Evaluates the condition once more, so a timeout fails the test here instead of passing
        // silently.
        assertThat(done.getAsBoolean()).isTrue();
    }

    private String orderColumn(String column, String orderNo) {
        // The column is spliced into the SQL text, so callers can pass expressions such as
        // concat(a, ',', b) and compare several columns in one string.
        return column("select " + column + " from integral_orders where order_no = ?", orderNo);
    }

    private Sheet sheet(String path) throws IOException {
        // Parses the download as an .xls workbook (HSSF) and answers its first sheet; an .xlsx
        // body would not parse here.
        return new HSSFWorkbook(new ByteArrayInputStream(http.getForObject(path, byte[].class))).getSheetAt(0);
    }

    @Test
    void goodsAreSavedListedShelvedCheckedAndDeleted() {
        // The first goods keeps its stock of 50 and its id for the checks below; the second one
        // only adds to the list total.
        int first = goods("P7B-IG1", "0", 100, 0, "0", 50);
        goods("P7B-IG2", "0", 120, 0, "0", 5);
        // Reuses goodsNo P7B-IG1 with an otherwise minimal body; the expected message is the
        // duplicate-number rejection, so the check on the number must come before any check on the
        // missing fields.
        assertThat(post(BRAND, "/integral/goods/saveGoods", JSON.parseObject("{\"merchantId\":" + BRAND + ",\"goodsNo\":\"P7B-IG1\","
                + "\"coverImg\":\"c\",\"bannerImgPaths\":\"b\",\"upperShelfTimeStr\":\"2020-01-01 00:00:00\",\"exchangeStatus\":0,"
                + "\"skus\":[{\"skuNo\":\"P7B-X\"}]}")).getString("msg")).isEqualTo("商品编号重复");

        // The total is 2 because removeBrandData leaves the brand with only the two goods saved
        // above.
        assertThat(get(BRAND, "/integral/goods/getGoodsList?merchantId=" + BRAND + "&sysCompanyId=9001&pageIndex=1&pageSize=10")
                .getIntValue("total")).isEqualTo(2);
        JSONObject detail = get(BRAND, "/integral/goods/getGoodsDetail?id=" + first);
        assertThat(detail.getJSONArray("classifyList").getJSONObject(0).getString("name")).isEqualTo("P7B class");
        // The detail nests, for each SKU, its spec values with the parent spec as mainSpec; the S
        // value of the first SKU reports P7B size.
        assertThat(detail.getJSONArray("skus").getJSONObject(0).getJSONArray("goodSkuSpecDetails").getJSONObject(0)
                .getJSONObject("mainSpec").getString("specName")).isEqualTo("P7B size");
        // The value 50 is the stock passed to goods, answered as a string.
        assertThat(get(BRAND, "/integral/goods/getSkuStockBySkuNo?skuNo=P7B-IG1-S&goodsId=" + first).getString("value")).isEqualTo("50");
        assertThat(post(BRAND, "/integral/goods/checkIntegralGoods", Map.of("merchantId", BRAND, "classifyId", String.valueOf(classify),
                "goodsNo", "P7B-IG1")).getIntValue("code")).isZero();
        // A body with only merchantId is rejected with the required-fields message.
        assertThat(post(BRAND, "/integral/goods/checkIntegralGoodsByNo", Map.of("merchantId", BRAND)).getString("msg"))
                .isEqualTo("必传字段不能为空！");

        assertThat(post(BRAND, "/integral/goods/upperOrlower", Map.of("goodIds", List.of(first), "shelf", false))
                .getIntValue("code")).isZero();
        // Taking the goods off the shelf stores shelf as 0.
        assertThat(column("select shelf from integral_goods where id = ?", first)).isEqualTo("0");
        assertThat(get(BRAND, "/integral/goods/deleteGoods?id=" + first).getIntValue("code")).isZero();
        // Deletion is soft: the row stays with valid 0.
        assertThat(column("select valid from integral_goods where id = ?", first)).isEqualTo("0");

        // Inserts a stock-log row directly; it is counted by the next call and removed after the
        // test by the integral-table loop, since the row carries merchant_id.
        jdbc.update("insert into integral_goods_sku_log(id, good_id, merchant_id, gmt_create) values (974701, ?, ?, now())", first, BRAND);
        assertThat(post(BRAND, "/integral/goods/getStockLog", Map.of("goodId", first, "merchantId", BRAND, "page", 1, "pageSize", 10))
                .getJSONObject("data").getIntValue("total")).isEqualTo(1);
    }

    @Test
    void storesAndLevelsOfTheBrandComeFromTheMiddleOffice() {
        JSONObject stores = post(BRAND, "/integral/goods/getStoreList", Map.of("sysCompanyId", "9001", "sysBrandId", BRAND));
        // The store list comes back with the store that placeOrder later names, so the stores are
        // read from outside the brand's own tables.
        assertThat(stores.getJSONObject("data").getJSONArray("list").toJSONString()).contains("Stand-in Store East");
        // An empty body is rejected with the missing-parameters message.
        assertThat(post(BRAND, "/integral/goods/getStoreList", Map.of()).getString("msg")).isEqualTo("必传参数为空");
        assertThat(get(BRAND, "/integral/goods/getLevelList?brandId=" + BRAND).getJSONArray("data").toJSONString()).contains("Gold");
    }

    @Test
    void aCategoryIsKeptFromDeletionOnlyWhileValidGoodsUseIt() {
        // Inserts two categories directly; only 974712 gets a goods, so only its deletion should
        // be refused.
        jdbc.update("insert into integral_classify(id, merchant_id, name, classify_no, valid) values (97471, ?, 'P7B class 2', 'P7BC2', 1),"
                + " (974712, ?, 'P7B class 3', 'P7BC3', 1)", BRAND, BRAND);
        // Moves a freshly saved goods into category 974712.
        jdbc.update("update integral_goods set classify_id = '974712' where id = ?", goods("P7B-IG3", "0", 100, 0, "0", 5));
        assertThat(get(BRAND, "/integral/classify/deleteClassify?id=974712").getString("msg")).isEqualTo("此分类已被商品使用!");
        assertThat(get(BRAND, "/integral/classify/deleteClassify?id=97471").getIntValue("code")).isZero();
        // Unlike goods deletion, deleting a category removes its row entirely, so the count drops
        // to 0.
        assertThat(column("select count(*) from integral_classify where id = 97471")).isEqualTo("0");
    }

    @Test
    void catalogueHomePageAndSettingsAreKeptPerBrand() {
        // Same name as the category from catalogue but a new classifyNo; it is rejected because
        // the name already exists.
        assertThat(post(BRAND, "/integral/classify/saveClassify", Map.of("merchantId", BRAND, "name", "P7B class",
                "classifyNo", "P7BC2")).getString("msg")).isEqualTo("分类名称已存在");
        assertThat(get(BRAND, "/integral/classify/getClassifyMap?merchantId=" + BRAND).getString("value")).contains("P7B class");
        // The spec name from catalogue is reused, so the save is rejected even though its value M
        // is new.
        assertThat(post(BRAND, "/integral/spec/saveSpec", Map.of("specName", "P7B size", "merchantId", BRAND,
                "integralSpecList", List.of(Map.of("specName", "M")))).getString("msg")).isEqualTo("规格名称重复");
        assertThat(get(BRAND, "/integral/spec/getList?merchantId=" + BRAND).getString("value")).contains("\"specName\":\"L\"");

        assertThat(post(BRAND, "/integral/homePage/saveHomePage", Map.of("merchantId", BRAND, "imgInterval", 3,
                "imgs", List.of(Map.of("imgUrl", "a.jpg")))).getIntValue("code")).isZero();
        // A second home page for the same brand is refused, whatever its images.
        assertThat(post(BRAND, "/integral/homePage/saveHomePage", Map.of("merchantId", BRAND, "imgInterval", 3,
                "imgs", List.of())).getString("msg")).isEqualTo("一个品牌只能设置一次首页！");
        assertThat(get(BRAND, "/wx/homePage/getHomePage/" + BRAND).getString("imgInfo")).contains("a.jpg");

        // Leaves out awaitOrderReturnable and is rejected with that field's message; the stored
        // config keeps the values from catalogue, as the next reads show.
        assertThat(post(BRAND, "/integral/config/saveConfig", Map.of("merchantId", BRAND, "awaitOrderDelivery", 7,
                "isDeliverCheck", "0")).getString("msg")).isEqualTo("已签收订单自动关闭退换时间(天)不能为空");
        assertThat(get(BRAND, "/integral/config/getConfig?merchantId=" + BRAND).getString("rejectedExplain")).isEqualTo("P7B rejected");
        assertThat(get(BRAND, "/integral/gain/" + BRAND).getString("value")).isEqualTo("P7B rule");
        assertThat(get(BRAND, "/wx/refundOrder/getRejectedExplain?merchantId=" + BRAND).getString("value")).isEqualTo("P7B rejected");
    }

    @Test
    void storefrontListsTheShelvedGoods() {
        // Prices 50 and 150 make the two goods sort differently under asc and desc.
        int cheap = goods("P7B-IG3", "0", 50, 0, "0", 9);
        goods("P7B-IG4", "0", 150, 0, "0", 9);

        assertThat(get(BRAND, "/wx/classify/getClassifyMap/" + BRAND).getJSONArray("ClassifyList").getJSONObject(0)
                .getString("name")).isEqualTo("P7B class");
        JSONArray all = JSON.parseArray(http.getForObject("/wx/goods/getAllGoods?merchantId=" + BRAND + "&sortType=price&orderBy=asc", String.class));
        assertThat(all).hasSize(2);
        // Ascending by price puts the 50-point goods first.
        assertThat(all.getJSONObject(0).getString("goodsNo")).isEqualTo("P7B-IG3");
        // Both goods are listed as hot because goods always saves hot as true.
        assertThat(JSON.parseArray(http.getForObject("/wx/goods/getHotGoods/" + BRAND, String.class))).hasSize(2);
        // Descending by price within the category puts the 150-point goods first.
        assertThat(JSON.parseArray(http.getForObject("/wx/goods/getGoodsByClassifyId?classifyId=" + classify + "&merchantId=" + BRAND
                + "&sortType=price&orderBy=desc", String.class)).getJSONObject(0).getString("goodsNo")).isEqualTo("P7B-IG4");
        assertThat(get(BRAND, "/wx/goods/getGoodsDetail/" + cheap).getString("goodsNo")).isEqualTo("P7B-IG3");
        String sku = column("select id from integral_goods_sku where goods_id = ?", cheap);
        // The stock is looked up by the SKU row id, not by the SKU number.
        assertThat(get(BRAND, "/wx/goods/getSkuStock?skuId=" + sku).getString("value")).isEqualTo("9");
    }

    @Test
    void pointsOrderDeductsThePointsTakesTheStockAndIsPushed() throws InterruptedException {
        int goodsId = goods("P7B-IG5", "0", 100, 0, "0", 10);
        // Snapshots the balance and both push counts before ordering, since earlier tests may
        // already have filled these lists.
        long before = points();
        int pushed = received("/pustIntegralOrderUrl").size();
        int connector = received("/pushOrderToConnector").size();

        String orderNo = placeOrder(goodsId, "P7B-IG5", 2, "0", "0");

        // Two pieces at 100 points each: the balance drops by 200.
        assertThat(points()).isEqualTo(before - 200);
        // The expected row is status 0, sale_integral 100 as the unit price, quantity 2, and the
        // spec name S copied from the SKU.
        assertThat(orderColumn("concat(order_status, ',', sale_integral, ',', sale_quantity, ',', good_sku_spec_names)", orderNo))
                .isEqualTo("0,100,2,S");
        // Stock goes from 10 to 8 and actual_sales to 2, so the order takes its stock as it is
        // placed.
        assertThat(column("select stock from integral_goods_sku where goods_id = ?", goodsId)).isEqualTo("8");
        assertThat(column("select actual_sales from integral_goods where id = ?", goodsId)).isEqualTo("2");
        // Both pushes run asynchronously, so the test waits until each recorded list has grown.
        waitUntil(() -> received("/pustIntegralOrderUrl").size() > pushed && received("/pushOrderToConnector").size() > connector);
        // the connector gets the order's points: 100 for each of the 2 pieces
        assertThat(received("/pushOrderToConnector").stream().map(JSONObject.class::cast).filter(o -> orderNo.equals(o.getString("orderNo")))
                .map(o -> o.getIntValue("costPoints"))).containsExactly(200);

        // The path segments are brand, status 0, member, page 1 and page size 10.
        JSONObject mine = get(BRAND, "/wx/orders/getOrderListByStatus/" + BRAND + "/0/SM0001/1/10");
        assertThat(mine.getJSONObject("data").getJSONArray("list").toJSONString()).contains(orderNo);
        // A quantity of 0 is rejected before any stock or points are touched.
        assertThat(post(BRAND, "/wx/orders/confirmGoods", Map.of("merchantId", BRAND, "memberCode", "SM0001", "memberCardNo", "SC0001",
                "memberPhone", "138", "goodId", goodsId, "saleQuantity", 0)).getString("msg")).isEqualTo("购买数量不得小于1件。");
    }

    @Test
    void orderOfTheSecondSkuRecordsThatSkusPurchasePrice() {
        int goodsId = goods("P7B-IG14", "0", 10, 0, "0", 10);
        // the goods' first SKU becomes L, so the ordered S is its second
        jdbc.update("update integral_goods_sku set sku_no = 'P7B-IG14-L', purchase_price = 3 where goods_id = ?", goodsId);
        jdbc.update("insert into integral_goods_sku(sku_no, purchase_price, enabled, goods_id, merchant_id, valid, spec_ids, spec_names,"
                + " price, cash_price, stock) values ('P7B-IG14-S', 7, 1, ?, ?, 1, ?, 'S', 10, 0, 10)", goodsId, BRAND, spec);
        String orderNo = placeOrder(goodsId, "P7B-IG14", 1, "0", "0");
        // The detail stores the purchase price of the ordered SKU with two decimals.
        assertThat(column("select purchase_price from integral_orders_details where order_no = ?", orderNo)).isEqualTo("7.00");
    }

    @Test
    void ordersAreListedPagedShippedAuditedAndVerified() throws InterruptedException {
        int mail = goods("P7B-IG6", "0", 10, 0, "0", 10);
        int pickup = goods("P7B-IG7", "0", 10, 0, "1", 10);
        // isDeliverCheck "1" makes this order wait for an audit, so it starts at status 7 instead
        // of 0.
        String audited = placeOrder(mail, "P7B-IG6", 1, "0", "1");
        // Quantity 2 keeps this body distinct from the order above.
        String shipped = placeOrder(mail, "P7B-IG6", 2, "0", "0");
        // A pickup order for the goods with distributionMode "1".
        String picked = placeOrder(pickup, "P7B-IG7", 1, "1", "0");
        assertThat(orderColumn("order_status", audited)).isEqualTo("7");

        assertThat(post(BRAND, "/integral/orders/getOrdersList", Map.of("merchantId", BRAND, "sysCompanyId", 9001,
                "pageIndex", 1, "pageSize", 10)).getIntValue("total")).isEqualTo(3);
        // Page size 2 of 3 orders: the page holds 2 rows while the total still counts 3.
        JSONObject paged = post(BRAND, "/integral/orders/queryOrderList?pageIndex=1&pageSize=2", Map.of("merchantId", BRAND));
        assertThat(paged.getIntValue("total")).isEqualTo(3);
        assertThat(paged.getJSONArray("list")).hasSize(2);
        assertThat(paged.getJSONArray("list").getJSONObject(0).getString("goodsSkuSpecNames")).isEqualTo("S");
        String id = orderColumn("id", shipped);
        assertThat(get(BRAND, "/integral/orders/getOrder?orderId=" + id + "&merchantId=" + BRAND + "&sysCompanyId=9001")
                .getString("orderNo")).isEqualTo(shipped);
        // Leaving out sysCompanyId is rejected with the company-id message.
        assertThat(get(BRAND, "/integral/orders/getOrder?orderId=" + id + "&merchantId=" + BRAND).getString("msg")).isEqualTo("企业id不能为空");

        // The address is changed before shipping; the district check below shows the change stuck.
        assertThat(post(BRAND, "/integral/orders/updateCourierAddress", Map.of("id", id, "shippingName", "M2", "shippingMobile", "139",
                "shippingProvince", "上海市", "shippingCity", "上海市", "shippingDistrict", "长宁区", "shippingAddress", "2 West Road"))
                .getIntValue("code")).isZero();
        // Setting a courier ships the order: status becomes 1 with the courier number.
        assertThat(post(BRAND, "/integral/orders/setCourier", Map.of("id", id, "courierCompanyName", "顺丰速运",
                "courierCompanyCode", "shunfeng", "courierNo", "SF974711")).getIntValue("code")).isZero();
        assertThat(orderColumn("concat(order_status, ',', courier_no, ',', shipping_district)", shipped)).isEqualTo("1,SF974711,长宁区");
        // Shipping the same order again is refused.
        assertThat(post(BRAND, "/integral/orders/setCourier", Map.of("id", id, "courierCompanyName", "顺丰速运",
                "courierCompanyCode", "shunfeng", "courierNo", "SF974711")).getString("msg")).isEqualTo("该订单已经发货");
        // The ship push is asynchronous, so the test waits for a recorded body that names the
        // order.
        waitUntil(() -> received("/integralShopOrdersPush").toJSONString().contains(shipped));

        // An audit that passes moves the order from status 7 to 0.
        assertThat(post(BRAND, "/integral/orders/auditIntegralOrders", Map.of("id", orderColumn("id", audited), "orderNo", audited,
                "orderType", "0", "isAuditPass", 1)).getIntValue("code")).isZero();
        assertThat(orderColumn("order_status", audited)).isEqualTo("0");
        // Verifying the pickup order sets its status to 2.
        assertThat(post(BRAND, "/integral/orders/verifyOrders", Map.of("orderNo", picked, "orderType", "1", "orderStatus", "0"))
                .getIntValue("code")).isZero();
        assertThat(orderColumn("order_status", picked)).isEqualTo("2");
    }

    @Test
    void provincesAreTheRegionsLoadedAtStart() {
        // Three region rows chained by pid, one for each type value 0, 1 and 2.
        jdbc.update("insert into city_info(id, name, type, pid) values (974701, 'P7B省', '0', 0), (974702, 'P7B市', '1', 974701),"
                + " (974703, 'P7B区', '2', 974702)");
        try {
            // what 007 does once when it starts
            integralOrdersService.getProvince();
            String provinces = http.getForObject("/integral/orders/getProvince", String.class);
            assertThat(provinces).contains("P7B省").contains("P7B市").contains("P7B区");
        } finally {
            // Removes the rows through the inherited FIRST..LAST id range, then reloads so later
            // tests do not see them.
            jdbc.update("delete from city_info where id between ? and ?", FIRST, LAST);
            integralOrdersService.getProvince();
        }
    }

    @Test
    void returnsAreAuditedAndGiveThePointsAndStockBack() throws InterruptedException {
        int goodsId = goods("P7B-IG8", "0", 100, 0, "0", 10);
        // Two pieces at 100 points from a stock of 10.
        String orderNo = placeOrder(goodsId, "P7B-IG8", 2, "0", "0");
        long afterOrder = points();
        String detail = column("select id from integral_orders_details where order_no = ?", orderNo);

        // Requests a return of both pieces; the order moves to status 4.
        assertThat(post(BRAND, "/wx/refundOrder/submitReturnGoods", Map.of("merchantId", BRAND, "orderNo", orderNo,
                "orderDetailId", detail, "refundType", "1", "refundReason", "p7b", "memberCode", "SM0001", "refundQuantity", 2))
                .getIntValue("code")).isZero();
        assertThat(orderColumn("order_status", orderNo)).isEqualTo("4");
        String refundNo = column("select refund_no from integral_refund_order where order_no = ?", orderNo);
        // Sending return logistics before the return is audited is refused.
        assertThat(post(BRAND, "/wx/refundOrder/submitRefundLogistics", Map.of("refundNo", refundNo, "refundShippingCompany", "顺丰速运",
                "refundCompanyCode", "shunfeng", "refundShippingNo", "SF974721")).getString("msg")).isEqualTo("此退货订单未审核通过！");

        JSONObject refunds = post(BRAND, "/integral/orders/getRefundOrders", Map.of("merchantId", BRAND, "pageIndex", 1, "pageSize", 10));
        assertThat(refunds.getJSONArray("list").getJSONObject(0).getString("buyerName")).isEqualTo("Member One");
        String refundId = column("select id from integral_refund_order where order_no = ?", orderNo);
        // auditType true approves the return, after which the same logistics call is accepted.
        assertThat(post(BRAND, "/integral/orders/refundAuditor", Map.of("id", refundId, "orderNo", orderNo, "merchantId", BRAND,
                "auditor", "p7b", "auditType", true)).getIntValue("code")).isZero();
        assertThat(post(BRAND, "/wx/refundOrder/submitRefundLogistics", Map.of("refundNo", refundNo, "refundShippingCompany", "顺丰速运",
                "refundCompanyCode", "shunfeng", "refundShippingNo", "SF974721")).getIntValue("code")).isZero();

        // The refund gives back 200 points, the 2 pieces at 100 each, and restores the stock from
        // 8 to 10.
        assertThat(get(BRAND, "/integral/orders/refund?orderNo=" + orderNo + "&merchantId=" + BRAND).getIntValue("code")).isZero();
        assertThat(points()).isEqualTo(afterOrder + 200);
        assertThat(column("select concat(audit_status, ',', refund_status, ',', refund_shipping_no) from integral_refund_order"
                + " where order_no = ?", orderNo)).isEqualTo("1,1,SF974721");
        assertThat(column("select stock from integral_goods_sku where goods_id = ?", goodsId)).isEqualTo("10");
    }

    @Test
    void storeStaffHandOverAPickupOrderAndTakeItBack() throws InterruptedException {
        // A pickup goods at 30 points with a stock of 5.
        int goodsId = goods("P7B-IG9", "0", 30, 0, "1", 5);
        String orderNo = placeOrder(goodsId, "P7B-IG9", 1, "1", "0");
        long afterOrder = points();

        assertThat(get(BRAND, "/integral/store/getOrder?orderNo=" + orderNo).getString("storeCode")).isEqualTo("S9201");
        // The first update hands the order over: status 2 and the staff name are stored.
        assertThat(put(BRAND, "/integral/store/updateOrder?orderNo=" + orderNo + "&staffName=Guide East&storeName=Stand-in Store East", null)
                .getIntValue("code")).isZero();
        assertThat(orderColumn("concat(order_status, ',', staff_name)", orderNo)).isEqualTo("2,Guide East");

        // The same call on an order already handed over records a store return instead, and the 30
        // points come back to the member.
        assertThat(put(BRAND, "/integral/store/updateOrder?orderNo=" + orderNo + "&staffName=Guide East&storeName=Stand-in Store East", null)
                .getIntValue("code")).isZero();
        assertThat(column("select refund_reason from integral_refund_order where order_no = ?", orderNo)).isEqualTo("门店退货");
        assertThat(points()).isEqualTo(afterOrder + 30);
    }

    @Test
    void addressesAreKeptWithOneDefault() {
        // An address that is not the default, reused below as the base of the update.
        Map<String, Object> home = Map.of("userId", 974701, "name", "张三", "mobile", "13800000001", "province", "上海市",
                "city", "上海市", "district", "黄浦区", "address", "1 East Road", "isDefault", false);
        assertThat(post(BRAND, "/integral/userAddress", home).getIntValue("code")).isZero();
        assertThat(post(BRAND, "/integral/userAddress", Map.of("userId", 974701, "name", "李四", "mobile", "13800000002",
                "province", "上海市", "city", "上海市", "district", "长宁区", "address", "2 West Road", "isDefault", true))
                .getIntValue("code")).isZero();
        // A body without isDefault is rejected.
        assertThat(post(BRAND, "/integral/userAddress", Map.of("userId", 974701, "name", "王五")).getString("msg"))
                .isEqualTo("是否默认选中不能为空");
        try {
            JSONArray list = JSON.parseArray(http.getForObject("/integral/userAddress?userId=974701", String.class));
            assertThat(list).hasSize(2);
            // The default is the second address, saved with isDefault true.
            assertThat(get(BRAND, "/integral/userAddress/default?userId=974701").getString("name")).isEqualTo("李四");
            int first = list.getJSONObject(0).getIntValue("id");
            // Map.of cannot be changed, so its entries are copied into a TreeMap before id and
            // address are put.
            JSONObject changed = new JSONObject(new TreeMap<>(home));
            changed.put("id", first);
            changed.put("address", "9 East Road");
            assertThat(put(BRAND, "/integral/userAddress", changed).getIntValue("code")).isZero();
            // Deletes the first address through the inherited call helper with a DELETE body.
            assertThat(call(BRAND, HttpMethod.DELETE, "/integral/userAddress", Map.of("id", first, "userId", 974701)).getIntValue("code"))
                    .isZero();
            // Only the second address's name remains for the user.
            assertThat(column("select group_concat(name) from user_address where user_id = 974701")).isEqualTo("李四");
        } finally {
            // user_address has no merchant_id column that removeBrandData would use, so this test
            // removes its own rows.
            jdbc.update("delete from user_address where user_id = 974701");
        }
    }

    @Test
    void exportsCarryTheSpecsAndBuyersAndTheLogisticsImportShipsTheListedOrders() throws Exception {
        int goodsId = goods("P7B-IG10", "0", 10, 0, "0", 10);
        String orderNo = placeOrder(goodsId, "P7B-IG10", 1, "0", "0");
        String detail = column("select id from integral_orders_details where order_no = ?", orderNo);
        // A return request is made so the refund export below has a row with the buyer.
        post(BRAND, "/wx/refundOrder/submitReturnGoods", Map.of("merchantId", BRAND, "orderNo", orderNo, "orderDetailId", detail,
                "refundType", "1", "refundReason", "p7b", "memberCode", "SM0001", "refundQuantity", 1));

        Sheet goodsSheet = sheet("/integral/excel/integralGoodsExport?merchantId=" + BRAND);
        // Last row index 1 means a header and one data row, the goods saved above.
        assertThat(goodsSheet.getLastRowNum()).isEqualTo(1);
        Sheet orders = sheet("/integral/excel/integralOrdersExport?merchantId=" + BRAND
                + "&beginTime=2000-01-01 00:00:00&endTime=2999-01-01 00:00:00");
        // In the order export, column 0 holds the order number and column 6 the spec names.
        assertThat(orders.getRow(1).getCell(0).getStringCellValue()).isEqualTo(orderNo);
        assertThat(orders.getRow(1).getCell(6).getStringCellValue()).isEqualTo("S");
        assertThat(sheet("/integral/excel/orderDisposeExport?merchantId=" + BRAND).getRow(1).getCell(5).getStringCellValue()).isEqualTo("S");
        assertThat(sheet("/integral/excel/refundDisposeExport?merchantId=" + BRAND).getRow(1).getCell(1).getStringCellValue())
                .isEqualTo("Member One");
        Sheet template = sheet("/integral/excel/templateExport");
        // Column 2 of the template's header row is the logistics-number column that the import
        // reads.
        assertThat(template.getRow(0).getCell(2).getStringCellValue()).isEqualTo("物流编号");

        // the admin's browser uploads the filled template to the Qiniu bucket, then names its key
        String shipOrder = placeOrder(goodsId, "P7B-IG10", 2, "0", "0");
        // The import matches the company name in each row against this table.
        jdbc.update("insert into logistic_company(id, name, code) values (974701, '顺丰速运', 'shunfeng')");
        // Writes the header, one row with a real order and one row with an unknown order number.
        upload(new HSSFWorkbook(), "p7b/logistics.xls",
                new String[][] {{"订单编号", "物流公司", "物流编号"}, {shipOrder, "顺丰速运", "SF974731"}, {"P7B-NONE", "顺丰速运", "SF974732"}});

        // The body is null; the file is named only by the bucket key in qiniuUrl.
        JSONObject imported = post(BRAND, "/integral/excel/importExcel?qiniuUrl=p7b/logistics.xls", null);

        // The message carries the counts 1 and 1: the known order is shipped and the unknown
        // number fails.
        assertThat(imported.getString("msg")).isEqualTo("导入成功:1条,失败:1条");
        // The shipped order gets status 1 and the company code that matches the name in its row.
        assertThat(orderColumn("concat(order_status, ',', courier_company_code, ',', courier_no)", shipOrder)).isEqualTo("1,shunfeng,SF974731");
    }

    @Test
    void theLogisticsImportAlsoReadsAnXlsxFile() throws Exception {
        int goodsId = goods("P7B-IG13", "0", 10, 0, "0", 10);
        String shipOrder = placeOrder(goodsId, "P7B-IG13", 1, "0", "0");
        jdbc.update("insert into logistic_company(id, name, code) values (974702, '顺丰速运', 'shunfeng')");
        // The same rows written as .xlsx under a .xlsx key; the import reads this format too.
        upload(new XSSFWorkbook(), "p7b/logistics.xlsx", new String[][] {{"订单编号", "物流公司", "物流编号"}, {shipOrder, "顺丰速运", "SF974733"}});

        JSONObject imported = post(BRAND, "/integral/excel/importExcel?qiniuUrl=p7b/logistics.xlsx", null);

        // This test reads the result from data, where the .xls test read msg.
        assertThat(imported.getString("data")).isEqualTo("导入成功:1条,失败:0条");
        assertThat(orderColumn("concat(order_status, ',', courier_no)", shipOrder)).isEqualTo("1,SF974733");
    }

    /** fills the first sheet with the rows and puts the file into the stand-in's Qiniu bucket under the key */
    private void upload(Workbook filled, String key, String[][] rows) throws Exception {
        // The rows are written as string cells, starting at row 0, so row 0 is the header.
        Sheet sheet = filled.createSheet("sheet1");
        for (int i = 0; i < rows.length; i++) {
            Row row = sheet.createRow(i);
            for (int j = 0; j < rows[i].length; j++) {
                row.createCell(j).setCellValue(rows[i][j]);
            }
        }
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        filled.write(file);
        HttpHeaders binary = new HttpHeaders();
        binary.setContentType(MediaType.APPLICATION_OCTET_STREAM);
        // PUTs the file as octet-stream to the bucket path, where importExcel later reads it by
        // key.
        new RestTemplate().exchange(STANDIN + "/qiniu/" + key, HttpMethod.PUT, new HttpEntity<>(file.toByteArray(), binary), String.class);
    }

    @Test
    void seckillIsConfiguredAndItsRpcRoutesSellAtTheActivity() throws InterruptedException {
        int goodsId = goods("P7B-IG11", "0", 50, 0, "1", 10);
        // Reserves 3 pieces at an activity price of 5 against the SKU's 50-point price.
        Map<String, Object> sku = Map.of("goodsId", goodsId, "goodsNo", "P7B-IG11", "skuNo", "P7B-IG11-S", "goodsName", "P7B-IG11 name",
                "specName", "S", "priceType", "0", "price", 50, "activityPrice", 5, "activityStock", 3, "activityPriceStock", 3);
        // every week on tomorrow's weekday: not started yet
        JSONObject activity = new JSONObject(new java.util.HashMap<>(Map.of("activityName", "P7B seckill", "activityType", 1,
                "activityRule", String.valueOf(java.time.LocalDate.now().plusDays(1).getDayOfWeek().getValue()),
                "seckillStartTime", 0, "seckillEndTime", 86399, "activityPurchase", 2, "activityCount", 3, "isShow", 1,
                "goodses", List.of(Map.of("goodsId", goodsId, "goodsNo", "P7B-IG11", "goodsName", "P7B-IG11 name", "priceType", "0",
                        "price", 50, "activityPrice", 5, "activityStock", 3, "skus", List.of(sku))))));
        // These routes are called through http.exchange because they also need sysBrandId in the
        // headers.
        HttpHeaders headers = headers(BRAND);
        headers.set("sysBrandId", String.valueOf(BRAND));
        JSONObject added = JSON.parseObject(http.exchange("/seckill/activity/addSecKillActivityConfig", HttpMethod.POST,
                new HttpEntity<>(activity, headers), String.class).getBody());
        assertThat(added.getIntValue("code")).as(added.toJSONString()).isZero();
        String code = column("select activity_code from seckill_activity_config where merchant_id = ?", BRAND);
        // Adding the activity takes its 3 pieces out of the SKU stock: 10 becomes 7.
        assertThat(column("select stock from integral_goods_sku where goods_id = ?", goodsId)).isEqualTo("7");
        // activityRule holds tomorrow's ISO weekday; for example, on a Wednesday (3) it is "4", so
        // the weekly activity has not started.
        assertThat(get(BRAND, "/seckill/activity/secKillActivityDetail?activityCode=" + code).getJSONObject("data")
                .getString("status")).isEqualTo("HAVE_NOT_START");

        // edited before it starts: every day, one more piece (taken from the goods' stock)
        Map<String, Object> more = new java.util.HashMap<>(sku);
        // Raising activityStock from 3 to 4 takes one more piece from the SKU: 7 becomes 6.
        more.put("activityStock", 4);
        activity.put("activityCode", code);
        // Type 0 with the same time window makes the activity run every day, so it is already on.
        activity.put("activityType", 0);
        activity.put("goodses", List.of(Map.of("goodsId", goodsId, "goodsNo", "P7B-IG11", "goodsName", "P7B-IG11 name",
                "priceType", "0", "price", 50, "activityPrice", 5, "activityStock", 4, "skus", List.of(more))));
        JSONObject updated = JSON.parseObject(http.exchange("/seckill/activity/updateSecKillActivityConfig", HttpMethod.POST,
                new HttpEntity<>(activity, headers), String.class).getBody());
        assertThat(updated.getIntValue("code")).as(updated.toJSONString()).isZero();
        assertThat(column("select stock from integral_goods_sku where goods_id = ?", goodsId)).isEqualTo("6");
        JSONObject nameless = JSON.parseObject(http.exchange("/seckill/activity/addSecKillActivityConfig", HttpMethod.POST,
                new HttpEntity<>(Map.of("activityType", 0), headers), String.class).getBody());
        // A body without a name is answered with code 100, and no second config row is created.
        assertThat(nameless.getIntValue("code")).isEqualTo(100);
        assertThat(column("select count(1) from seckill_activity_config where merchant_id = ?", BRAND)).isEqualTo("1");

        assertThat(get(BRAND, "/seckill/activity/secKillActivityDetail?activityCode=" + code).getJSONObject("data")
                .getString("status")).isEqualTo("ON_GOING");
        assertThat(post(BRAND, "/seckill/activity/querySecKillActivityConfigList", Map.of("merchantId", BRAND, "pageIndex", 1, "pageSize", 10))
                .getJSONObject("data").getIntValue("total")).isEqualTo(1);
        assertThat(get(BRAND, "/seckill/activity/querySecKillSkuDetail?goodsId=" + goodsId + "&activityCode=" + code)
                .getJSONArray("data").getJSONObject(0).getIntValue("activityStock")).isEqualTo(4);
        assertThat(JSON.parseObject(http.exchange("/seckill/activity/querySecKillActivityGoods", HttpMethod.POST,
                new HttpEntity<>(Map.of("activityCode", code, "pageIndex", 1, "pageSize", 10), headers), String.class).getBody())
                .getJSONObject("data").getJSONArray("list").toJSONString()).contains("P7B-IG11");
        assertThat(JSON.parseObject(http.exchange("/seckill/activity/queryActiveActivities", HttpMethod.POST,
                new HttpEntity<>(Map.of("pageIndex", 1, "pageSize", 10), headers), String.class).getBody())
                .getJSONObject("data").getJSONArray("list").toJSONString()).contains(code);
        // The goods is already in an activity, so the overlap check answers a non-empty list.
        assertThat(post(BRAND, "/seckill/activity/checkOverlapGoods", List.of(goodsId)).getJSONArray("data")).isNotEmpty();
        // Asking to add 20 pieces when only 6 remain in the SKU stock is refused with the stock
        // message.
        assertThat(post(BRAND, "/seckill/activity/checkIfDeduct", Map.of("activityCode", code, "goodsId", goodsId,
                "skuNo", "P7B-IG11-S", "num", 20, "add", true)).getJSONObject("data").getString("message"))
                .isEqualTo("待添加库存数量必须小于等于实际库存的数量");

        Map<String, Object> search = Map.of("activityCode", code, "goodsId", goodsId, "pageIndex", 1, "pageSize", 10);
        assertThat(post(BRAND, "/seckill/activity/rpc/getGoodsList", search).getJSONObject("data").getJSONObject("activityVO")
                .getString("status")).isEqualTo("ON_GOING");
        assertThat(post(BRAND, "/seckill/activity/rpc/getGoodsDetail", search).getIntValue("code")).isZero();
        long before = points();
        // Orders 1 piece through the activity's order route; the order and its pickup fields are
        // nested under integralOrders.
        JSONObject order = post(BRAND, "/seckill/activity/rpc/createOrder", JSON.parseObject("{\"activityCode\":\"" + code
                + "\",\"goodsId\":" + goodsId + ",\"priceType\":\"0\",\"integralOrders\":{\"merchantId\":" + BRAND
                + ",\"sysCompanyId\":9001,\"memberCode\":\"SM0001\",\"memberName\":\"Member One\",\"memberCardNo\":\"SC0001\","
                + "\"memberPhone\":\"13800000001\",\"goodId\":" + goodsId + ",\"goodSkuNo\":\"P7B-IG11-S\",\"saleQuantity\":1,"
                + "\"orderType\":\"1\",\"isDeliverCheck\":\"0\",\"storeId\":9201,\"storeName\":\"Stand-in Store East\","
                + "\"storeCode\":\"S9201\",\"levelName\":\"Normal\"}}"));
        assertThat(order.getIntValue("code")).as(order.toJSONString()).isZero();
        String orderNo = order.getJSONObject("data").getString("orderNo");
        assertThat(points()).isLessThan(before);
        // The activity stock drops from 4 to 3, and the order record counts 1 piece.
        assertThat(column("select activity_stock from seckill_activity_sku where activity_code = ?", code)).isEqualTo("3");
        assertThat(column("select order_piece_num from seckill_activity_order_record where order_no = ?", orderNo)).isEqualTo("1");

        // Disabling stores disabled as 1 on the config.
        assertThat(post(BRAND, "/seckill/activity/disableActivity", Map.of("activityCode", code)).getIntValue("code")).isZero();
        assertThat(column("select disabled from seckill_activity_config where activity_code = ?", code)).isEqualTo("1");
    }

    /** a WeChat Pay v2 notification as WeChat sends it, signed with the key (MD5 over the sorted fields) */
    private static String notification(Map<String, String> fields, String key) {
        // Signs the fields in name order as name=value&, then appends key=<key>. For example,
        // {b=2, a=1} with key k hashes "a=1&b=2&key=k" and uppercases the MD5 hex.
        StringBuilder plain = new StringBuilder();
        new TreeMap<>(fields).forEach((name, value) -> plain.append(name).append('=').append(value).append('&'));
        String sign = DigestUtils.md5DigestAsHex((plain + "key=" + key).getBytes(StandardCharsets.UTF_8)).toUpperCase();
        StringBuilder xml = new StringBuilder("<xml>");
        // Writes the fields in the map's own order; paid answers a TreeMap, so they come out
        // sorted. The sign goes last and is not part of the signed text.
        fields.forEach((name, value) -> xml.append('<').append(name).append("><![CDATA[").append(value).append("]]></").append(name).append('>'));
        return xml.append("<sign><![CDATA[").append(sign).append("]]></sign></xml>").toString();
    }

    private static Map<String, String> paid(String orderNo) {
        // Success fields for the order. transaction_id is "4200" followed by the order number, so
        // the tests can find it where it is stored.
        return new TreeMap<>(Map.of("appid", "wxstandin9101", "mch_id", "1900009101", "nonce_str", "p7bnonce", "result_code", "SUCCESS",
                "return_code", "SUCCESS", "openid", "standin-openid-0001", "out_trade_no", orderNo, "transaction_id", "4200" + orderNo,
                "total_fee", "1000", "trade_type", "JSAPI"));
    }

    private String notify(String path, String xml) {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.TEXT_XML);
        // Posts the XML as text/xml and answers the body, which the tests check for SUCCESS or
        // FAIL.
        return http.postForObject(path, new HttpEntity<>(xml, headers), String.class);
    }

    @Test
    void cashOrderBecomesPaidOnlyByACorrectlySignedNotificationAndItsRefundNotificationClosesIt() throws Exception {
        // the brand's points-mall WeChat Pay account, as the company's other system writes it
        jdbc.update("insert into integral_wechat_mch(id, app_id, mch_key, mch_no, merchant_id, valid)"
                + " values (974701, 'wxstandin9101', ?, '1900009101', ?, 1)", MCH_KEY, BRAND);
        // priceType "2" with 30 points plus a cashPrice of 10 creates an order that waits for
        // payment at status 8.
        int goodsId = goods("P7B-IG12", "2", 30, 10, "0", 10);
        String orderNo = placeOrder(goodsId, "P7B-IG12", 1, "0", "0");
        assertThat(orderColumn("order_status", orderNo)).isEqualTo("8");

        // Same fields signed with another key: the callback answers FAIL and the order stays at 8.
        assertThat(notify("/notifyCallBack/pay", notification(paid(orderNo), "wrong-key"))).contains("FAIL");
        assertThat(orderColumn("order_status", orderNo)).isEqualTo("8");

        int connector = received("/pushOrderToConnector").size();
        // With the right key the order moves to status 0 with cash_pay_channel 1, the transaction
        // id is stored and the connector push follows.
        assertThat(notify("/notifyCallBack/pay", notification(paid(orderNo), MCH_KEY))).contains("SUCCESS");
        assertThat(orderColumn("concat(order_status, ',', cash_pay_channel)", orderNo)).isEqualTo("0,1");
        assertThat(column("select transaction_id from integral_order_pay_record where order_no = ?", orderNo)).isEqualTo("4200" + orderNo);
        waitUntil(() -> received("/pushOrderToConnector").size() > connector);

        // WeChat Pay's refund notification: req_info encrypted with AES-256 under MD5(key)
        String detail = column("select id from integral_orders_details where order_no = ?", orderNo);
        post(BRAND, "/wx/refundOrder/submitReturnGoods", Map.of("merchantId", BRAND, "orderNo", orderNo, "orderDetailId", detail,
                "refundType", "1", "refundReason", "p7b", "memberCode", "SM0001", "refundQuantity", 1));
        String refundNo = column("select refund_no from integral_refund_order where order_no = ?", orderNo);
        // The inner XML names the refund number. It is encrypted with AES/ECB/PKCS5Padding under
        // the bytes of MD5(MCH_KEY) as hex, then Base64-encoded into req_info; the outer message
        // carries no sign.
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(DigestUtils.md5DigestAsHex(MCH_KEY.getBytes()).getBytes(), "AES"));
        String reqInfo = Base64.getEncoder().encodeToString(cipher.doFinal(("<root><out_refund_no><![CDATA[" + refundNo
                + "]]></out_refund_no><refund_status><![CDATA[SUCCESS]]></refund_status></root>").getBytes(StandardCharsets.UTF_8)));
        long before = points();
        String refunded = notify("/notifyCallBack/refund", "<xml><return_code><![CDATA[SUCCESS]]></return_code><appid><![CDATA[wxstandin9101]]>"
                + "</appid><mch_id><![CDATA[1900009101]]></mch_id><req_info><![CDATA[" + reqInfo + "]]></req_info></xml>");
        assertThat(refunded).contains("SUCCESS");
        // The refund notification marks the refund done and returns the order's 30 points.
        assertThat(column("select refund_status from integral_refund_order where refund_no = ?", refundNo)).isEqualTo("1");
        assertThat(points()).isEqualTo(before + 30);
    }

    @Test
    void couponPaymentIsRecordedAtTheMarketingCenter() {
        jdbc.update("insert into integral_wechat_mch(id, app_id, mch_key, mch_no, merchant_id, valid)"
                + " values (974702, 'wxstandin9101', ?, '1900009101', ?, 1)", MCH_KEY, BRAND);
        // the coupon order's pay record, as the paying side writes it before WeChat Pay calls back
        jdbc.update("insert into integral_coupon_pay_record(id, order_id, merchant_id, order_no, valid) values (974701, 974701, ?, 'P7B-CP974701', 1)", BRAND);
        // Counts the recorded pay records first; the later check expects exactly one more without
        // waiting, so the record must be sent before the callback answers.
        int recorded = received("/mktConvertCouponPayRecord/savePayRecord").size();

        // The notification uses the inserted order number P7B-CP974701 as out_trade_no.
        assertThat(notify("/notifyCallBack/payCoupon", notification(paid("P7B-CP974701"), MCH_KEY))).contains("SUCCESS");

        // The transaction id from the notification is stored on the coupon pay record.
        assertThat(column("select tran_id from integral_coupon_pay_record where id = 974701")).isEqualTo("4200P7B-CP974701");
        assertThat(received("/mktConvertCouponPayRecord/savePayRecord")).hasSize(recorded + 1);
        assertThat(received("/payCouponSuccess").toJSONString()).contains("974701");
        // Sent after the successful call; a wrongly signed notification is still answered with
        // FAIL.
        assertThat(notify("/notifyCallBack/payCoupon", notification(paid("P7B-CP974701"), "wrong-key"))).contains("FAIL");
    }
}
