/*
 * Exercises the program's marketing routes over HTTP with JSON payloads built by three private
 * builders, then checks both the answers and the rows left in the database through jdbc. The tests
 * cover discount activities (tiers, goods, overlap refusal, partial deletes and in-place edits),
 * rule promotions of types 2 to 4, combination-price activities whose save registers start and end
 * jobs at the xxl-job admin, and group-buy and bargain market activities with their statistics and
 * analytics. Each test creates its own goods first, then finds the ids of new rows with SQL
 * filtered by MERCHANT, because most create routes are checked only for code 0. One test changes
 * the inherited merchant field to act as another merchant and sets it back before going on.
 */
package com.lanlania.fastboot;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.math.BigDecimal;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.HttpMethod;

/**
 * 007's marketing jobs through its routes: discount activities, rule promotions, the
 * combination-price activity with its start/end jobs at the xxl-job admin, and group buying,
 * bargains and their analytics.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT,
        properties = "xxl.job.executor.port=${XXL_TEST_PORT:9988}")
class MarketingAdminTest extends AdminRouteTest {

    /**
     * A one-month window in UTC, used by the discount and combination activities. The overlap case
     * below starts inside this window and ends after it.
     */
    private static final String BEGIN = "2031-01-01T00:00:00.000Z";
    private static final String END = "2031-02-01T00:00:00.000Z";

    @Test
    void discountActivitiesKeepTheirRulesAndGoodsAndRefuseOverlaps() {
        int shirt = goods("G973-12", false);
        int trousers = goods("G973-13", false);
        // The builder adds two tiers, 2 items at 0.8 and 3 items at 0.7, and one goods entry for
        // each id.
        JSONObject discount = discount("G973 two for 80%", BEGIN, END, shirt, trousers);
        assertThat(post("/activity", discount).getIntValue("code")).isZero();
        // The activity id is read back from the table by merchant, because the create answer is
        // checked only for code 0.
        int activity = id("select id from activity where merchant_id = ?", MERCHANT);

        JSONObject detail = get("/activity/findActivityById?id=" + activity);
        // Tiers and goods come back in the order they were sent.
        assertThat(detail.getJSONArray("stipulationList")).extracting(s -> ((JSONObject) s).getIntValue("total")).containsExactly(2, 3);
        assertThat(detail.getJSONArray("stipulationList").getJSONObject(0).getBigDecimal("discount")).isEqualByComparingTo("0.8");
        assertThat(detail.getJSONArray("goodsList")).extracting(g -> ((JSONObject) g).getString("goodsNo")).containsExactly("G973-12", "G973-13");
        assertThat(get("/activity?pageIndex=1&pageSize=10").getJSONArray("list")).hasSize(1);

        JSONObject overlap = discount("G973 overlap", "2031-01-10T00:00:00.000Z", "2031-03-01T00:00:00.000Z", trousers);
        // The refusal names the goods as "goods " plus its id, which is the goodsName the discount
        // builder gave it. The count of 1 shows that nothing was saved for the refused activity.
        assertThat(post("/activity", overlap).getString("msg")).isEqualTo("商品：goods " + trousers + "已参与其他活动");
        assertThat(id("select count(*) from activity where merchant_id = ?", MERCHANT)).isEqualTo(1);

        // This is the id of the activity_goods row for the first goods, not a goods id. Removing
        // it and the second (3-item) tier leaves one of each.
        int goodsRow = detail.getJSONArray("goodsList").getJSONObject(0).getIntValue("id");
        assertThat(delete("/activity/deleteGoodsById/" + goodsRow).getIntValue("code")).isZero();
        assertThat(delete("/activity/deleteStipulationById/" + detail.getJSONArray("stipulationList").getJSONObject(1).getIntValue("id"))
                .getIntValue("code")).isZero();
        detail = get("/activity/findActivityById?id=" + activity);
        assertThat(detail.getJSONArray("goodsList")).hasSize(1);
        assertThat(detail.getJSONArray("stipulationList")).hasSize(1);

        // Deleting the activity also clears its activity_goods rows. A second delete of the same
        // id answers "fail".
        assertThat(delete("/activity/" + activity).getIntValue("code")).isZero();
        assertThat(id("select count(*) from activity_goods where activity_id = ?", activity)).isZero();
        assertThat(delete("/activity/" + activity).getString("msg")).isEqualTo("fail");
    }

    @Test
    void discountActivitiesAreEditedInPlace() {
        int shirt = goods("G973-14", false);
        int socks = goods("G973-15", false);
        post("/activity", discount("G973 edit me", BEGIN, END, shirt));
        int activity = id("select id from activity where merchant_id = ?", MERCHANT);
        JSONObject detail = get("/activity/findActivityById?id=" + activity);

        // The edit sends only socks as goods, yet the table afterwards lists shirt and then socks,
        // so goods sent in an edit are added to the existing ones rather than replacing them.
        JSONObject edit = discount("G973 edited", BEGIN, END, socks);
        edit.put("id", activity);
        JSONObject kept = detail.getJSONArray("stipulationList").getJSONObject(0);
        kept.put("discount", 0.75);
        kept.put("isDelete", false);
        // The tier list is replaced by the one existing tier, keeping its id, with a discount of
        // 0.75 and isDelete false. The row with that id is then updated in place.
        edit.put("stipulationList", new Object[] {kept});
        assertThat(put("/activity/" + activity, edit).getIntValue("code")).isZero();

        assertThat(row("select name from activity where id = ?", activity).get("name")).isEqualTo("G973 edited");
        assertThat(jdbc.queryForList("select goods_id from activity_goods where activity_id = ? order by id", Integer.class, activity))
                .containsExactly(shirt, socks);
        assertThat((BigDecimal) row("select discount from activity_stipulation where id = ?", kept.getIntValue("id")).get("discount"))
                .isEqualByComparingTo("0.75");
        // An empty name breaks the 1-to-50 length rule and is refused with its message.
        JSONObject noName = discount("", BEGIN, END, shirt);
        assertThat(put("/activity/" + activity, noName).getString("msg")).isEqualTo("活动名称长度须在1到50之间");
    }

    @Test
    void rulePromotionsOfEachTypeKeepTheirRules() {
        int shirt = goods("G973-16", false);
        int sock = goods("G973-17", true);
        int cap = goods("G973-18", false);

        // Type 2 is a gift rule: spending 100 gives one sock. Type 3 is a reduction of 20 off 200
        // on shirt. Type 4 prices shirt and cap together at 150.
        JSONObject gift = rule("G973 gift", 2, "{\"amount\":100,\"activityRuleGiftList\":[{\"goodsId\":" + sock + ",\"goodsNumber\":1}]}");
        assertThat(post("/activitySan/saveActivitySan", gift).getIntValue("code")).isZero();
        JSONObject reduction = rule("G973 reduction", 3, "{\"amount\":200,\"enjoyDiscount\":20}");
        reduction.put("goodsList", JSON.parseArray("[{\"goodsId\":" + shirt + ",\"merchantId\":" + MERCHANT + "}]"));
        assertThat(post("/activitySan/saveActivitySan", reduction).getIntValue("code")).isZero();
        String pair = "{\"amount\":150,\"combinations\":[{\"goodsId\":" + shirt + "},{\"goodsId\":" + cap + "}]}";
        assertThat(post("/activitySan/saveActivitySan", rule("G973 pair", 4, pair)).getIntValue("code")).isZero();

        // A second type 3 activity in an overlapping valid time is refused. A second pair made of
        // the same two goods is refused as well.
        assertThat(post("/activitySan/saveActivitySan", rule("G973 reduction 2", 3, "{\"amount\":300,\"enjoyDiscount\":50}")).getString("msg"))
                .isEqualTo("此活动在有效时间内已存在一个，您可以在已有的活动中添加策略！");
        assertThat(post("/activitySan/saveActivitySan", rule("G973 pair 2", 4, pair)).getString("msg")).isEqualTo("此组合商品已存在，请更换商品");

        // The gift list resolves each gift's goodsName from the goods row.
        JSONObject gifts = get("/activitySan/getActivitySanList?type=2&pageIndex=1&pageSize=10").getJSONArray("list").getJSONObject(0);
        assertThat(gifts.getJSONArray("activityRuleList").getJSONObject(0).getJSONArray("activityRuleGiftList").getJSONObject(0)
                .getString("goodsName")).isEqualTo("goods G973-17");
        int reductionId = id("select id from activity where merchant_id = ? and type = 3", MERCHANT);
        JSONObject found = get("/activitySan/getActivityById?activityId=" + reductionId);
        assertThat(found.getJSONArray("goods")).extracting(g -> ((JSONObject) g).getString("goodsNo")).containsExactly("G973-16");

        JSONObject check = JSON.parseObject("{\"goodsList\":[{\"goodsId\":" + shirt + "},{\"goodsId\":" + sock + "}]}");
        JSONArray taken = post("/activitySan/checkGoodInActivity", check).getJSONObject("data").getJSONArray("goodList");
        // Shirt is reported because it is in the reduction and the pair, and sock because it is
        // the gift. They come back in the order sent.
        assertThat(taken).extracting(g -> ((JSONObject) g).getIntValue("goodsId")).containsExactly(shirt, sock);

        // Posting again with the id updates the activity. Its rule list becomes the single rule
        // with 40 off 300, and its goods become cap alone.
        reduction.put("id", reductionId);
        reduction.put("activityRuleList", JSON.parseArray("[{\"amount\":300,\"enjoyDiscount\":40}]"));
        reduction.put("goodsList", JSON.parseArray("[{\"goodsId\":" + cap + ",\"activityId\":" + reductionId + ",\"merchantId\":" + MERCHANT + "}]"));
        assertThat(post("/activitySan/saveActivitySan", reduction).getIntValue("code")).isZero();
        assertThat(jdbc.queryForList("select goods_id from activity_goods where activity_id = ?", Integer.class, reductionId)).containsExactly(cap);
        assertThat(row("select enjoy_discount from activity_rule where activity_id = ?", reductionId).get("enjoy_discount")).isEqualTo(40);

        assertThat(get("/activitySan/deleteActivityById?activityId=" + reductionId).getIntValue("code")).isZero();
        // Delete here is a GET that sets valid to false on the activity and removes its goods
        // rows, rather than deleting the activity row.
        assertThat(row("select valid from activity where id = ?", reductionId).get("valid")).isEqualTo(false);
        assertThat(id("select count(*) from activity_goods where activity_id = ?", reductionId)).isZero();
    }

    @Test
    void combinationActivitiesScheduleTheirStartAndEnd() throws IOException, InterruptedException {
        int main = goods("G973-19", false);
        int second = goods("G973-20", false);
        // The first number in this sku spec comes back below as marketPrice 99 on the main goods.
        skus(main, "G973-19-R:99:199:10");
        JSONObject combination = JSON.parseObject("{\"activityPO\":{\"name\":\"G973 pair price\",\"images\":\"http://img.test/pair.png\","
                + "\"beginDate\":\"" + BEGIN + "\",\"endDate\":\"" + END + "\",\"status\":true},\"goodsList\":["
                + "{\"goodsId\":" + main + ",\"combinationPrice\":50,\"isMainGoods\":true},"
                + "{\"goodsId\":" + second + ",\"combinationPrice\":30,\"isMainGoods\":false,\"isMustSale\":false}]}");
        // The main goods is priced at 50 and the second at 30, and the second is marked as not a
        // must-sale.
        assertThat(post("/combination/activity/add-update", combination).getIntValue("code")).isZero();
        int activity = id("select id from activity where merchant_id = ? and type = 4", MERCHANT);
        // xxlJobs looks up the admin's jobs by these descriptions. Only non-emptiness and the last
        // entry are checked, so earlier jobs with the same description do not matter.
        JSONArray starts = xxlJobs("#4_" + activity + "_StartJob");
        JSONArray ends = xxlJobs("#4_" + activity + "_EndedJob");
        assertThat(starts).isNotEmpty();
        assertThat(ends).isNotEmpty();
        JSONObject start = starts.getJSONObject(starts.size() - 1);
        assertThat(start.getString("executorHandler")).isEqualTo("combinationActivityStart");
        // The start job's parameter is the activity id, and each job names its own handler.
        assertThat(start.getString("executorParam")).isEqualTo(String.valueOf(activity));
        assertThat(ends.getJSONObject(ends.size() - 1).getString("executorHandler")).isEqualTo("combinationActivityEnd");

        JSONObject detail = get("/combination/activity/detail/" + activity).getJSONObject("data");
        assertThat(detail.getJSONObject("activityPO").getIntValue("activityStatusValue")).isZero();
        JSONObject mainGoods = detail.getJSONArray("goodsList").getJSONObject(0);
        assertThat(mainGoods.getBoolean("isMainGoods")).isTrue();
        // isMustSale is true on the main goods even though the request never set it for that
        // goods.
        assertThat(mainGoods.getBoolean("isMustSale")).isTrue();
        assertThat(mainGoods.getBigDecimal("marketPrice")).isEqualByComparingTo("99");
        // The list route takes its paging from a JSON body on a GET, hence getWithBody.
        JSONObject list = getWithBody("/combination/activity/list", "{\"page\":1,\"pageSize\":10}");
        JSONObject listed = list.getJSONObject("data").getJSONArray("list").getJSONObject(0);
        assertThat(listed.getIntValue("id")).isEqualTo(activity);
        // totalPrice is the sum of the combination prices, 50 + 30 = 80.
        assertThat(listed.getBigDecimal("totalPrice")).isEqualByComparingTo("80");

        // With the id set, the same payload updates the activity. Afterwards only the valid goods
        // rows are checked, and they hold 45 and 30 in id order.
        combination.getJSONObject("activityPO").put("id", activity);
        combination.getJSONArray("goodsList").getJSONObject(0).put("combinationPrice", 45);
        assertThat(post("/combination/activity/add-update", combination).getIntValue("code")).isZero();
        assertThat(jdbc.queryForList("select sale_price from activity_combination_goods where activity_id = ? and valid = 1 order by id",
                BigDecimal.class, activity)).usingElementComparator(BigDecimal::compareTo).containsExactly(new BigDecimal("45"), new BigDecimal("30"));

        // Acting as another merchant, the detail has no activity and both the save and the delete
        // fail. The row keeps its name, its owner and valid true.
        merchant = FIRST + 2;
        assertThat(get("/combination/activity/detail/" + activity).getJSONObject("data").getJSONObject("activityPO")).isNull();
        combination.getJSONObject("activityPO").put("name", "G973 taken");
        assertThat(post("/combination/activity/add-update", combination).getIntValue("code")).isNotZero();
        assertThat(delete("/combination/activity/" + activity).getIntValue("code")).isNotZero();
        assertThat(row("select name, merchant_id, valid from activity where id = ?", activity))
                .containsEntry("name", "G973 pair price").containsEntry("merchant_id", MERCHANT).containsEntry("valid", true);
        // The merchant is set back before the real delete, which then sets valid to false and
        // invalidates every combination goods row.
        merchant = MERCHANT;
        assertThat(delete("/combination/activity/" + activity).getIntValue("code")).isZero();
        assertThat(row("select valid from activity where id = ?", activity).get("valid")).isEqualTo(false);
        assertThat(id("select count(*) from activity_combination_goods where activity_id = ? and valid = 1", activity)).isZero();
    }

    @Test
    void groupBuyingAndBargainsAreSavedAndAnalysed() {
        int shirt = goods("G973-21", false);
        // Two skus whose last numbers, 10 and 5, add up to the stock of 15 checked below.
        skus(shirt, "G973-21-R:99:199:10", "G973-21-B:89:199:5");
        JSONObject group = market("G973 group", "1", shirt, "G973-21", "G973-21-R", "G973-21-B");
        group.put("activityPersonNum", 2);
        assertThat(post("/marketActivity/saveActivity", group).getIntValue("code")).isZero();
        // The same name is refused. A new name that reuses sku G973-21-R is refused too, with the
        // message quoted here, even though that message speaks of bargains.
        assertThat(post("/marketActivity/saveActivity", group).getString("msg")).isEqualTo("活动名称已存在");
        assertThat(post("/marketActivity/saveActivity", market("G973 group 2", "1", shirt, "G973-21", "G973-21-R")).getString("msg"))
                .isEqualTo("此sku商品参加的其他砍价活动正在进行！");
        Map<String, Object> saved = row("select id, activity_no from market_activity where merchant_id = ? and activity_type = '1'", MERCHANT);
        // Group-buy activity numbers start with PTHD, and each sku becomes one
        // market_activity_goods row in the order sent.
        assertThat((String) saved.get("activity_no")).startsWith("PTHD");
        assertThat(jdbc.queryForList("select sku_no from market_activity_goods where market_activity_no = ? order by id", String.class,
                saved.get("activity_no"))).containsExactly("G973-21-R", "G973-21-B");

        JSONObject detail = get("/marketActivity/" + saved.get("id"));
        assertThat(detail.getJSONArray("marketActivityGoods")).extracting(g -> ((JSONObject) g).getString("goodSkuName"))
                .containsExactly("G973-21-R", "G973-21-B");
        assertThat(detail.getJSONArray("marketActivityGoods").getJSONObject(0).getIntValue("stock")).isEqualTo(15);
        assertThat(get("/marketActivity?pageIndex=1&pageSize=10").getJSONArray("list")).hasSize(1);

        JSONObject member = new JSONObject();
        member.put("activityNo", saved.get("activity_no"));
        member.put("activityOrdersNo", "AO973001");
        member.put("userNo", "U973001");
        // Recording one new member through the activity makes the statistics report newMember 1.
        assertThat(post("/marketActivity/newMemberByActivity", member).getIntValue("code")).isZero();
        JSONObject statistics = get("/marketActivity/statistics?id=" + saved.get("id"));
        assertThat(statistics.getIntValue("newMember")).isEqualTo(1);
        assertThat(statistics.getIntValue("cy")).isZero();
        // This route answers a bare JSON array, so it is read as text and parsed. There is one
        // entry per sku, and both carry the goods number.
        assertThat(JSONArray.parseArray(text(HttpMethod.GET, "/marketActivity/getActivityGoods?activityNo=" + saved.get("activity_no")
                + "&queryParams=", null))).extracting(g -> ((JSONObject) g).getString("goodsNo")).containsExactly("G973-21", "G973-21");

        int cap = goods("G973-22", false);
        skus(cap, "G973-22-R:59:99:3");
        // Activity type "0" is the bargain kind, filtered for below with activity_type '0'.
        JSONObject bargain = market("G973 bargain", "0", cap, "G973-22", "G973-22-R");
        bargain.put("bargainAmoutType", "1");
        assertThat(post("/marketActivity/saveActivity", bargain).getIntValue("code")).isZero();
        Map<String, Object> cut = row("select id, activity_no from market_activity where merchant_id = ? and activity_type = '0'", MERCHANT);
        assertThat(get("/cutDown/" + cut.get("id")).getString("activityName")).isEqualTo("G973 bargain");
        JSONObject analysis = get("/cutDown/analysis?id=" + cut.get("id")).getJSONObject("data");
        // Nobody has taken part yet, so the analysis counts are zero.
        assertThat(analysis.getIntValue("faqikanjiarenshu")).isZero();
        JSONObject reduce = get("/reduceActivity/analysis?activityNo=" + cut.get("activity_no")).getJSONObject("data").getJSONObject("analysisResult");
        assertThat(reduce.getString("activityName")).isEqualTo("G973 bargain");
        assertThat(reduce.getIntValue("completeDealNum")).isZero();
        JSONArray products = get("/reduceActivity/productInfo?pageNum=1&activityNo=" + cut.get("activity_no"))
                .getJSONObject("data").getJSONObject("result").getJSONArray("list");
        assertThat(products).extracting(p -> ((JSONObject) p).getString("skuNo")).containsExactly("G973-22-R");
        // Filtering by a sku that is not in the activity gives the no-result message rather than
        // an empty list.
        assertThat(get("/reduceActivity/productInfo?pageNum=1&skuNo=G973-22-B&activityNo=" + cut.get("activity_no"))
                .getString("msg")).isEqualTo("没有查询到结果");
    }

    /** GET with a JSON body, as the combination list route takes its paging */
    private JSONObject getWithBody(String path, String body) throws IOException, InterruptedException {
        // The JDK HttpClient lets a GET carry a body. The merchantId header is set from MERCHANT
        // directly, not from the changeable merchant field.
        HttpRequest request = HttpRequest.newBuilder(URI.create(http.getRootUri() + path))
                .header("merchantId", String.valueOf(MERCHANT)).header("Content-Type", "application/json")
                .method("GET", HttpRequest.BodyPublishers.ofString(body)).build();
        return JSON.parseObject(HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString()).body());
    }

    /**
     * Builds a type 1 discount activity with the same two tiers every time. Each goods is named
     * "goods " plus its id, which the overlap message repeats.
     */
    private static JSONObject discount(String name, String begin, String end, int... goodsIds) {
        JSONObject activity = new JSONObject();
        activity.put("name", name);
        activity.put("type", 1);
        activity.put("status", 1);
        activity.put("beginDate", begin);
        activity.put("endDate", end);
        activity.put("stipulationList", JSON.parseArray("[{\"total\":2,\"discount\":0.8},{\"total\":3,\"discount\":0.7}]"));
        JSONArray goods = new JSONArray();
        for (int goodsId : goodsIds) {
            JSONObject item = new JSONObject();
            item.put("goodsId", goodsId);
            item.put("goodsName", "goods " + goodsId);
            goods.add(item);
        }
        activity.put("goodsList", goods);
        return activity;
    }

    /**
     * Builds a rule activity whose rule list is the given JSON object wrapped in an array. Its
     * begin and end are wide enough to contain the current time, which puts any two of the same
     * type in overlapping valid times.
     */
    private static JSONObject rule(String name, int type, String rule) {
        JSONObject activity = new JSONObject();
        activity.put("name", name);
        activity.put("type", type);
        activity.put("status", 1);
        activity.put("beginDate", "2020-01-01T00:00:00.000Z");
        activity.put("endDate", "2099-01-01T00:00:00.000Z");
        activity.put("activityRuleList", JSON.parseArray("[" + rule + "]"));
        return activity;
    }

    /**
     * Builds a market activity with one goods entry per sku number, each with the same goods id
     * and number and an amount of 49. With no sku numbers, the goods list is empty.
     */
    private static JSONObject market(String name, String type, int goodsId, String goodsNo, String... skuNos) {
        JSONObject activity = new JSONObject();
        activity.put("activityName", name);
        activity.put("activityType", type);
        activity.put("activityBeginTime", "2020-01-01T00:00:00.000Z");
        activity.put("activityEndTime", "2099-01-01T00:00:00.000Z");
        activity.put("activityTermValidity", 24);
        activity.put("activityStatus", true);
        JSONArray goods = new JSONArray();
        for (String skuNo : skuNos) {
            JSONObject item = new JSONObject();
            item.put("goodsId", goodsId);
            item.put("goodsNo", goodsNo);
            item.put("skuNo", skuNo);
            item.put("amount", 49);
            goods.add(item);
        }
        activity.put("marketActivityGoods", goods);
        return activity;
    }
}
