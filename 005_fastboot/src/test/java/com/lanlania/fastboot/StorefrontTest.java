/*
 * Exercises the mini-program's storefront endpoints over HTTP against the application started on a
 * random port, for merchant 951100. Each test first seeds its own goods, categories, groups,
 * activities or catalogue rows through mappers and JdbcTemplate, then calls the endpoints and
 * asserts on the JSON they answer. Results are compared by goods number in list order, and prices
 * with compareTo so that a difference in scale alone does not fail. Rows inserted with the fixed
 * ids NAVIGATION_ID and CUSTOMIZATION_ID carry no merchant column, so removeCatalogueRows deletes
 * them by id after every test. The private helpers at the end build the hot goods, category,
 * group, combination-activity and customisation-detail rows the tests rely on.
 */
package com.lanlania.fastboot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanlania.fastboot.quatatec.entity.Goods;
import com.lanlania.fastboot.quatatec.entity.GoodsClassify;
import com.lanlania.fastboot.quatatec.entity.GoodsClassifyCustom;
import com.lanlania.fastboot.quatatec.entity.HotGoods;
import com.lanlania.fastboot.quatatec.entity.IndexSubjectImg;
import com.lanlania.fastboot.quatatec.enums.ModuleType;
import com.lanlania.fastboot.quatatec.mapper.GoodsClassifyCustomMapper;
import com.lanlania.fastboot.quatatec.mapper.GoodsClassifyMapper;
import com.lanlania.fastboot.quatatec.mapper.HotGoodsMapper;
import com.lanlania.fastboot.quatatec.mapper.IndexSubjectImgMapper;
import com.lanlania.fastboot.quatatec.newmapper.ActivityCombinationGoodsPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.ActivityPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.CustomizationByDesignerPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.CustomizationCategoryPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.GoodsGroupByDesignerPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.NavigationRelationByDesignerPOMapper;
import com.lanlania.fastboot.quatatec.po.ActivityCombinationGoodsPO;
import com.lanlania.fastboot.quatatec.po.ActivityPO;
import com.lanlania.fastboot.quatatec.po.CustomizationCategoryPO;
import com.lanlania.fastboot.quatatec.po.CustomizationDetailPO;
import com.lanlania.fastboot.quatatec.po.GoodsGroupPO;
import com.lanlania.fastboot.quatatec.po.NavigationRelationPO;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.HttpMethod;

/**
 * The storefront jobs of the mini-program: home page and navigation, goods list,
 * categories and groups, goods detail, combination packages and the customisation catalogue, on
 * goods saved the way the admin program saves them.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class StorefrontTest extends WechatTestSupport {

    /** rows of the tables another system fills (navigation configuration, customisation catalogue) */
    private static final int NAVIGATION_ID = 951101;
    /**
     * Both ids are written explicitly instead of generated, so that the after-each cleanup can
     * target exactly these rows.
     */
    private static final int CUSTOMIZATION_ID = 951102;

    @Autowired
    private GoodsClassifyMapper goodsClassifyMapper;
    @Autowired
    private GoodsClassifyCustomMapper goodsClassifyCustomMapper;
    @Autowired
    private HotGoodsMapper hotGoodsMapper;
    @Autowired
    private IndexSubjectImgMapper indexSubjectImgMapper;
    @Autowired
    private NavigationRelationByDesignerPOMapper navigationRelationMapper;
    @Autowired
    private ActivityPOMapper activityPOMapper;
    @Autowired
    private ActivityCombinationGoodsPOMapper activityCombinationGoodsPOMapper;
    @Autowired
    private GoodsGroupByDesignerPOMapper goodsGroupMapper;
    @Autowired
    private CustomizationCategoryPOMapper customizationCategoryPOMapper;
    @Autowired
    private CustomizationByDesignerPOMapper customizationByDesignerPOMapper;

    /**
     * The tests expect this number in answers, such as the title "商城951100" and the tokens built
     * from "op-951100", "U951100" and 951100L, so changing it means changing those expectations
     * too.
     */
    @Override
    int merchantId() {
        return 951100;
    }

    /**
     * Runs after every test, including those that never insert these rows; deleting an absent id
     * simply affects no rows.
     */
    @AfterEach
    void removeCatalogueRows() {
        jdbcTemplate.update("delete from navigation_config where navigation_config_id = ?", NAVIGATION_ID);
        jdbcTemplate.update("delete from customization where customization_id = ?", CUSTOMIZATION_ID);
    }

    /**
     * the home page answers the shop-index hot goods and title (with the member price of a member:
     * SM0002 of brand 9101 has level 2, 90%), a subject its goods, the navigation its checked buttons
     */
    @Test
    void homePageAnswersHotGoodsSubjectsAndNavigation() {
        config(1);
        Goods coat = goods("P5A-C", 100, 5);
        Goods tee = goods("P5A-T", 50, 5);
        IndexSubjectImg subject = new IndexSubjectImg();
        subject.setMerchantId(merchantId());
        subject.setModuleType(ModuleType.SUBJECT_SETTINGS.getValue());
        subject.setName("夏季");
        subject.setStatus(true);
        subject.setIsDel(false);
        indexSubjectImgMapper.insertSelective(subject);
        // The shop index gets the coat and then the tee, with no data id; the index list is
        // expected to answer them in that same order.
        hotGoods(ModuleType.SHOP_INDEX.getValue(), null, coat, tee);
        // The subject's hot goods are tied to it through dataId = the subject's generated id, so
        // only the tee belongs to the subject page.
        hotGoods(ModuleType.SUBJECT_SETTINGS.getValue(), subject.getId(), tee);
        // The navigation entry is written with SQL under the fixed id; the relation below points
        // at it and is checked, which is what searchConfigList answers.
        jdbcTemplate.update("insert into navigation_config (navigation_config_id, navigation_config_name, navigation_config_code, valid) values (?, '分类', 2, 1)", NAVIGATION_ID);
        NavigationRelationPO button = new NavigationRelationPO();
        button.setNavigationConfigId(NAVIGATION_ID);
        button.setMerchantId(merchantId());
        button.setIsCheck(true);
        button.setNavigationImgUrl("classify.png");
        button.setSort(1);
        navigationRelationMapper.insertIntoList(Collections.singletonList(button));

        // Called without a token, so the prices are plain sale prices; the tee is second in the
        // list and answers 50.
        JSONObject index = call(HttpMethod.GET, "/mall/index2", null, null);
        assertEquals("商城951100", index.getString("title"));
        assertEquals(Arrays.asList("P5A-C", "P5A-T"), goodsNos(index.getJSONArray("list")));
        assertEquals(0, new BigDecimal("50").compareTo(index.getJSONArray("list").getJSONObject(1).getBigDecimal("salePrice")));
        // Ties the merchant to brand 9101, which the member price needs: SM0002 of that brand has
        // level 2 at 90%.
        brandRelation(merchantId(), 9101);
        JSONObject forMember = call(HttpMethod.GET, "/mall/index2", token("op-951100", "SM0002", 2L), null);
        // The tee's member price: 50 × 90% = 45.
        assertEquals(0, new BigDecimal("45").compareTo(forMember.getJSONArray("list").getJSONObject(1).getBigDecimal("vipPrice")));
        // Only the tee was attached to this subject, so the subject page answers exactly one
        // goods.
        JSONObject subjectPage = call(HttpMethod.GET, "/mall/subject/detail2/" + subject.getId(), null, null);
        assertEquals(Collections.singletonList("P5A-T"), goodsNos(subjectPage.getJSONArray("list")));
        JSONArray buttons = call(HttpMethod.POST, "/navigation/searchConfigList", null, null).getJSONArray("data");
        assertEquals(1, buttons.size());
        assertEquals("分类", buttons.getJSONObject(0).getString("navigationConfigName"));
        assertEquals("classify.png", buttons.getJSONObject(0).getString("navigationImgUrl"));
    }

    /** a shop that shows store prices (priceDisplay 2) answers the store's price and stock on the home page, in the list and the detail */
    @Test
    void storeShopAnswersTheStoresPricesAndStock() {
        config(2);
        Goods coat = goods("P5A-C", 100, 5);
        Goods tee = goods("P5A-T", 50, 5);
        hotGoods(ModuleType.SHOP_INDEX.getValue(), null, coat, tee);
        // After this call the coat answers 88 and a stock of 3 in every view checked below; the
        // tee, which gets no storePrice call, keeps its own price.
        storePrice(coat, 88, 3);

        JSONArray hot = call(HttpMethod.GET, "/mall/indexV3", null, null).getJSONArray("list");
        assertEquals(0, new BigDecimal("88").compareTo(hot.getJSONObject(0).getBigDecimal("salePrice")));
        // saleOut carries 3 for the coat and 0 for the tee, as asserted here and on the next line.
        assertEquals(3, hot.getJSONObject(0).getIntValue("saleOut"));
        assertEquals(0, hot.getJSONObject(1).getIntValue("saleOut"));
        // The list answers P5A-T before P5A-C (see the list test), so the coat is at index 1.
        JSONObject listed = call(HttpMethod.GET, "/goods?pageIndex=1&pageSize=10", null, null).getJSONArray("list").getJSONObject(1);
        assertEquals("P5A-C", listed.getString("goodsNo"));
        assertEquals(0, new BigDecimal("88").compareTo(listed.getBigDecimal("salePrice")));
        // The detail needs a token; both the goods' stock and the first SKU's price come out as
        // the store's values, 3 and 88.
        JSONObject detail = call(HttpMethod.GET, "/mall/goods/detailV3/" + coat.getId(), token("op-951100", "U951100", 951100L), null);
        assertEquals(3, detail.getJSONObject("goods").getIntValue("stock"));
        assertEquals(0, new BigDecimal("88").compareTo(detail.getJSONArray("goodsSkus").getJSONObject(0).getBigDecimal("salesPrice")));
    }

    /**
     * goods saved without is_gift, limitation or start sales are listed (a gift is not), with the
     * sold-out flag from SKU stock; classifyId and firstClassifyId filter by the category tree, and
     * the category list hides a switched-off bargain category
     */
    @Test
    void goodsListAnswersShelvedGoodsAndFiltersByCategory() {
        config(1);
        Goods coat = goods("P5A-C", 100, 5);
        // Created with stock 0, this tee is the one the list is expected to flag as sold out
        // (saleOut 1).
        goods("P5A-T", 50, 0);
        // The gift is made as ordinary goods first and then flagged isGift 1, which removes it
        // from the list, so the total is 2 and not 3.
        Goods gift = goods("P5A-G", 1, 9);
        gift.setIsGift(1);
        goodsMapper.updateByPrimaryKeySelective(gift);
        // Builds the tree tops → coats plus a separate root "bargain"; the coat is linked to both
        // tops and coats, and the tee to neither.
        GoodsClassify tops = classify("tops", 0);
        GoodsClassify coats = classify("coats", tops.getId());
        classify("bargain", 0);
        for (GoodsClassify classify : Arrays.asList(tops, coats)) {
            GoodsClassifyCustom custom = new GoodsClassifyCustom();
            custom.setGoodsId(coat.getId());
            custom.setClassifyId(classify.getId());
            goodsClassifyCustomMapper.insertSelective(custom);
        }

        // Answers the tee first and the coat second; the coat has no sales yet, hence
        // sumSalesAmount 0.
        JSONObject page = call(HttpMethod.GET, "/goods?pageIndex=1&pageSize=10", null, null);
        assertEquals(2, page.getIntValue("total"));
        assertEquals(Arrays.asList("P5A-T", "P5A-C"), goodsNos(page.getJSONArray("list")));
        assertEquals(1, page.getJSONArray("list").getJSONObject(0).getIntValue("saleOut"));
        assertEquals(0, page.getJSONArray("list").getJSONObject(1).getIntValue("saleOut"));
        assertEquals(0, page.getJSONArray("list").getJSONObject(1).getIntValue("sumSalesAmount"));
        // Filtering by the child category (classifyId on /goods/V1) or by the root
        // (firstClassifyId on /goods) each finds only the coat, the one goods with category links.
        assertEquals(Collections.singletonList("P5A-C"),
                goodsNos(call(HttpMethod.GET, "/goods/V1?pageIndex=1&pageSize=10&classifyId=" + coats.getId(), null, null).getJSONArray("list")));
        assertEquals(Collections.singletonList("P5A-C"),
                goodsNos(call(HttpMethod.GET, "/goods?pageIndex=1&pageSize=10&firstClassifyId=" + tops.getId(), null, null).getJSONArray("list")));
        // The bargain root is expected to be absent from the answer, leaving only tops and coats
        // in that order.
        JSONArray categories = list("/mall/classify", null);
        assertEquals(Arrays.asList("tops", "coats"), categories.stream().map(c -> ((JSONObject) c).getString("coding")).collect(Collectors.toList()));
    }

    /** a goods group lists its goods (paged or not), and "guess you like" answers the goods of the given groups */
    @Test
    void goodsGroupsAnswerTheirGoods() {
        Goods coat = goods("P5A-C", 100, 5);
        Goods tee = goods("P5A-T", 50, 5);
        // The inner call makes the root group "分类" (pid null is stored as 0), and "新品" is made as
        // its child; the goods are linked only to the child.
        GoodsGroupPO group = goodsGroup("新品", goodsGroup("分类", null).getId());
        for (Goods goods : Arrays.asList(coat, tee)) {
            jdbcTemplate.update("insert into goods_group_relation (goods_id, goods_group_id, merchant_id, valid) values (?, ?, ?, 1)",
                    goods.getId(), group.getId(), merchantId());
        }

        Map<String, Object> search = new HashMap<>();
        search.put("pageJudge", false);
        // With pageJudge false, the search is expected to answer only "新品", the group that holds
        // the goods, and groudList a single entry.
        JSONArray groups = call(HttpMethod.POST, "/groud/searchGoodsGroupList", null, search).getJSONObject("data").getJSONArray("list");
        assertEquals(Collections.singletonList("新品"), groups.stream().map(g -> ((JSONObject) g).getString("goodsGroupName")).collect(Collectors.toList()));
        assertEquals(1, call(HttpMethod.GET, "/groud/groudList", null, null).getJSONArray("data").size());
        assertEquals(Arrays.asList("P5A-T", "P5A-C"),
                goodsNos(call(HttpMethod.POST, "/groud/searchGoodsList", null, Collections.singletonMap("id", group.getId())).getJSONObject("data").getJSONArray("list")));
        // A search body without an id is answered with a message rather than with goods.
        assertEquals("删除分组id不能为空", call(HttpMethod.POST, "/groud/searchGoodsList", null, new HashMap<>()).getString("message"));
        // pageSize 1 with pageJudge true: the total still counts both linked goods, but only the
        // first, the tee, comes back.
        JSONObject page = call(HttpMethod.GET, "/mall/findByGroudId?page=1&pageSize=1&pageJudge=true&groudId=" + group.getId(), null, null).getJSONObject("data");
        assertEquals(2, page.getIntValue("total"));
        assertEquals(Collections.singletonList("P5A-T"), goodsNos(page.getJSONArray("list")));
        Map<String, Object> guess = new HashMap<>();
        // guessGoods takes a list of group ids; the one group here yields both linked goods.
        guess.put("groudId", Collections.singletonList(group.getId()));
        guess.put("page", 1);
        guess.put("pageSize", 10);
        assertEquals(2, call(HttpMethod.POST, "/mall/guessGoods", null, guess).getJSONObject("data").getJSONArray("list").size());
    }

    /** the detail answers the goods, its SKUs, its first gift and what is left of a purchase limit; an unknown goods is refused */
    @Test
    void goodsDetailAnswersSkusGiftAndPurchaseLimit() {
        config(1);
        Goods coat = goods("P5A-C", 100, 5);
        Goods tee = goods("P5A-T", 50, 5);
        // Gives the tee a purchase limit of 2; with no purchases yet, detailV3 is expected to
        // answer remnantCount 2, while the coat, which has no limit, answers none.
        tee.setLimitation(2);
        goodsMapper.updateByPrimaryKeySelective(tee);
        Goods gift = goods("P5A-G", 1, 9);
        // Links the gift goods to the coat, so the coat's detail lists it first in goodsGiftsList
        // and the tee's detail lists nothing.
        gift(coat, gift);
        String token = token("op-951100", "U951100", 951100L);

        JSONObject detail = call(HttpMethod.GET, "/mall/goods/detail/" + coat.getId() + "?memberCode=U951100", token, null);
        assertEquals("P5A-C", detail.getJSONObject("goods").getString("goodsNo"));
        assertNull(detail.getJSONObject("goods").get("remnantCount"));
        assertEquals("P5A-C-S", detail.getJSONArray("goodsSkus").getJSONObject(0).getString("skuNo"));
        assertEquals(gift.getId(), detail.getJSONArray("goodsGiftsList").getJSONObject(0).getInteger("giftGoodsId"));
        assertFalse(detail.getBooleanValue("isFavorite"));
        JSONObject limited = call(HttpMethod.GET, "/mall/goods/detailV3/" + tee.getId() + "?memberCode=U951100", token, null);
        assertEquals(2, limited.getJSONObject("goods").getIntValue("remnantCount"));
        assertTrue(limited.getJSONArray("goodsGiftsList").isEmpty());
        // An id 1000 past the newest goods is taken to match no goods, which is refused with
        // "商品不存在".
        assertEquals("商品不存在", call(HttpMethod.GET, "/mall/goods/detail/" + (gift.getId() + 1000), token, null).getString("msg"));
    }

    /** the packages of a main goods answer its ongoing combination activities with total and saving; a companion goods has none */
    @Test
    void combinationPackagesAnswerOngoingActivitiesOfTheMainGoods() {
        Goods coat = goods("P5A-C", 100, 5);
        Goods tee = goods("P5A-T", 50, 5);
        // Two activities over the same pair: status value 1 is the ongoing one and 0 has not
        // started, so only "套餐" is answered.
        combination("套餐", 1, coat, tee);
        combination("未开始", 0, coat, tee);

        JSONArray packages = call(HttpMethod.GET, "/combination/packages/" + coat.getId(), null, null).getJSONArray("data");
        assertEquals(1, packages.size());
        assertEquals("套餐", packages.getJSONObject(0).getString("name"));
        // totalPrice is the activity prices 80 + 40 = 120; discount is the goods' own prices 100 +
        // 50 = 150 minus 120, which gives 30.
        assertEquals(0, new BigDecimal("120").compareTo(packages.getJSONObject(0).getBigDecimal("totalPrice")));
        assertEquals(0, new BigDecimal("30").compareTo(packages.getJSONObject(0).getBigDecimal("discount")));
        JSONArray more = call(HttpMethod.GET, "/combination/packages/more/list/" + coat.getId(), null, null).getJSONArray("data");
        assertEquals(Arrays.asList("P5A-C", "P5A-T"), goodsNos(more.getJSONObject(0).getJSONArray("goodsList")));
        // The tee is only a companion (pid = the coat's id), and packages are looked up by their
        // main goods, so the tee has none.
        assertTrue(call(HttpMethod.GET, "/combination/packages/" + tee.getId(), null, null).getJSONArray("data").isEmpty());
    }

    /**
     * the catalogue lists each customisation with the merchant's relation (made on first visit),
     * a relation its categories, a category its details by sort, a goods its categories
     */
    @Test
    void customizationCatalogueAnswersCategoriesAndDetails() {
        Goods coat = goods("P5A-C", 100, 5);
        // The catalogue row is inserted with SQL under the fixed id; the merchant's relation to it
        // does not exist yet.
        jdbcTemplate.update("insert into customization (customization_id, customization_name, customization_limit, valid) values (?, '刺绣', 0, 1)", CUSTOMIZATION_ID);

        // This first visit is what creates the merchant's customization_relation row; the lookup
        // filters by id because the catalogue may hold other customisations too, and get() throws
        // if this one is missing.
        JSONObject catalogue = call(HttpMethod.GET, "/customization/searchCustomizationList", null, null);
        JSONObject embroidery = catalogue.getJSONArray("data").stream().map(c -> (JSONObject) c)
                .filter(c -> c.getInteger("customizationId") == CUSTOMIZATION_ID).findFirst().get();
        assertEquals("刺绣", embroidery.getString("customizationName"));
        Integer relationId = embroidery.getInteger("customizationRelationId");
        // Confirms through the table itself that the relation the endpoint made belongs to this
        // merchant.
        assertEquals(merchantId(), jdbcTemplate.queryForObject("select merchant_id from customization_relation where customization_relation_id = ?", Integer.class, relationId));
        CustomizationCategoryPO font = new CustomizationCategoryPO();
        font.setCustomizationRelationId(relationId);
        font.setCustomizationCategoryName("字体");
        customizationCategoryPOMapper.insertSelective(font);
        // The details are inserted with sort 2 and then 1; the detail list is expected to answer
        // them by sort ascending, 楷体 before 宋体.
        customizationByDesignerPOMapper.insertSelectiveDetailById(Arrays.asList(detail(font, "宋体", 2), detail(font, "楷体", 1)));
        // Links the coat to the font category within the relation; the table's column is named
        // good_id.
        jdbcTemplate.update("insert into customization_goods_relation (good_id, customization_category_id, customization_relation_id, valid) values (?, ?, ?, 1)",
                coat.getId(), font.getCustomizationCategoryId(), relationId);

        JSONObject categories = call(HttpMethod.POST, "/customization/searchCategoryList", null, Collections.singletonMap("customizationRelationId", relationId));
        assertEquals("字体", categories.getJSONObject("data").getJSONArray("list").getJSONObject(0).getString("customizationCategoryName"));
        // A body without customizationRelationId is answered with this message instead of a list.
        assertEquals("传入的定制服务关联关系id为空", call(HttpMethod.POST, "/customization/searchCategoryList", null, new HashMap<>()).getString("message"));
        Map<String, Object> details = new HashMap<>();
        details.put("customizationCategoryId", font.getCustomizationCategoryId());
        details.put("pageNum", 1);
        details.put("pageSize", 10);
        JSONArray fonts = call(HttpMethod.POST, "/customization/searchCategoryDetailList", null, details).getJSONObject("data").getJSONArray("list");
        assertEquals(Arrays.asList("楷体", "宋体"), fonts.stream().map(d -> ((JSONObject) d).getString("customizationDetailName")).collect(Collectors.toList()));
        JSONArray ofGoods = call(HttpMethod.GET, "/customization/searchCategoryListByGoodId?goodsId=" + coat.getId()
                + "&customizationRelationId=" + relationId, null, null).getJSONArray("data");
        assertEquals(font.getCustomizationCategoryId(), ofGoods.getJSONObject(0).getInteger("customizationCategoryId"));
    }

    /**
     * Keeps list order, so comparing the result with Arrays.asList checks the order of the goods
     * as well as which goods are present.
     */
    private static java.util.List<String> goodsNos(JSONArray goods) {
        return goods.stream().map(g -> ((JSONObject) g).getString("goodsNo")).collect(Collectors.toList());
    }

    /**
     * Inserts one hot-goods row per goods, in argument order, linked by goods number; dataId is
     * null for the shop index and the subject's id for a subject.
     */
    private void hotGoods(Integer moduleType, Integer dataId, Goods... goods) {
        for (Goods g : goods) {
            HotGoods hot = new HotGoods();
            hot.setMerchantId(merchantId());
            hot.setModuleType(moduleType);
            hot.setDataId(dataId);
            hot.setGoodsNo(g.getGoodsNo());
            hot.setGmtCreate(new Date());
            hotGoodsMapper.insertSelective(hot);
        }
    }

    /**
     * Stores the given string as both name and coding; roots (pid 0) get sort 1 and children sort
     * 2. Because pid is unboxed for the comparison, a null pid throws NullPointerException.
     */
    private GoodsClassify classify(String coding, Integer pid) {
        GoodsClassify classify = new GoodsClassify();
        classify.setMerchantId(merchantId());
        classify.setName(coding);
        classify.setCoding(coding);
        classify.setPid(pid);
        classify.setSort(pid == 0 ? 1 : 2);
        goodsClassifyMapper.insertSelective(classify);
        return classify;
    }

    /**
     * A null pid is stored as 0, making the group a root; the generated id is read back from the
     * inserted object.
     */
    private GoodsGroupPO goodsGroup(String name, Integer pid) {
        GoodsGroupPO group = new GoodsGroupPO();
        group.setMerchantId(merchantId());
        group.setGoodsGroupName(name);
        group.setPid(pid == null ? 0 : pid);
        group.setGmtCreate(new Date());
        goodsGroupMapper.insertSelective(group);
        return group;
    }

    /** a combination activity as 007 saves it (main goods at 80, the companion at 40), in the given status */
    private void combination(String name, int statusValue, Goods main, Goods companion) {
        ActivityPO activity = new ActivityPO();
        activity.setMerchantId(merchantId());
        activity.setName(name);
        activity.setType(4);
        activity.setStatus(true);
        activity.setActivityStatusValue(statusValue);
        activity.setValid(true);
        activityPOMapper.insertSelective(activity);
        for (Goods goods : Arrays.asList(main, companion)) {
            ActivityCombinationGoodsPO row = new ActivityCombinationGoodsPO();
            row.setActivityId(activity.getId());
            row.setMerchantId(merchantId());
            row.setGoodsId(goods.getId());
            row.setIsMainGoods(goods == main);
            row.setIsMustBuy(true);
            row.setPid(goods == main ? 0 : main.getId());
            row.setSalePrice(BigDecimal.valueOf(goods == main ? 80 : 40));
            row.setValid(true);
            row.setIsDel(false);
            activityCombinationGoodsPOMapper.insert(row);
        }
    }

    /**
     * Takes the category's generated id, so the category must already be inserted; the sort
     * decides the order the detail list answers.
     */
    private static CustomizationDetailPO detail(CustomizationCategoryPO category, String name, int sort) {
        CustomizationDetailPO detail = new CustomizationDetailPO();
        detail.setCustomizationCategoryId(category.getCustomizationCategoryId());
        detail.setCustomizationDetailName(name);
        detail.setSort(sort);
        return detail;
    }
}
