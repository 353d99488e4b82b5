/*
 * Checks the seckill admin routes: time slots, activities with their goods and SKUs, the jobs they
 * schedule, statistics, and the activity goods import. Tests bind MERCHANT to brand 9101 and set
 * the admin token first, because saved slots take their brand id and account code from that token.
 * The activity test builds a classify, one goods item with two SKUs and a slot on the start hour.
 * It then adds an activity, checks the stored rows and the three jobs, and reads, modifies,
 * exports and stops that activity. The import test writes an .xls in memory, serves it from a
 * local HTTPS server, and checks the per-row results and the refusal of other file addresses.
 */
package com.lanlania.fastboot;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.HttpMethod;

/**
 * 007's activity goods Excel import and the cash-mall seckill: time slots, activities
 * with their start/end/remind jobs at the xxl-job admin, and their statistics, through its routes.
 * The admin is the stand-in middle office's admin of brand 9101; the import's file comes from a
 * local HTTPS server of the test.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT,
        properties = "xxl.job.executor.port=${XXL_TEST_PORT:9988}")
class SeckillAdminTest extends AdminRouteTest {

    /**
     * The admin token of brand 9101, used by every test here for routes that need an admin.
     */
    private static final String ADMIN_TOKEN = "standin-admin-token-9101";

    @Test
    void timeSlotsAreKeptOncePerHourAndListedInOrder() {
        brandOf(MERCHANT, 9101);
        token = ADMIN_TOKEN;
        // The first save of hour 10 succeeds. Saving 10 again is refused, and so is a body with no
        // hour.
        assertThat(post("/marketActivitySecKillMoment/saveSecKillMoment", moment("10")).getIntValue("code")).isZero();
        post("/marketActivitySecKillMoment/saveSecKillMoment", moment("2"));
        assertThat(post("/marketActivitySecKillMoment/saveSecKillMoment", moment("10")).getString("message")).isEqualTo("存在相同的场次，请重新输入");
        assertThat(post("/marketActivitySecKillMoment/saveSecKillMoment", new JSONObject()).getString("message")).isEqualTo("场次参数不能为空");
        Map<String, Object> saved = row("select * from market_activity_moment where merchant_id = ? and market_activity_moment_date = '10'", MERCHANT);
        // The saved row takes brand 9101 and account code admin9101 from the token.
        assertThat(saved.get("sys_brand_id")).isEqualTo(9101);
        assertThat(saved.get("accountcode")).isEqualTo("admin9101");

        JSONArray slots = post("/marketActivitySecKillMoment/findSecKillMoment", null).getJSONArray("data");
        // The hours are strings but are listed numerically: "2" comes before "10", although "10"
        // would sort first as text.
        assertThat(slots).extracting(s -> ((JSONObject) s).getString("marketActivityMomentDate")).containsExactly("2", "10");
        JSONObject edit = moment("11");
        edit.put("marketActivityMomentId", saved.get("market_activity_moment_id"));
        // The update finds the row by its id and renames hour 10 to 11.
        assertThat(post("/marketActivitySecKillMoment/updateSecKillMoment", edit).getIntValue("code")).isZero();
        JSONObject two = new JSONObject();
        // Entry 0 of the list is hour 2, so deleting it leaves only "11".
        two.put("marketActivityMomentId", slots.getJSONObject(0).getIntValue("marketActivityMomentId"));
        assertThat(post("/marketActivitySecKillMoment/deleteSecKillMoment", two).getIntValue("code")).isZero();
        assertThat(post("/marketActivitySecKillMoment/findSecKillMoment", null).getJSONArray("data"))
                .extracting(s -> ((JSONObject) s).getString("marketActivityMomentDate")).containsExactly("11");
    }

    @Test
    void seckillActivitiesSellSkusAtTheirPricesAndScheduleTheirJobs() throws Exception {
        // The token resolves to brand 9101, which the saved rows below depend on.
        assertThat(get("/user-info?accessToken=" + ADMIN_TOKEN).getIntValue("brandId")).isEqualTo(9101);
        brandOf(MERCHANT, 9101);
        token = ADMIN_TOKEN;
        post("/goods-classify", JSON.parseObject("{\"name\":\"G973 sale\",\"coding\":\"G973SALE\",\"sort\":1,\"pid\":0}"));
        int classify = id("select id from goods_classify where merchant_id = ? and coding = 'G973SALE'", MERCHANT);
        int shirt = goods("G973-40", false, classify);
        skus(shirt, "G973-40-R:99:199:10", "G973-40-B:89:199:5");
        // Sorting by id fixes the order of the two SKU ids, so prices 39 and 29 always pair with
        // the same SKUs.
        List<Integer> skuIds = jdbc.queryForList("select id from goods_sku_detail where goods_id = ? order by id", Integer.class, shirt);

        JSONObject picker = post("/marketActivitySecKill/queryCashGoodsByCondition", JSON.parseObject("{\"pageNum\":1,\"pageSize\":10}"));
        JSONObject offered = picker.getJSONObject("data").getJSONObject("pageInfo").getJSONArray("list").getJSONObject(0);
        assertThat(offered.getString("goodsNo")).isEqualTo("G973-40");
        assertThat(offered.getString("firstCategoryName")).isEqualTo("G973 sale");
        JSONArray skus = post("/marketActivitySecKill/querySkuListByGoodsId?goodsId=" + shirt, null).getJSONArray("data");
        assertThat(skus).hasSize(2);

        // Calendar uses the JVM's default zone, so the slot is the local hour of 02:00 UTC. For
        // example, in UTC+8 the slot saved is "10".
        Date begin = Date.from(java.time.Instant.parse("2031-01-01T02:00:00Z"));
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(begin);
        post("/marketActivitySecKillMoment/saveSecKillMoment", moment(String.valueOf(calendar.get(Calendar.HOUR_OF_DAY))));
        int slot = id("select market_activity_moment_id from market_activity_moment where merchant_id = ?", MERCHANT);
        JSONObject seckill = JSON.parseObject("{\"marketActivityName\":\"G973 flash\",\"marketActivityStartTime\":\"2031-01-01T02:00:00.000Z\","
                + "\"marketActivityEndTime\":\"2031-01-01T04:00:00.000Z\",\"marketActivityMomentId\":" + slot + ",\"marketActivityBuyNum\":2,"
                + "\"marketActivityAwaitOrderClose\":15,\"marketActivityAwaitMessageSend\":5,\"goodsList\":[{\"goodsId\":" + shirt
                + ",\"goodsNo\":\"G973-40\",\"marketActivitySecKillGoodsName\":\"G973 flash shirt\",\"marketActivitySecKillGoodsTitle\":\"now\","
                + "\"marketActivitySecKillGoodsImage\":\"http://img.test/flash.png\",\"sort\":1,\"marketActivitySecKillGoodsStock\":10,"
                + "\"marketActivityGoodsStartSales\":0,\"skuList\":[{\"goodsSkuDetailId\":" + skuIds.get(0) + ",\"goodsSkuDetailNo\":\"G973-40-R\","
                + "\"marketActivityPrice\":39,\"marketActivityStock\":4},{\"goodsSkuDetailId\":" + skuIds.get(1)
                + ",\"goodsSkuDetailNo\":\"G973-40-B\",\"marketActivityPrice\":29,\"marketActivityStock\":3}]}]}");
        JSONObject added = post("/marketActivitySecKill/addMarketActivitySecKill", seckill);
        assertThat(added.getIntValue("code")).isZero();
        int activity = added.getJSONObject("data").getIntValue("id");

        // The activity stores one goods row per SKU, with activity stocks 4 and 3 in id order.
        assertThat(jdbc.queryForList("select goods_sku_detail_id, market_activity_goods_stock, amount from market_activity_goods"
                + " where merchant_id = ? order by id", MERCHANT)).extracting(r -> r.get("market_activity_goods_stock")).containsExactly(4, 3);
        Map<String, Object> main = row("select * from market_activity_goods_seckill where market_activity_id = ?", activity);
        // The goods start price is the lower SKU price, min(39, 29) = 29.
        assertThat((BigDecimal) main.get("market_activity_goods_start_price")).isEqualByComparingTo("29");
        // There are 7 stock rows, 4 + 3, one per unit of activity stock.
        assertThat(id("select count(*) from market_activity_orders_seckill_stock s join market_activity_goods g on g.id = s.market_activity_goods_id"
                + " where g.merchant_id = ?", MERCHANT)).isEqualTo(7);
        for (String job : new String[] {"_StartJob", "_EndedJob", "_Remind"}) {
            JSONArray jobs = xxlJobs("#2_" + activity + job);
            assertThat(jobs).as(job).isNotEmpty();
            // Each job name is "#2_", the activity id and a suffix. Earlier runs may have left
            // jobs with the same name, so the last match is the one checked for the activity id as
            // parameter.
            assertThat(jobs.getJSONObject(jobs.size() - 1).getString("executorParam")).isEqualTo(String.valueOf(activity));
        }

        seckill.put("marketActivityName", "G973 flash again");
        // The same day and slot is refused even under a new name, so only one activity exists
        // afterwards.
        assertThat(post("/marketActivitySecKill/addMarketActivitySecKill", seckill).getString("message"))
                .isEqualTo("新增营销活动-秒杀-失败:无法新增多个同一天同一场次秒杀活动");
        assertThat(id("select count(*) from market_activity where merchant_id = ?", MERCHANT)).isEqualTo(1);
        JSONObject page = post("/marketActivitySecKill/queryMarketActivitySecKillList", JSON.parseObject("{\"pageNum\":1,\"pageSize\":10}"));
        assertThat(page.getJSONObject("data").getJSONArray("list")).hasSize(1);
        JSONObject one = post("/marketActivitySecKill/findMarketActivitySecKillOne?marketActivityId=" + activity, null).getJSONObject("data");
        assertThat(one.getJSONObject("marketActivityMomentPO").getIntValue("marketActivityMomentId")).isEqualTo(slot);
        int goodsSeckill = (Integer) main.get("market_activity_goods_seckill_id");
        JSONObject goodsOne = post("/marketActivitySecKill/findMarketActivitySecKillGoodsOne?marketActivityGoodsSecKillId=" + goodsSeckill, null);
        assertThat(goodsOne.getJSONObject("data").getJSONObject("marketActivityGoodsSecKillPO").getString("marketActivityGoodsMainName"))
                .isEqualTo("G973 flash shirt");

        JSONObject modify = JSON.parseObject("{\"marketActivityId\":" + activity + ",\"goodsList\":[{\"marketActivityGoodsSeckillId\":" + goodsSeckill
                + ",\"marketActivitySecKillGoodsName\":\"G973 flash shirt 2\",\"sort\":3}]}");
        // The reply data is 1 when the goods row is changed.
        assertThat(post("/marketActivitySecKill/modifyMarketActivitySecKill", modify).getIntValue("data")).isEqualTo(1);
        // A different merchant gets 0 for the same change. The stored name stays "G973 flash shirt
        // 2" until merchant is restored.
        merchant = FIRST + 2;
        modify.getJSONArray("goodsList").getJSONObject(0).put("marketActivitySecKillGoodsName", "taken");
        assertThat(post("/marketActivitySecKill/modifyMarketActivitySecKill", modify).getIntValue("data")).isZero();
        merchant = MERCHANT;
        assertThat(row("select market_activity_goods_main_name from market_activity_goods_seckill where market_activity_goods_seckill_id = ?",
                goodsSeckill).get("market_activity_goods_main_name")).isEqualTo("G973 flash shirt 2");
        JSONObject used = new JSONObject();
        used.put("marketActivityMomentId", slot);
        // A slot that an activity uses cannot be deleted.
        assertThat(post("/marketActivitySecKillMoment/deleteSecKillMoment", used).getString("message")).isEqualTo("场次被使用不能删除");

        // Adding the activity created its statistics row, which the statistics routes below look
        // up.
        int statistical = id("select market_activity_statistical_id from market_activity_statistical where market_activity_id = ?", activity);
        JSONObject detail = post("/marketActivitySecKillStatistical/searchSecKillStatisticalDetail",
                JSON.parseObject("{\"marketActivityId\":" + activity + "}")).getJSONObject("data");
        assertThat(detail.getString("marketActivityName")).isEqualTo("G973 flash");
        JSONObject goodsStats = post("/marketActivitySecKillStatistical/searchSecKillGoodsStatisticalList",
                JSON.parseObject("{\"marketActivityStatisticalId\":" + statistical + ",\"pageIndex\":1,\"pageSize\":10}"));
        assertThat(goodsStats.getJSONObject("data").getJSONArray("list").getJSONObject(0).getString("goodsNo")).isEqualTo("G973-40");
        byte[] xls = http.exchange("/marketActivitySecKillStatistical/secKillGoodsStatisticalExpert?marketActivityStatisticalId=" + statistical,
                HttpMethod.GET, entity(null), byte[].class).getBody();
        Sheet sheet = new HSSFWorkbook(new ByteArrayInputStream(xls)).getSheetAt(0);
        // Row 0 holds the headers, and row 1 starts with the goods number.
        assertThat(sheet.getRow(1).getCell(0).getStringCellValue()).isEqualTo("G973-40");

        assertThat(post("/marketActivitySecKill/stopMarketActivitySecKill?marketActivityId=" + activity, null).getIntValue("data")).isEqualTo(1);
        // Stopping returns 1 and sets activity_status_value to 3.
        assertThat(row("select activity_status_value from market_activity where id = ?", activity).get("activity_status_value")).isEqualTo(3);
    }

    @Test
    void activityGoodsImportChecksEachGoodsForTheActivityType() throws Exception {
        token = ADMIN_TOKEN;
        // G973-41 is put on the shelf with one SKU. G973-42 is created but left unshelved.
        int onShelf = goods("G973-41", false);
        skus(onShelf, "G973-41-R:99:199:10");
        JSONObject shelf = new JSONObject();
        shelf.put("id", onShelf);
        put("/goods/updateShelved?checked=1", new Object[] {shelf});
        goods("G973-42", false);

        HSSFWorkbook workbook = new HSSFWorkbook();
        Sheet sheet = workbook.createSheet();
        // Row 0 is the header. The data rows are an on-shelf goods item, an unshelved one, an
        // unknown number, and a repeat of G973-41.
        String[] rows = {"商品编号", "G973-41", "G973-42", "G973-NONE", "G973-41"};
        for (int i = 0; i < rows.length; i++) {
            sheet.createRow(i).createCell(0).setCellValue(rows[i]);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        workbook.write(out);

        try (HttpsFileServer files = new HttpsFileServer()) {
            JSONObject request = JSON.parseObject("{\"marketType\":4,\"fileUrl\":\"" + files.put("goods.xls", out.toByteArray()) + "\"}");
            JSONObject result = post("/MarketActivityGoodsImport/goodsImport", request).getJSONObject("data");
            // Only the first G973-41 succeeds. The errors follow row order: unshelved for this
            // market type, invalid or deleted, and repeated in the file.
            assertThat(result.getJSONArray("successGoodsExportTempleVOList")).extracting(g -> ((JSONObject) g).getString("goodsNo"))
                    .containsExactly("G973-41");
            assertThat(result.getJSONArray("errorGoodsExportTempleVOList")).extracting(e -> ((JSONObject) e).getString("errorMsg"))
                    .containsExactly("拼团商品未上架", "该商品无效或者被删除", "excel中商品重复");
            String url = request.getString("fileUrl");
            // A URL with a scheme other than the server's own is refused with the file-address
            // message.
            request.put("fileUrl", "ftp://127.0.0.1/goods.xls");
            assertThat(post("/MarketActivityGoodsImport/goodsImport", request).getString("message")).isEqualTo("文件地址有误,导入处理失败!");
            // the file comes from the file host of the settings (lanlania.qiniu.domain, 127.0.0.1) only
            request.put("fileUrl", url.replace("127.0.0.1", "localhost"));
            assertThat(post("/MarketActivityGoodsImport/goodsImport", request).getString("message")).isEqualTo("文件地址有误,导入处理失败!");
        }
    }

    private static JSONObject moment(String hour) {
        // A slot body carries only the hour, as a string.
        JSONObject moment = new JSONObject();
        moment.put("marketActivityMomentDate", hour);
        return moment;
    }
}
