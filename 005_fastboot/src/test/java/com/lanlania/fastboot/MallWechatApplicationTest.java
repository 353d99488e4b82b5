/*
 * Boots the application on a random port and exercises it end to end through restTemplate. Rows
 * are seeded through mappers or jdbcTemplate and read back afterwards. The tests cover the
 * merchant's index page, the token handler held by the authentication filter, and the start-up run
 * of InitalService over bargain orders. They also cover notes that an external HTTP service
 * records after the response, and the codes answered for the program's exceptions. Activity rows
 * of merchant 951000 are deleted after each test.
 */
package com.lanlania.fastboot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanlania.fastboot.quatatec.InitalBean.InitalService;
import com.lanlania.fastboot.quatatec.entity.Config;
import com.lanlania.fastboot.quatatec.entity.Goods;
import com.lanlania.fastboot.quatatec.entity.IndexSubjectImg;
import com.lanlania.fastboot.quatatec.entity.MarketActivity;
import com.lanlania.fastboot.quatatec.entity.MarketActivityOrders;
import com.lanlania.fastboot.quatatec.entity.User;
import com.lanlania.fastboot.quatatec.enums.ModuleType;
import com.lanlania.fastboot.quatatec.mapper.IndexSubjectImgMapper;
import com.lanlania.fastboot.quatatec.mapper.MarketActivityMapper;
import com.lanlania.fastboot.quatatec.mapper.MarketActivityOrdersMapper;
import com.lanlania.fastboot.starter.security.JsonWebTokenHandler;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.security.authentication.BadCredentialsException;
import org.springframework.web.client.RestTemplate;

/**
 * Starts the whole program against MariaDB and Redis on loopback: the index route, and the
 * program's infrastructure: the token codec, the start-up rescheduling of activity
 * orders, work handed to the program's pool after a request, and the mapping of its exceptions.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class MallWechatApplicationTest extends WechatTestSupport {

    private static final int MERCHANT_ID = 951000;

    @Autowired
    private IndexSubjectImgMapper indexSubjectImgMapper;
    @Autowired
    private MarketActivityMapper marketActivityMapper;
    @Autowired
    private MarketActivityOrdersMapper marketActivityOrdersMapper;
    @Autowired
    private InitalService initalService;

    @Override
    int merchantId() {
        return MERCHANT_ID;
    }

    @AfterEach
    void removeActivityRows() {
        // Only rows of this class's merchant are removed, so activity data of other merchants
        // stays in place.
        jdbcTemplate.update("delete from market_activity where merchant_id = ?", MERCHANT_ID);
        jdbcTemplate.update("delete from market_activity_orders where merchant_id = ?", MERCHANT_ID);
    }

    @Test
    @SuppressWarnings("rawtypes")
    void indexAnswersTheMerchantsTitleAndShopIndexImage() {
        // The index answer takes its title from the merchant's config row, so a row with a known
        // title is inserted first.
        Config config = new Config();
        config.setMerchantId(MERCHANT_ID);
        config.setTitle("测试商城");
        configMapper.insertSelective(config);
        // The image is stored under the SHOP_INDEX module type and marked not deleted; the route
        // answers it as indexSubjectImg.
        IndexSubjectImg img = new IndexSubjectImg();
        img.setMerchantId(MERCHANT_ID);
        img.setModuleType(ModuleType.SHOP_INDEX.getValue());
        img.setName("首页图文");
        img.setIsDel(false);
        indexSubjectImgMapper.insertSelective(img);

        HttpHeaders headers = new HttpHeaders();
        // No Authorization header is sent; the merchant is named only by this header.
        headers.set("merchantId", String.valueOf(MERCHANT_ID));
        ResponseEntity<Map> response = restTemplate.exchange("/mall/index", HttpMethod.GET, new HttpEntity<>(headers), Map.class);

        assertEquals(HttpStatus.OK, response.getStatusCode());
        assertEquals("测试商城", response.getBody().get("title"));
        assertEquals("首页图文", ((Map) response.getBody().get("indexSubjectImg")).get("name"));
    }

    /**
     * After start-up the token handler holds the program's own User codec (QuatatecStartUp): a
     * request with the latest token of a user reaches the controller as that user, and an earlier
     * token of the same user is refused.
     */
    @Test
    @SuppressWarnings("rawtypes")
    void theProgramsUserCodecIsInForceAndOnlyTheLatestTokenPasses() {
        // The handler is taken from the running filter, so the codec checked is the one installed
        // at start-up, not a new instance.
        JsonWebTokenHandler handler = jwtAuthenticationFilter.getJsonWebTokenHandler();
        User user = User.builder().openid("openid-951000").appid("wx951000").userNo("U951000")
                .merchantId(MERCHANT_ID).userId(77L).levelId(1).build();
        // Two tokens for the same user differ only in levelId; levelId 2 in the answer shows that
        // the later one reached the controller.
        String earlier = handler.generateToken(user);
        user.setLevelId(2);
        String latest = handler.generateToken(user);

        HttpHeaders headers = new HttpHeaders();
        headers.set("Authorization", latest);
        ResponseEntity<Map> response = restTemplate.exchange("/user/info", HttpMethod.GET, new HttpEntity<>(headers), Map.class);

        assertEquals(HttpStatus.OK, response.getStatusCode());
        assertEquals("U951000", response.getBody().get("userNo"));
        assertEquals(77, ((Number) response.getBody().get("userId")).intValue());
        assertEquals(2, response.getBody().get("levelId"));
        // Parsing the earlier token fails with BadCredentialsException, so a token passes only
        // while it is the user's latest.
        assertThrows(BadCredentialsException.class, () -> handler.getUserDetails(earlier));
    }

    /**
     * at start-up a bargain order made the way 005 makes it (no trade status given) whose term has
     * run out is cancelled, one still running keeps waiting for its timer
     */
    @Test
    void startUpCancelsExpiredBargainOrdersAndKeepsLiveOnes() throws Exception {
        MarketActivity activity = new MarketActivity();
        activity.setMerchantId(MERCHANT_ID);
        activity.setActivityNo("MA951000");
        activity.setActivityType("0");
        // The old order is two hours old and the new one is just made; with a term validity of 1,
        // the first is expected past its term and the second not.
        activity.setActivityTermValidity(1);
        // The activity runs from a day before to a day after now, so it is still open while its
        // orders are checked.
        activity.setActivityBeginTime(new Date(System.currentTimeMillis() - 86_400_000L));
        activity.setActivityEndTime(new Date(System.currentTimeMillis() + 86_400_000L));
        marketActivityMapper.insertSelective(activity);
        bargainOrder("MAO951000-OLD", 2 * 3_600_000L);
        bargainOrder("MAO951000-NEW", 0);

        // Calls the start-up work directly instead of restarting the context; it reads the two
        // orders seeded just above.
        initalService.run();

        // Status 2 marks the cancelled order; 0 is the waiting status that both orders were saved
        // with.
        assertEquals("2", orderStatus("MAO951000-OLD"));
        assertEquals("0", orderStatus("MAO951000-NEW"));
    }

    /** the WeCom notes of adding to the cart and of collecting are sent from the program's pool after the answer */
    @Test
    void cartAndFavouriteNotesAreSentFromThePool() throws Exception {
        config(1);
        brandRelation(MERCHANT_ID, 9101);
        Goods coat = goods("P5A-C", 100, 5);
        String token = token("op-951000", "SM0001", 1L);
        // The recording service may already hold notes for this goods, so the count before the
        // requests is the baseline.
        int before = notes(coat).size();

        Map<String, Object> item = new HashMap<>();
        item.put("goodsId", coat.getId());
        item.put("skuNo", "P5A-C-S");
        item.put("quantity", 1);
        exchange(HttpMethod.POST, "/shop-carts", token, item);
        Map<String, Object> collect = new HashMap<>();
        collect.put("favoriteId", String.valueOf(coat.getId()));
        collect.put("favoriteType", 1);
        exchange(HttpMethod.POST, "/center/collect", token, collect);

        JSONArray notes = notes(coat);
        // The notes are sent after the response, so the test polls up to 50 times at 100 ms, about
        // five seconds, until both have arrived.
        for (int wait = 0; notes.size() < before + 2 && wait < 50; wait++) {
            Thread.sleep(100);
            notes = notes(coat);
        }
        assertEquals(before + 2, notes.size());
        // The notes arrive in request order: businessType 2 for the cart addition, then 3 for the
        // collect.
        assertEquals(2, notes.getJSONObject(before).getIntValue("businessType"));
        assertEquals(3, notes.getJSONObject(before + 1).getIntValue("businessType"));
    }

    /** the program's exceptions answer 418 (MallWechatException, CustomException) and 406 (UserException) */
    @Test
    void exceptionsAreMappedToTheirCodes() {
        config(1);
        Goods coat = goods("P5A-C", 100, 5);
        String token = token("op-951000", "SM0001", 1L);

        // A goods id 1000 above the one just created is expected not to exist, which gives code
        // 418 and the missing-goods message.
        JSONObject missing = call(HttpMethod.GET, "/mall/goods/detail/" + (coat.getId() + 1000), token, null);
        assertEquals(418, missing.getIntValue("code"));
        assertEquals("商品不存在", missing.getString("msg"));
        // An empty body fails the favoriteId check and is also answered 418.
        JSONObject unchecked = call(HttpMethod.POST, "/center/collect", token, new HashMap<>());
        assertEquals(418, unchecked.getIntValue("code"));
        assertEquals("favoriteId不能为空", unchecked.getString("msg"));
        Map<String, Object> item = new HashMap<>();
        item.put("goodsId", coat.getId());
        item.put("skuNo", "P5A-C-S");
        item.put("quantity", 1);
        // A token with no user number and no user id stands for a shopper who is not yet a member,
        // which is answered 406.
        JSONObject notMember = call(HttpMethod.POST, "/shop-carts", token("op-951000", null, null), item);
        assertEquals(406, notMember.getIntValue("code"));
        assertEquals("您还未激活会员，点击立即授权", notMember.getString("msg"));
    }

    /** a bargain order as initActivity saves it (saveActivityOrders), made the given time ago */
    private void bargainOrder(String activityOrdersNo, long age) {
        MarketActivityOrders order = new MarketActivityOrders();
        order.setMerchantId(MERCHANT_ID);
        order.setActivityNo("MA951000");
        order.setActivityOrdersNo(activityOrdersNo);
        order.setActivityOrdersType("0");
        // Type 0 and status 0 as initActivity saves them; gmtCreate is set back by age so the
        // start-up check sees the order as that old.
        order.setOrdersStatus("0");
        order.setLaunchUserNo("SM0001");
        order.setUserNo("SM0001");
        order.setGoodsNo("P5A-C");
        order.setGoodsSkuNo("P5A-C-S");
        order.setGmtCreate(new Date(System.currentTimeMillis() - age));
        marketActivityOrdersMapper.insertSelective(order);
    }

    private String orderStatus(String activityOrdersNo) {
        return jdbcTemplate.queryForObject("select orders_status from market_activity_orders where activity_orders_no = ?", String.class, activityOrdersNo);
    }

    /** the goods notes the stand-in's middle office received for this goods */
    private JSONArray notes(Goods goods) {
        // Asks the local recording service for every body posted to the goods-business path; the
        // answer is a JSON array of them.
        String received = new RestTemplate().getForObject("http://127.0.0.1:18100/standin/received?path=/addGoodsBusinessQWUrl", String.class);
        JSONArray notes = new JSONArray();
        // Keeps only the notes for this goods and this merchant, in the order received, so notes
        // about other goods are ignored.
        JSON.parseArray(received).stream().map(n -> (JSONObject) n)
                .filter(n -> n.getIntValue("goodsId") == goods.getId() && n.getIntValue("sysBrandId") == MERCHANT_ID).forEach(notes::add);
        return notes;
    }
}
