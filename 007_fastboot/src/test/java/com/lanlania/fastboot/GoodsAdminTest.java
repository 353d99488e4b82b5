/*
 * Tests the goods administration routes for merchant MERCHANT on a server started on a random
 * port: goods and their SKUs, shelving, categories, specs, properties, tags, service texts, gifts,
 * customisation, statistics and spreadsheet exports. Each test builds its data through the routes,
 * using the base class's goods and skus helpers and the small JSON builders at the end of the
 * class. It then checks both the answers and the rows with id(...) and row(...). Several tests set
 * the shared merchant field to FIRST + 2 so that calls go out as another merchant, show that those
 * calls cannot read or change MERCHANT's rows, and then set it back. The base class removes both
 * merchants' rows before and after each test.
 */
package com.lanlania.fastboot;

import static org.assertj.core.api.Assertions.assertThat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.HttpMethod;

/**
 * 007's goods jobs through its routes: goods, SKUs and spec relations, categories,
 * specs and properties, tags, service texts, gifts, customisation,
 * stats and exports.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT,
        properties = "xxl.job.executor.port=${XXL_TEST_PORT:9988}")
class GoodsAdminTest extends AdminRouteTest {

    @Test
    void goodsAreCreatedListedAndFoundByNumber() {
        // The category's id is looked up by its unique coding, because the route's answer is not
        // used to find it.
        post("/goods-classify", classify("G973 top", "G973TOP", 0, null));
        int classify = id("select id from goods_classify where merchant_id = ? and coding = 'G973TOP'", MERCHANT);
        int shirt = goods("G973-1", false, classify);
        // The second item is made as a gift (isGift 1) with no category; the gift lookup below
        // relies on that flag.
        int sock = goods("G973-2", true);

        JSONObject detail = get("/goods/" + shirt);
        assertThat(detail.getString("goodsNo")).isEqualTo("G973-1");
        // New goods start unshelved.
        assertThat(detail.getBoolean("isShelved")).isFalse();
        assertThat(detail.getJSONArray("goodsClassifyCustomList").getJSONObject(0).getIntValue("classifyId")).isEqualTo(classify);
        JSONArray list = get("/goods?pageIndex=1&pageSize=10").getJSONArray("list");
        assertThat(list).hasSize(2);
        assertThat(get("/goods/goodsNo/G973-1").getIntValue("id")).isEqualTo(shirt);
        // The gift lookup finds only goods marked as gifts, so G973-1 (not a gift) gets a message
        // even though it exists.
        assertThat(get("/goods/gift/G973-2").getIntValue("id")).isEqualTo(sock);
        assertThat(get("/goods/gift/G973-1").getString("msg")).isEqualTo("没有此编号的赠品");

        // Posting the fetched detail of an existing item back as new goods is refused for its
        // duplicate number, and the count stays 2.
        assertThat(post("/goods", get("/goods/" + shirt)).getString("msg")).isEqualTo("商品编号重复");
        assertThat(id("select count(*) from goods where merchant_id = ?", MERCHANT)).isEqualTo(2);
    }

    @Test
    void multiSpecGoodsTakeTheirPricesFromTheCheapestSkus() {
        int goods = goods("G973-3", false);
        skus(goods, "G973-3-R:99:199:10", "G973-3-B:89:199:5");
        JSONArray skus = new JSONArray();
        // The SKUs are read in id order; skus.isEmpty() tells the first pass apart, so the first
        // SKU gets 79/150 and the second 99/100.
        for (Map<String, Object> sku : jdbc.queryForList("select id, sku_no from goods_sku_detail where goods_id = ? order by id", goods)) {
            // The row map keeps its id and sku_no keys; skuNo is added under the name the route
            // reads.
            JSONObject edit = new JSONObject(sku);
            edit.put("skuNo", sku.get("sku_no"));
            edit.put("salesPrice", skus.isEmpty() ? 79 : 99);
            edit.put("marketPrice", skus.isEmpty() ? 150 : 100);
            skus.add(edit);
        }
        JSONObject edit = new JSONObject();
        edit.put("id", goods);
        edit.put("goodsName", "renamed");
        edit.put("isUniform", false);
        edit.put("isGift", 0);
        edit.put("priceSystem", 0);
        edit.put("goodsSkuDetailList", skus);
        edit.put("goodsSpecRelationList", new JSONArray());

        // The goods row takes each column's own minimum over the SKUs: sale_price is min(79, 99) =
        // 79 and market_price is min(150, 100) = 100, even though those two values come from
        // different SKUs.
        assertThat(put("/goods/" + goods, edit).getIntValue("code")).isZero();
        Map<String, Object> row = row("select goods_name, sale_price, market_price from goods where id = ?", goods);
        assertThat(row.get("goods_name")).isEqualTo("renamed");
        assertThat((BigDecimal) row.get("sale_price")).isEqualByComparingTo("79");
        assertThat((BigDecimal) row.get("market_price")).isEqualByComparingTo("100");

        // The edit object still holds the same skus array, so this change (market price 50 under
        // the sales price 79) goes into the next request, which is refused.
        skus.getJSONObject(0).put("marketPrice", 50);
        assertThat(put("/goods/" + goods, edit).getString("msg")).isEqualTo("吊牌价不能低于销售价");
    }

    @Test
    void goodsAreShelvedWithSkusOnlyAndDeletedOffTheShelf() {
        int shirt = goods("G973-4", false);
        int bare = goods("G973-5", false);
        skus(shirt, "G973-4-R:99:199:10");

        // The goods with no SKU cannot be shelved; the message names its number.
        JSONObject refused = put("/goods/updateShelved?checked=1", new Object[] {shelf(bare, "G973-5")});
        assertThat(refused.getString("msg")).isEqualTo("编号G973-5商品没有设置规格");
        assertThat(put("/goods/updateShelved?checked=1", new Object[] {shelf(shirt, "G973-4")}).getIntValue("code")).isZero();
        assertThat(row("select is_shelved from goods where id = ?", shirt).get("is_shelved")).isEqualTo(true);
        // The stock list holds one row because only the shirt has a SKU.
        JSONArray stock = get("/goods/goods-stock?pageIndex=1&pageSize=10").getJSONArray("list");
        assertThat(stock).hasSize(1);
        assertThat(stock.getJSONObject(0).getString("skuNo")).isEqualTo("G973-4-R");
        assertThat(stock.getJSONObject(0).getIntValue("stock")).isEqualTo(10);
        assertThat(get("/goods/listForActivity?pageIndex=1&pageSize=10").getJSONArray("list")).hasSize(1);

        // Shelved goods must be taken off the shelf before they can be deleted.
        assertThat(delete("/goods/" + shirt).getString("msg")).isEqualTo("商品需要先下架才能删除");
        // As merchant FIRST + 2, the detail answer is empty (call gives null), unshelving and
        // editing answer "fail", and the row stays shelved and owned by MERCHANT.
        merchant = FIRST + 2;
        assertThat(get("/goods/" + shirt)).isNull();
        assertThat(put("/goods/updateShelved?checked=0", new Object[] {shelf(shirt, "G973-4")}).getString("msg")).isEqualTo("fail");
        assertThat(put("/goods/" + shirt, shelf(shirt, "G973-4")).getString("msg")).isEqualTo("fail");
        assertThat(row("select is_shelved, merchant_id from goods where id = ?", shirt)).containsEntry("is_shelved", true).containsEntry("merchant_id", MERCHANT);
        merchant = MERCHANT;
        // The owner takes the goods off the shelf. Deletion is then tried first as the other
        // merchant (which fails) and then as the owner.
        put("/goods/updateShelved?checked=0", new Object[] {shelf(shirt, "G973-4")});
        merchant = FIRST + 2;
        assertThat(delete("/goods/" + shirt).getString("msg")).isEqualTo("fail");
        merchant = MERCHANT;
        assertThat(delete("/goods/" + shirt).getIntValue("code")).isZero();
        // Deletion sets is_del rather than removing the row, and the goods list then holds only
        // G973-5.
        assertThat(row("select is_del from goods where id = ?", shirt).get("is_del")).isEqualTo(true);
        assertThat(get("/goods?pageIndex=1&pageSize=10").getJSONArray("list")).hasSize(1);
    }

    @Test
    void skuRoutesReplaceTheGoodsSkusAndSpecRelations() {
        int goods = goods("G973-6", false);
        skus(goods, "G973-6-R:99:199:10", "G973-6-B:89:199:5");

        JSONArray found = JSONArray.parseArray(text(HttpMethod.GET, "/goods-sku/" + goods, null));
        assertThat(found).extracting(sku -> ((JSONObject) sku).getString("skuNo")).containsExactly("G973-6-R", "G973-6-B");
        // Both SKUs from the first skus call are stored with is_del 0 and valid 1.
        assertThat(id("select count(*) from goods_sku_detail where goods_id = ? and is_del = 0 and valid = 1", goods)).isEqualTo(2);

        // A second skus call replaces the SKU set, so only G973-6-W is listed by goods number
        // afterwards.
        skus(goods, "G973-6-W:79:199:3");
        assertThat(JSONArray.parseArray(text(HttpMethod.GET, "/goods-sku/getSkusByGoodsNo?goodsNo=G973-6", null)))
                .extracting(sku -> ((JSONObject) sku).getString("skuNo")).containsExactly("G973-6-W");
        // An unknown goods number answers a message.
        assertThat(get("/goods-sku/getSkusByGoodsNo?goodsNo=G973-NONE").getString("msg")).isEqualTo("此商品不存在！");

        JSONObject color = new JSONObject();
        color.put("specId", 1);
        color.put("pid", 0);
        JSONObject red = new JSONObject();
        red.put("specId", 2);
        red.put("pid", 1);
        // POST /goods-sku/{id} takes a list of spec ids with their pid. The second call, with the
        // colour entry only, replaces the first, leaving spec 1 as the goods' only valid relation.
        text(HttpMethod.POST, "/goods-sku/" + goods, new Object[] {color, red});
        text(HttpMethod.POST, "/goods-sku/" + goods, new Object[] {color});
        assertThat(jdbc.queryForList("select spec_id from goods_spec_relation where goods_id = ? and valid = 1", Integer.class, goods))
                .containsExactly(1);
    }

    @Test
    void categoriesFormATwoLevelTree() {
        // A top-level category (pid 0) may have no picture; a second-level one needs one.
        assertThat(post("/goods-classify", classify("G973 tops", "G973TOPS", 0, null)).getIntValue("code")).isZero();
        int top = id("select id from goods_classify where merchant_id = ? and coding = 'G973TOPS'", MERCHANT);
        assertThat(post("/goods-classify", classify("G973 tees", "G973TEES", top, "http://img.test/tee.png")).getIntValue("code")).isZero();
        int tee = id("select id from goods_classify where merchant_id = ? and coding = 'G973TEES'", MERCHANT);

        assertThat(post("/goods-classify", classify("G973 shirts", "G973SHIRT", top, null)).getString("msg")).isEqualTo("分类图片不能为空");
        // A child of the second-level category would be a third level, which is refused.
        assertThat(post("/goods-classify", classify("G973 deep", "G973DEEP", tee, "p")).getString("msg")).isEqualTo("分类最多为二级分类");
        // A coding already used by the second-level category is refused, even for a new top-level
        // one.
        assertThat(post("/goods-classify", classify("G973 other", "G973TEES", 0, null)).getString("msg")).isEqualTo("分类编码重复");
        assertThat(get("/goods-classify").getJSONArray("data")).hasSize(2);
        // The children of the top category are listed by its id: one, the tee category.
        assertThat(JSONArray.parseArray(text(HttpMethod.GET, "/goods-classify/" + top, null))).hasSize(1);

        // The edit reuses the row's own coding without a duplicate error, because it carries the
        // same id.
        JSONObject edit = classify("G973 t-shirts", "G973TEES", top, "http://img.test/tee2.png");
        edit.put("id", tee);
        assertThat(put("/goods-classify", edit).getIntValue("code")).isZero();
        JSONObject show = new JSONObject();
        show.put("id", tee);
        show.put("isShow", 1);
        // modifyShow takes the id and the new isShow flag and sets is_show on that category.
        post("/goods-classify/modifyShow", show);
        Map<String, Object> row = row("select name, is_show from goods_classify where id = ?", tee);
        assertThat(row.get("name")).isEqualTo("G973 t-shirts");
        assertThat(row.get("is_show")).isEqualTo(true);

        // A parent with children cannot be deleted; once its child is gone it can. The zero count
        // shows that both rows are removed from the table.
        assertThat(delete("/goods-classify/" + top).getString("msg")).isEqualTo("请先删除二级分类");
        delete("/goods-classify/" + tee);
        assertThat(delete("/goods-classify/" + top).getIntValue("code")).isZero();
        assertThat(id("select count(*) from goods_classify where merchant_id = ?", MERCHANT)).isZero();
    }

    @Test
    void specsListTheirValuesUnderTheirName() {
        JSONObject color = spec("G973 colour", "red", "blue");
        assertThat(post("/goods-spec", color).getIntValue("code")).isZero();
        // Posting the same spec name a second time is refused.
        assertThat(post("/goods-spec", color).getString("msg")).isEqualTo("规格名称重复");
        JSONObject noValues = new JSONObject();
        noValues.put("specName", "G973 size");
        noValues.put("sort", 2);
        noValues.put("goodsSpecList", new JSONArray());
        // A spec with no values is refused.
        assertThat(post("/goods-spec", noValues).getString("msg")).isEqualTo("可选项不可为空");

        // The listed spec has pid 0, with its values nested under it in the order they were sent
        // (red, blue).
        JSONObject listed = get("/goods-spec?pageIndex=1&pageSize=10").getJSONArray("list").getJSONObject(0);
        assertThat(listed.getIntValue("pid")).isZero();
        assertThat(listed.getJSONArray("goodsSpecList")).extracting(value -> ((JSONObject) value).getString("specName"))
                .containsExactly("red", "blue");
        int colorId = listed.getIntValue("id");

        JSONObject green = new JSONObject();
        green.put("specName", "green");
        green.put("sort", 3);
        // Adding green to the fetched spec and putting it back gives the spec three child values.
        listed.getJSONArray("goodsSpecList").add(green);
        assertThat(put("/goods-spec/" + colorId, listed).getIntValue("code")).isZero();
        assertThat(JSONArray.parseArray(text(HttpMethod.GET, "/goods-spec/selectByPid/" + colorId, null))).hasSize(3);
        assertThat(get("/goods-spec/all").getJSONArray("list")).hasSize(1);

        // A spec that still has values cannot be deleted.
        assertThat(delete("/goods-spec/" + colorId).getString("msg")).isEqualTo("请先删除子规格");
    }

    @Test
    void propertiesKeepTheirValues() {
        JSONObject material = new JSONObject();
        material.put("headName", "G973 material");
        material.put("sort", 1);
        // A property head is posted together with its values in one body.
        material.put("goodsPropValues", new Object[] {propValue("cotton"), propValue("linen")});
        assertThat(post("/goods-prop", material).getIntValue("code")).isZero();
        JSONObject listed = get("/goods-prop?pageIndex=1&pageSize=10").getJSONArray("list").getJSONObject(0);
        int head = listed.getIntValue("id");
        assertThat(listed.getJSONArray("goodsPropValues")).hasSize(2);

        listed.put("headName", "G973 fabric");
        listed.getJSONArray("goodsPropValues").add(propValue("silk"));
        // The put with an extra value appends silk after cotton and linen.
        assertThat(put("/goods-prop/" + head, listed).getIntValue("code")).isZero();
        JSONArray values = JSONArray.parseArray(text(HttpMethod.GET, "/goods-prop/selectByHeadId?id=" + head + "&headName=G973 fabric", null));
        assertThat(values).extracting(value -> ((JSONObject) value).getString("propValue")).containsExactly("cotton", "linen", "silk");

        // A single value can be deleted by its own id. An edit that leaves the head with no values
        // is refused.
        assertThat(delete("/goods-prop/propValue/" + values.getJSONObject(0).getIntValue("id")).getIntValue("code")).isZero();
        listed.put("goodsPropValues", new JSONArray());
        assertThat(put("/goods-prop/" + head, listed).getString("msg")).isEqualTo("可选项不可为空");
        // Deleting the head also removes its remaining values, so the count for that head is zero.
        assertThat(delete("/goods-prop/" + head).getIntValue("code")).isZero();
        assertThat(id("select count(*) from goods_prop_value where head_id = ?", head)).isZero();
    }

    @Test
    void tagsAreListedBySortAndKeptWhileGoodsUseThem() {
        assertThat(post("/goods-tag", tag("G973 hot", 2)).getIntValue("code")).isZero();
        post("/goods-tag", tag("G973 new", 1));
        // A tag without a name is refused.
        assertThat(post("/goods-tag", tag(null, 3)).getString("msg")).isEqualTo("标签名称不能为空");
        JSONArray all = JSONArray.parseArray(text(HttpMethod.GET, "/goods/getAllTag", null));
        // getAllTag orders by sort, so "new" (sort 1) comes before "hot" (sort 2), and index 1 is
        // "hot".
        assertThat(all).extracting(tag -> ((JSONObject) tag).getString("name")).containsExactly("G973 new", "G973 hot");
        assertThat(post("/goods-tag/getNewTags", null).getJSONArray("list")).hasSize(2);
        int hot = all.getJSONObject(1).getIntValue("id");

        JSONObject edit = tag("G973 hottest", 2);
        edit.put("id", hot);
        assertThat(put("/goods-tag/" + hot, edit).getIntValue("code")).isZero();
        // The paged list answers the renamed tag before "new", in a different order from
        // getAllTag.
        assertThat(get("/goods-tag?pageIndex=1&pageSize=10").getJSONArray("list"))
                .extracting(tag -> ((JSONObject) tag).getString("name")).containsExactly("G973 hottest", "G973 new");

        JSONObject goods = goodsBody("G973-7", false);
        JSONObject tagged = new JSONObject();
        tagged.put("tagId", hot);
        goods.put("goodsTagCustomList", new Object[] {tagged});
        // The goods posted with the "hot" tag keep that tag in use, so deleting it is refused
        // while the unused "new" tag can be deleted.
        post("/goods", goods);
        assertThat(delete("/goods-tag/" + hot).getString("msg")).isEqualTo("分类下还有商品，删除失败");
        assertThat(delete("/goods-tag/" + all.getJSONObject(0).getIntValue("id")).getIntValue("code")).isZero();
        assertThat(id("select count(*) from goods_tag where merchant_id = ?", MERCHANT)).isEqualTo(1);
    }

    @Test
    void serviceTextsAreAddedEditedAndListed() {
        JSONObject seven = new JSONObject();
        seven.put("goodsServiceName", "G973 returns");
        seven.put("goodsServiceDesc", "7 days");
        // A post without an id adds a service text.
        assertThat(post("/goodsServiceDesc", seven).getIntValue("code")).isZero();
        JSONObject genuine = new JSONObject();
        genuine.put("goodsServiceName", "G973 genuine");
        genuine.put("goodsServiceDesc", "guaranteed");
        post("/goodsServiceDesc", genuine);

        JSONArray list = get("/goodsServiceDesc/list?page=1&pageSize=10").getJSONObject("data").getJSONArray("list");
        assertThat(list).hasSize(2);
        int id = list.getJSONObject(0).getIntValue("id");
        seven.put("id", id);
        seven.put("goodsServiceDesc", "seven days");
        // A post that carries an id edits that row instead of adding one, so the count stays 2.
        post("/goodsServiceDesc", seven);
        assertThat(get("/goodsServiceDesc/" + id).getJSONObject("data").getString("goodsServiceDesc")).isEqualTo("seven days");
        assertThat(id("select count(*) from goods_service_desc where merchant_id = ?", MERCHANT)).isEqualTo(2);
    }

    @Test
    void giftsAreSetPerSkuAndEditedInPlace() {
        int shirt = goods("G973-8", false);
        skus(shirt, "G973-8-R:99:199:10", "G973-8-B:89:199:5");
        int sock = goods("G973-9", true);

        JSONObject gift = new JSONObject();
        gift.put("goodsId", shirt);
        gift.put("goodsNo", "G973-9");
        gift.put("giftCount", 1);
        // The gift is named by the gift goods' number. One relation row is written for each of the
        // shirt's two SKUs.
        assertThat(post("/gift", gift).getIntValue("code")).isZero();
        gift.put("giftGoodsId", sock);
        // With giftGoodsId now set to the same gift, the second post is refused as a duplicate
        // gift setting.
        assertThat(post("/gift", gift).getString("msg")).isEqualTo("此商品的赠品设置重复");
        gift.put("goodsNo", "G973-8");
        // G973-8 is not a gift goods, so naming it as the gift is refused.
        assertThat(post("/gift", gift).getString("msg")).isEqualTo("此编号的赠品不存在");

        JSONArray gifts = JSONArray.parseArray(text(HttpMethod.GET, "/gift/" + shirt, null));
        // The gift list has one entry per SKU of the goods, each carrying the gift's goods number.
        assertThat(gifts).extracting(g -> ((JSONObject) g).getString("skuNo")).containsExactly("G973-8-R", "G973-8-B");
        assertThat(gifts.getJSONObject(0).getString("goodsNo")).isEqualTo("G973-9");

        JSONObject edit = gifts.getJSONObject(0);
        edit.put("giftCount", 3);
        // Editing the count through one row's id changes it on both SKU rows, as the allSatisfy
        // check shows.
        assertThat(put("/gift/" + edit.getIntValue("id"), edit).getIntValue("code")).isZero();
        List<Map<String, Object>> rows = jdbc.queryForList("select gift_goods_id, gift_count from goods_gift_relation where goods_id = ?", shirt);
        assertThat(rows).hasSize(2).allSatisfy(row -> {
            assertThat(row.get("gift_goods_id")).isEqualTo(sock);
            assertThat(row.get("gift_count")).isEqualTo(3);
        });

        // Deletes by relation row id; deleting the same id again answers "fail".
        int rowId = id("select min(id) from goods_gift_relation where goods_id = ?", shirt);
        assertThat(delete("/gift/" + rowId).getIntValue("code")).isZero();
        assertThat(delete("/gift/" + rowId).getString("msg")).isEqualTo("fail");
    }

    @Test
    void customisationCategoriesAndDetailsHangOnTheMerchantsService() {
        // The customisation rows are inserted directly, as another system fills that table. FIRST
        // + 1 has limit 0 and is offered to this merchant; FIRST + 2 is limited to brand ids [1]
        // and is not.
        jdbc.update("insert into customization(customization_id, customization_name, customization_limit) values (?, 'G973 embroidery', 0)", FIRST + 1);
        jdbc.update("insert into customization(customization_id, customization_name, customization_limit, customization_limit_brand_ids)"
                + " values (?, 'G973 other brand', 1, '[1]')", FIRST + 2);

        // Each offered service carries a customizationRelationId backed by a
        // customization_relation row that points at the service.
        JSONArray offered = post("/customization/searchAvailableCustomizationList", null).getJSONArray("data");
        JSONObject embroidery = offered.stream().map(o -> (JSONObject) o)
                .filter(o -> Integer.valueOf(FIRST + 1).equals(o.getInteger("customizationId"))).findFirst().get();
        assertThat(embroidery.getString("customizationName")).isEqualTo("G973 embroidery");
        assertThat(offered).noneMatch(o -> Integer.valueOf(FIRST + 2).equals(((JSONObject) o).getInteger("customizationId")));
        int relation = embroidery.getIntValue("customizationRelationId");
        assertThat(id("select customization_id from customization_relation where customization_relation_id = ?", relation)).isEqualTo(FIRST + 1);

        JSONObject letters = new JSONObject();
        letters.put("customizationRelationId", relation);
        letters.put("customizationCategoryName", "letters");
        assertThat(post("/customization/updateCategory", letters).getIntValue("code")).isZero();
        // Posting the same category name under the same relation a second time is refused.
        assertThat(post("/customization/updateCategory", letters).getString("message")).isEqualTo("分类名称重复");
        JSONArray categories = post("/customization/searchCategoryList", letters).getJSONObject("data").getJSONArray("list");
        int category = categories.getJSONObject(0).getIntValue("customizationCategoryId");

        JSONObject details = new JSONObject();
        details.put("customizationCategoryId", category);
        JSONObject a = new JSONObject();
        a.put("customizationDetailName", "A");
        a.put("sort", 1);
        JSONObject b = new JSONObject();
        b.put("customizationDetailName", "B");
        b.put("sort", 2);
        details.put("detailPOS", new Object[] {a, b});
        // Details are sent as a list under detailPOS and listed back in sort order, A then B.
        post("/customization/updateCategoryDetail", details);
        JSONObject page = new JSONObject();
        page.put("customizationCategoryId", category);
        page.put("pageNum", 1);
        page.put("pageSize", 10);
        JSONArray listed = post("/customization/searchCategoryDetailList", page).getJSONObject("data").getJSONArray("list");
        assertThat(listed).extracting(d -> ((JSONObject) d).getString("customizationDetailName")).containsExactly("A", "B");

        // As merchant FIRST + 2, which has not searched yet, there is no relation at all. With
        // MERCHANT's relation id, updateCategory finds no usable service.
        merchant = FIRST + 2;
        assertThat(post("/customization/searchCategoryList", letters).getString("message")).isEqualTo("商户定制服务关联关系未创建");
        letters.put("customizationCategoryName", "digits");
        assertThat(post("/customization/updateCategory", letters).getString("message")).isEqualTo("没有可用的定制服务");
        // After its own search, the other merchant has a relation, but every category and detail
        // route refuses MERCHANT's category or detail as not found.
        JSONObject theirs = post("/customization/searchAvailableCustomizationList", null).getJSONArray("data").getJSONObject(0);
        letters.put("customizationRelationId", theirs.getIntValue("customizationRelationId"));
        letters.put("customizationCategoryId", category);
        assertThat(post("/customization/updateCategory", letters).getString("message")).isEqualTo("分类不存在");
        assertThat(post("/customization/searchCategoryDetailList", page).getString("message")).isEqualTo("分类不存在");
        assertThat(post("/customization/updateCategoryDetail", details).getString("message")).isEqualTo("分类不存在");
        assertThat(get("/customization/deleteCategoryDetail?customizationDetailId=" + listed.getJSONObject(1).getIntValue("customizationDetailId"))
                .getString("message")).isEqualTo("定制详情不存在");
        assertThat(get("/customization/deleteCategory?customizationCategoryId=" + category).getString("message")).isEqualTo("分类不存在");
        merchant = MERCHANT;
        // Back as MERCHANT, both details are still there, so none of the refused calls changed
        // anything.
        assertThat(post("/customization/searchCategoryDetailList", page).getJSONObject("data").getJSONArray("list")).hasSize(2);

        get("/customization/deleteCategoryDetail?customizationDetailId=" + listed.getJSONObject(0).getIntValue("customizationDetailId"));
        assertThat(post("/customization/searchCategoryDetailList", page).getJSONObject("data").getJSONArray("list")).hasSize(1);
        // checkCategory answers code 0 for the category, which has one detail left.
        assertThat(get("/customization/checkCategory?customizationCategoryId=" + category).getIntValue("code")).isZero();
        get("/customization/deleteCategory?customizationCategoryId=" + category);
        // Deleting a category sets valid to false; the row stays in the table.
        assertThat(row("select valid from customization_category where customization_category_id = ?", category).get("valid")).isEqualTo(false);
    }

    @Test
    void statsAndExportsAnswerTheMerchantsGoods() throws IOException {
        // Goods are made for both merchants, so the exports below can show whose goods they list.
        int goods = goods("G973-10", false);
        skus(goods, "G973-10-R:99:199:10");
        merchant = FIRST + 2;
        skus(goods("G973-11", false), "G973-11-R:99:199:10");
        merchant = MERCHANT;

        // The first row is the total (总计) with quantity 0, since there are no orders; the next row
        // is this merchant's only goods.
        JSONArray stats = JSONArray.parseArray(text(HttpMethod.GET, "/goods/goodsStatistical?beginDate=2020-01-01", null));
        assertThat(stats.getJSONObject(0).getString("goodsNo")).isEqualTo("总计");
        assertThat(stats.getJSONObject(0).getIntValue("quantity")).isZero();
        assertThat(stats.getJSONObject(1).getString("goodsNo")).isEqualTo("G973-10");
        // Without beginDate the route answers an empty body.
        assertThat(text(HttpMethod.GET, "/goods/goodsStatistical", null)).isNull();

        // The export routes take the key from /orders/export-key as a query parameter.
        String key = text(HttpMethod.GET, "/orders/export-key", null);
        // The sheets begin with a header row, so each expected column starts with its header text.
        assertThat(column(export("/goods/goodsListExport?merchantId=" + MERCHANT + "&key=" + key), 0)).containsExactly("商品编号", "G973-10");
        assertThat(column(export("/goods/goodStockListExport?merchantId=" + MERCHANT + "&key=" + key), 1)).containsExactly("SKU编码", "G973-10-R");
        assertThat(column(export("/goods/goodsStatisticalExport?merchantId=" + MERCHANT + "&beginDate=2020-01-01&key=" + key), 0))
                .containsExactly("商品编号", "总计", "G973-10");
        String other = "merchantId=" + (FIRST + 2) + "&key=" + key;
        // With merchantId=FIRST + 2 in the query, the sheets still list MERCHANT's G973-10:
        // entity(null) sends the merchantId header as MERCHANT, and that is what decides.
        assertThat(column(export("/goods/goodsListExport?" + other), 0)).containsExactly("商品编号", "G973-10");
        assertThat(column(export("/goods/goodStockListExport?" + other), 1)).containsExactly("SKU编码", "G973-10-R");
        assertThat(column(export("/goods/goodsStatisticalExport?beginDate=2020-01-01&" + other), 0)).containsExactly("商品编号", "总计", "G973-10");
        // An unknown key gives no body instead of a sheet.
        assertThat(http.exchange("/goods/goodsListExport?merchantId=" + MERCHANT + "&key=none", HttpMethod.GET, entity(null), byte[].class)
                .getBody()).isNull();
    }

    /**
     * Reads the answer bytes as an .xls (HSSF) workbook and returns its first sheet.
     */
    private Sheet export(String path) throws IOException {
        byte[] xls = http.exchange(path, HttpMethod.GET, entity(null), byte[].class).getBody();
        return new HSSFWorkbook(new ByteArrayInputStream(xls)).getSheetAt(0);
    }

    /**
     * Collects the given cell of every row as a string, header row included.
     */
    private static List<String> column(Sheet sheet, int column) {
        List<String> values = new ArrayList<>();
        for (Row row : sheet) {
            values.add(row.getCell(column).getStringCellValue());
        }
        return values;
    }

    /**
     * Gives only id and goodsNo, the two fields the shelving calls here send.
     */
    private static JSONObject shelf(int id, String goodsNo) {
        JSONObject goods = new JSONObject();
        goods.put("id", id);
        goods.put("goodsNo", goodsNo);
        return goods;
    }

    /**
     * The sort is fixed at 1; pid 0 makes a top-level category, and pic may be null.
     */
    private static JSONObject classify(String name, String coding, int pid, String pic) {
        JSONObject classify = new JSONObject();
        classify.put("name", name);
        classify.put("coding", coding);
        classify.put("sort", 1);
        classify.put("pid", pid);
        classify.put("pic", pic);
        return classify;
    }

    /**
     * Values get sort 1..n in the order given, which is the order the spec list is expected to
     * show.
     */
    private static JSONObject spec(String name, String... values) {
        JSONObject spec = new JSONObject();
        spec.put("specName", name);
        spec.put("sort", 1);
        JSONArray list = new JSONArray();
        for (int i = 0; i < values.length; i++) {
            JSONObject value = new JSONObject();
            value.put("specName", values[i]);
            value.put("sort", i + 1);
            list.add(value);
        }
        spec.put("goodsSpecList", list);
        return spec;
    }

    private static JSONObject propValue(String value) {
        JSONObject propValue = new JSONObject();
        propValue.put("propValue", value);
        return propValue;
    }

    private static JSONObject tag(String name, int sort) {
        JSONObject tag = new JSONObject();
        tag.put("name", name);
        tag.put("sort", sort);
        return tag;
    }
}
