/*
 * Drives the goods and SKU Excel imports, template downloads, main-to-child goods sync and
 * import-task records through the app's routes, and checks the tables they write. Imports run
 * asynchronously: each import route returns a taskId, and awaitTask polls excel_import until the
 * task finishes before the success and error JSON is asserted. Templates come from the export
 * routes, are filled in with Apache POI and are served by HttpsFileServer on 127.0.0.1. The same
 * file behind a localhost URL is refused. login must run before the routes under test so the admin
 * token carries brand 9101, and the merchant-taking call overload switches merchants for a single
 * request.
 */
package com.lanlania.fastboot;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.HttpMethod;

/**
 * 007's goods/SKU Excel import with its templates, the SKU change log it writes and
 * the main/child merchant goods sync with import-task records, through its routes. The
 * admin is the stand-in middle office's admin of brand 9101; the files come from a local HTTPS
 * server of the test.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT,
        properties = "xxl.job.executor.port=${XXL_TEST_PORT:9988}")
class GoodsImportTest extends AdminRouteTest {

    private static final String ADMIN_TOKEN = "standin-admin-token-9101";
    /**
     * A second merchant, used as the child store that copies the main merchant's goods and records
     * import tasks.
     */
    private static final int CHILD = 973002;

    @Test
    void goodsImportMakesGoodsWithTheirCategoriesTagsAndSkus() throws Exception {
        login(MERCHANT);
        Sheet template = template("/export/goodsTemplate");
        assertThat(template.getRow(0).getCell(0).getStringCellValue()).isEqualTo("商品编号");
        // The columns are number, name, first and second category, tag, spec type, and two prices.
        // Row 3 has "cheap" as a price, so only rows 1 and 2 succeed and G973-32 lands in
        // first_error_info.
        fill(template, 1, "G973-30", "G973 coat", "G973 women", "G973 coats", "G973 new", "0", "99", "129");
        fill(template, 2, "G973-31", "G973 dress", "G973 women", "G973 dresses", "G973 new", "1", "199", "299");
        fill(template, 3, "G973-32", "G973 bad", "G973 women", "G973 coats", "G973 new", "0", "cheap", "129");

        // The server is closed when the block ends, so the task is awaited inside it while the
        // file can still be fetched.
        try (HttpsFileServer files = new HttpsFileServer()) {
            JSONObject started = post("/import/goodsImport", importing(files.put("goods.xls", bytes(template))));
            int task = started.getJSONObject("data").getIntValue("taskId");
            Map<String, Object> done = awaitTask(task);
            assertThat((String) done.get("success_info")).contains("\"index\":1").contains("\"index\":2");
            assertThat((String) done.get("first_error_info")).contains("G973-32");
        }
        assertThat(post("/import/queryTaskInfo", JSON.parseObject("{\"type\":\"goodsImport\"}")).getString("data")).isEqualTo("任务已执行完成");

        Map<String, Object> coat = row("select * from goods where merchant_id = ? and goods_no = 'G973-30'", MERCHANT);
        // Spec type "0" makes uniform goods with one SKU numbered like the goods, and type "1"
        // makes goods with no SKU, as the dress shows.
        assertThat(coat.get("is_uniform")).isEqualTo(true);
        assertThat(coat.get("is_shelved")).isEqualTo(true);
        assertThat(coat.get("sys_brand_id")).isEqualTo(9101);
        assertThat((BigDecimal) coat.get("sale_price")).isEqualByComparingTo("99");
        assertThat(jdbc.queryForList("select sku_no from goods_sku_detail where goods_id = ?", String.class, coat.get("id"))).containsExactly("G973-30");
        Map<String, Object> dress = row("select * from goods where merchant_id = ? and goods_no = 'G973-31'", MERCHANT);
        assertThat(dress.get("is_uniform")).isEqualTo(false);
        assertThat(id("select count(*) from goods_sku_detail where goods_id = ?", dress.get("id"))).isZero();
        assertThat(row("select name from goods_classify where id = ?", coat.get("category_second_id")).get("name")).isEqualTo("G973 coats");
        // Ordering by pid puts the parent category before its child, giving women then coats.
        assertThat(jdbc.queryForList("select c.name from goods_classify_custom gcc join goods_classify c on c.id = gcc.classify_id"
                + " where gcc.goods_id = ? order by c.pid", String.class, coat.get("id"))).containsExactly("G973 women", "G973 coats");
        assertThat(jdbc.queryForList("select t.name from goods_tag_custom gtc join goods_tag t on t.id = gtc.tag_id where gtc.goods_id = ?",
                String.class, dress.get("id"))).containsExactly("G973 new");
        assertThat(id("select count(*) from goods where merchant_id = ? and goods_no = 'G973-32'", MERCHANT)).isZero();

        // The import writes one SKU change-log entry for the dress, with the new price 199 and the
        // admin's account.
        JSONArray log = get("/systemOperateLogController/getGoodsSkuLog?pageIndex=1&pageSize=10&goodsNo=G973-31").getJSONArray("list");
        assertThat(log).hasSize(1);
        assertThat(log.getJSONObject(0).getBigDecimal("newSalesPrice")).isEqualByComparingTo("199");
        assertThat(log.getJSONObject(0).getString("userAccount")).isEqualTo("admin9101");
    }

    @Test
    void goodsImportAgainUpdatesASingleSpecGoodsWithoutASecondCategory() throws Exception {
        login(MERCHANT);
        Sheet template = template("/export/goodsTemplate");
        fill(template, 1, "G973-35", "G973 scarf", "G973 women", "", "", "0", "59", "79");
        try (HttpsFileServer files = new HttpsFileServer()) {
            String url = files.put("goods.xls", bytes(template));
            awaitTask(post("/import/goodsImport", importing(url)).getJSONObject("data").getIntValue("taskId"));
            Map<String, Object> again = awaitTask(post("/import/goodsImport", importing(url)).getJSONObject("data").getIntValue("taskId"));
            assertThat((String) again.get("second_error_info")).isEqualTo("[]");
        }
        int scarf = id("select id from goods where merchant_id = ? and goods_no = 'G973-35'", MERCHANT);
        assertThat(row("select is_uniform from goods_sku_detail where goods_id = ?", scarf).get("is_uniform")).isEqualTo(true);
    }

    @Test
    void goodsImportRefusesWhatItCannotRead() throws Exception {
        login(MERCHANT);
        // An empty URL is refused before anything is downloaded.
        assertThat(post("/import/goodsImport", importing("")).getString("message")).isEqualTo("请输入正确url");
        // The SKU template's headers do not match the goods import, so its file is refused at the
        // header check.
        Sheet wrong = template("/export/skusTemplate");
        try (HttpsFileServer files = new HttpsFileServer()) {
            assertThat(post("/import/goodsImport", importing(files.put("wrong.xls", bytes(wrong)))).getString("message"))
                    .isEqualTo("表头信息有误,请使用正确模板文件");
            assertThat(post("/import/goodsImport", importing(files.put("text.xls", "not a workbook".getBytes()))).getString("message"))
                    .isEqualTo("解析文件失败,请确定上传了正确文件!");
            // the files come from the file host of the settings (lanlania.qiniu.domain, 127.0.0.1) only
            String elsewhere = files.put("goods.xls", bytes(template("/export/goodsTemplate"))).replace("127.0.0.1", "localhost");
            assertThat(post("/import/goodsImport", importing(elsewhere)).getString("message")).isEqualTo("请输入正确url");
            assertThat(post("/import/skusImport", importing(elsewhere)).getString("message")).isEqualTo("请输入正确url");
        }
        // With an unknown token the import fails with a generic message, and no excel_import row
        // is written for the merchant.
        token = "no-such-token";
        assertThat(post("/import/goodsImport", importing("https://127.0.0.1/none.xls")).getString("message")).isEqualTo("商品导入失败!");
        assertThat(id("select count(*) from excel_import where merchant_id = ?", MERCHANT)).isZero();
    }

    @Test
    void skuImportAddsSkusWithTheirColoursAndSizes() throws Exception {
        login(MERCHANT);
        // Only colour 白色 and size M exist beforehand; L, found after the import, is added by the
        // import from the template rows.
        post("/goods-spec", spec("颜色", "白色"));
        post("/goods-spec", spec("尺寸", "M"));
        int goods = goods("G973-33", false);
        Sheet template = template("/export/skusTemplate");
        assertThat(template.getRow(0).getCell(1).getStringCellValue()).isEqualTo("商品SKU编号");
        // Rows 1 to 3 get SKU numbers G973-33-01 to -03 and keep the template's other columns. Row
        // 3 names goods that do not exist, so its SKU is reported with 商品不存在.
        for (int row = 1; row <= 3; row++) {
            template.getRow(row).getCell(0).setCellValue(row == 3 ? "G973-NONE" : "G973-33");
            template.getRow(row).getCell(1).setCellValue("G973-33-0" + row);
        }

        try (HttpsFileServer files = new HttpsFileServer()) {
            JSONObject started = post("/import/skusImport", importing(files.put("skus.xls", bytes(template))));
            Map<String, Object> done = awaitTask(started.getJSONObject("data").getIntValue("taskId"));
            assertThat((String) done.get("second_error_info")).contains("G973-33-03").contains("商品不存在");
        }

        List<Map<String, Object>> skus = jdbc.queryForList("select sku_no, spec_names, stock from goods_sku_detail where goods_id = ? order by id", goods);
        assertThat(skus).extracting(sku -> sku.get("sku_no")).containsExactly("G973-33-01", "G973-33-02");
        assertThat(skus.get(0).get("spec_names")).isEqualTo("白色,M");
        assertThat(skus.get(1).get("spec_names")).isEqualTo("白色,L");
        // Spec names and stock come from the template's own rows, since the loop above rewrites
        // only the first two columns.
        assertThat(skus.get(1).get("stock")).isEqualTo(14);
        assertThat(jdbc.queryForList("select s.spec_name from goods_spec_relation r join goods_spec s on s.id = r.spec_id where r.goods_id = ?",
                String.class, goods)).containsExactlyInAnyOrder("颜色", "白色", "尺寸", "M", "L");
    }

    @Test
    void templatesDownloadWithTheirHeaders() throws IOException {
        assertThat(template("/export/goodsNoTemplate").getRow(1).getCell(0).getStringCellValue()).isEqualTo("SN122754AJ");
        Sheet send = template("/export/exportSendTemplate");
        assertThat(send.getRow(0).getPhysicalNumberOfCells()).isGreaterThan(1);
        // The goods template header has 14 cells, and fill copies every one of them into each row
        // it writes.
        assertThat(template("/export/goodsTemplate").getRow(0).getPhysicalNumberOfCells()).isEqualTo(14);
    }

    @Test
    void childMerchantsCopyTheMainMerchantsGoods() {
        // Both merchants log in so each records brand 9101. The merchant field is MERCHANT again
        // afterwards, so the tag, spec and categories below belong to the main merchant.
        login(MERCHANT);
        login(CHILD);
        post("/goods-tag", tagBody("G973 hot"));
        int tag = id("select id from goods_tag where merchant_id = ?", MERCHANT);
        post("/goods-spec", spec("G973 colour", "red"));
        post("/goods-classify", JSON.parseObject("{\"name\":\"G973 sync tops\",\"coding\":\"G973ST\",\"sort\":1,\"pid\":0}"));
        int top = id("select id from goods_classify where merchant_id = ? and coding = 'G973ST'", MERCHANT);
        post("/goods-classify", JSON.parseObject("{\"name\":\"G973 sync tees\",\"coding\":\"G973SS\",\"sort\":1,\"pid\":" + top
                + ",\"pic\":\"http://img.test/tee.png\"}"));
        int tee = id("select id from goods_classify where merchant_id = ? and coding = 'G973SS'", MERCHANT);
        JSONObject main = goodsBody("G973-34", false, top, tee);
        main.put("categoryFirstId", top);
        main.put("categorySecondId", tee);
        main.put("goodsTagCustomList", JSON.parseArray("[{\"tagId\":" + tag + "}]"));
        int mainId = post("/goods", main).getIntValue("id");
        // The main goods gets one SKU, G973-34-R, which the copy must carry.
        skus(mainId, "G973-34-R:99:199:10");

        token = ADMIN_TOKEN;
        JSONObject sync = JSON.parseObject("{\"goodsIdList\":[" + mainId + "]}");
        // The child asks to copy the main goods, and one entry in successGoodsResult means the
        // copy was made.
        JSONObject answer = call(HttpMethod.POST, "/goodsSync/childSync", sync, CHILD);
        assertThat(answer.getJSONObject("data").getJSONArray("successGoodsResult")).hasSize(1);

        Map<String, Object> copy = row("select * from goods where merchant_id = ? and goods_no = 'G973-34'", CHILD);
        // The copy points back to the main goods and merchant, and it starts off the shelf.
        assertThat(copy.get("main_pid")).isEqualTo(mainId);
        assertThat(copy.get("main_merchant_id")).isEqualTo(MERCHANT);
        assertThat(copy.get("is_shelved")).isEqualTo(false);
        assertThat(jdbc.queryForList("select sku_no from goods_sku_detail where goods_id = ?", String.class, copy.get("id"))).containsExactly("G973-34-R");
        assertThat(jdbc.queryForList("select t.name from goods_tag_custom gtc join goods_tag t on t.id = gtc.tag_id where gtc.goods_id = ?",
                String.class, copy.get("id"))).containsExactly("G973 hot");
        // the copy is linked to the child's own copies of the categories, the top one listed as a top one
        assertThat(jdbc.queryForList("select distinct c.merchant_id from goods_classify_custom gcc join goods_classify c on c.id = gcc.classify_id"
                + " where gcc.goods_id = ?", Integer.class, copy.get("id"))).containsExactly(CHILD);
        assertThat(call(HttpMethod.GET, "/goods-classify", null, CHILD).getJSONArray("data").toJSONString())
                .contains("G973 sync tops").contains("G973 sync tees");
        assertThat(row("select sync_status from goods_sync_record where merchant_id = ? and goods_no = 'G973-34'", CHILD).get("sync_status"))
                .isEqualTo(true);
        // Once a copy exists, a plain childSync is refused; only childSyncConfirm below updates
        // it.
        assertThat(call(HttpMethod.POST, "/goodsSync/childSync", sync, CHILD).getString("message")).isEqualTo("商城中已存在该商品，请删除该商品再重新同步！");

        JSONObject cover = new JSONObject();
        cover.put("id", mainId);
        cover.put("coverImg", "http://img.test/G973-34-new.png");
        put("/goods/" + mainId, cover);
        // After the main cover changes, childSyncConfirm writes the new cover onto the existing
        // copy.
        assertThat(call(HttpMethod.POST, "/goodsSync/childSyncConfirm", sync, CHILD).getJSONObject("data").getIntValue("successCount")).isEqualTo(1);
        assertThat(row("select cover_img from goods where id = ?", copy.get("id")).get("cover_img")).isEqualTo("http://img.test/G973-34-new.png");

        JSONObject click = JSON.parseObject("{\"goodsId\":" + mainId + "}");
        // The click resets the child's sync record to false.
        assertThat(call(HttpMethod.POST, "/goodsSync/click", click, CHILD).getString("message")).isEqualTo("更新点击状态成功");
        assertThat(row("select sync_status from goods_sync_record where merchant_id = ? and goods_no = 'G973-34'", CHILD).get("sync_status"))
                .isEqualTo(false);
        // A merchant with no configuration is refused.
        assertThat(call(HttpMethod.POST, "/goodsSync/childSync", sync, FIRST + 99).getString("message")).isEqualTo("当前商户没有配置信息,或非主商城!");
    }

    @Test
    void importTasksRecordTheFileToImport() throws Exception {
        login(CHILD);
        token = ADMIN_TOKEN;
        try (HttpsFileServer files = new HttpsFileServer()) {
            String url = files.put("task.xls", bytes(template("/export/goodsTemplate")));
            JSONObject task = JSON.parseObject("{\"fileName\":\"task.xls\",\"fileUrl\":\"" + url + "\",\"type\":1}");
            // The task is recorded under the admin's account. The bad file and the localhost URL
            // are refused afterwards, so exactly one row remains.
            JSONObject answer = call(HttpMethod.POST, "/importTask/add", task, CHILD);
            assertThat(answer.getJSONObject("data").getString("accountcode")).isEqualTo("admin9101");
            task.put("fileUrl", files.put("text.xls", "not a workbook".getBytes()));
            assertThat(call(HttpMethod.POST, "/importTask/add", task, CHILD).getString("message")).isEqualTo("解析文件失败,请确定上传了正确文件!");
            task.put("fileUrl", url.replace("127.0.0.1", "localhost"));
            assertThat(call(HttpMethod.POST, "/importTask/add", task, CHILD).getString("message")).isEqualTo("请输入正确url");
        }
        Map<String, Object> row = row("select * from merchant_import_task where merchant_id = ?", CHILD);
        assertThat(row.get("file_name")).isEqualTo("task.xls");
        assertThat((String) row.get("trace")).isNotBlank();
        assertThat(id("select count(*) from merchant_import_task where merchant_id = ?", CHILD)).isEqualTo(1);
    }

    /** the admin logs in for the merchant (GET /user-info), which records its brand 9101 */
    private void login(int merchantId) {
        assertThat(call(HttpMethod.GET, "/user-info?accessToken=" + ADMIN_TOKEN, null, merchantId).getIntValue("brandId")).isEqualTo(9101);
        // Later calls keep using the admin token until a test replaces it.
        token = ADMIN_TOKEN;
    }

    /**
     * The merchant is switched for this one request and restored in finally, so a failing call
     * cannot leave later requests pointed at the wrong merchant.
     */
    private JSONObject call(HttpMethod method, String path, Object body, int merchantId) {
        merchant = merchantId;
        try {
            return call(method, path, body);
        } finally {
            merchant = MERCHANT;
        }
    }

    /**
     * Polls up to 100 times at 100 ms, about 10 seconds. The row can be null until the task is
     * inserted, and status 2 is taken as finished.
     */
    private Map<String, Object> awaitTask(int task) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            Map<String, Object> row = row("select * from excel_import where excel_import_id = ?", task);
            if (row != null && Integer.valueOf(2).equals(row.get("status"))) {
                return row;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("import task " + task + " did not complete");
    }

    /**
     * The template is read as an .xls workbook, and only its first sheet is kept. bytes() reaches
     * the whole workbook again through sheet.getWorkbook().
     */
    private Sheet template(String path) throws IOException {
        byte[] xls = http.exchange(path, HttpMethod.GET, entity(null), byte[].class).getBody();
        return new HSSFWorkbook(new ByteArrayInputStream(xls)).getSheetAt(0);
    }

    /** a goods row of the template: number, name, categories, tag, spec type, prices; the rest as the example row */
    private static void fill(Sheet sheet, int index, String... values) {
        Row example = sheet.getRow(1);
        // Columns past the given values copy the example row 1. Filling row 1 itself keeps its own
        // tail, so later rows still copy the original values. The example cells must hold text,
        // since POI's getStringCellValue throws on numeric cells.
        Row row = sheet.getRow(index) == null ? sheet.createRow(index) : sheet.getRow(index);
        for (int column = 0; column < example.getLastCellNum(); column++) {
            String value = column < values.length ? values[column] : example.getCell(column).getStringCellValue();
            // createCell replaces any existing cell, so template formatting in these cells is not
            // kept.
            row.createCell(column).setCellValue(value);
        }
    }

    private static byte[] bytes(Sheet sheet) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        sheet.getWorkbook().write(out);
        return out.toByteArray();
    }

    /**
     * The import routes read the file address from the qiNiuUrl key.
     */
    private static JSONObject importing(String url) {
        JSONObject body = new JSONObject();
        body.put("qiNiuUrl", url);
        return body;
    }

    /**
     * Builds a spec with one value, both at sort 1.
     */
    private static JSONObject spec(String name, String value) {
        return JSON.parseObject("{\"specName\":\"" + name + "\",\"sort\":1,\"goodsSpecList\":[{\"specName\":\"" + value + "\",\"sort\":1}]}");
    }

    private static JSONObject tagBody(String name) {
        return JSON.parseObject("{\"name\":\"" + name + "\",\"sort\":1}");
    }
}
