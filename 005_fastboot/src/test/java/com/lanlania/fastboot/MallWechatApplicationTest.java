package com.lanlania.fastboot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.lanlania.fastboot.quatatec.entity.Config;
import com.lanlania.fastboot.quatatec.entity.IndexSubjectImg;
import com.lanlania.fastboot.quatatec.entity.User;
import com.lanlania.fastboot.quatatec.enums.ModuleType;
import com.lanlania.fastboot.quatatec.mapper.ConfigMapper;
import com.lanlania.fastboot.quatatec.mapper.IndexSubjectImgMapper;
import com.lanlania.fastboot.starter.security.JsonWebTokenHandler;
import com.lanlania.fastboot.starter.security.JwtAuthenticationFilter;

import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.security.authentication.BadCredentialsException;

/**
 * Starts the whole program against MariaDB (database mall) and Redis on loopback and calls the
 * mini-program's index route.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class MallWechatApplicationTest {

    private static final int MERCHANT_ID = 951000;

    @Autowired
    private TestRestTemplate restTemplate;

    @Autowired
    private ConfigMapper configMapper;

    @Autowired
    private IndexSubjectImgMapper indexSubjectImgMapper;

    @Autowired
    private JwtAuthenticationFilter jwtAuthenticationFilter;

    @AfterEach
    void removeRows() {
        Config config = new Config();
        config.setMerchantId(MERCHANT_ID);
        configMapper.delete(config);
        IndexSubjectImg img = new IndexSubjectImg();
        img.setMerchantId(MERCHANT_ID);
        indexSubjectImgMapper.delete(img);
    }

    @Test
    @SuppressWarnings("rawtypes")
    void indexAnswersTheMerchantsTitleAndShopIndexImage() {
        removeRows();
        Config config = new Config();
        config.setMerchantId(MERCHANT_ID);
        config.setTitle("测试商城");
        configMapper.insertSelective(config);
        IndexSubjectImg img = new IndexSubjectImg();
        img.setMerchantId(MERCHANT_ID);
        img.setModuleType(ModuleType.SHOP_INDEX.getValue());
        img.setName("首页图文");
        img.setIsDel(false);
        indexSubjectImgMapper.insertSelective(img);

        HttpHeaders headers = new HttpHeaders();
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
        JsonWebTokenHandler handler = jwtAuthenticationFilter.getJsonWebTokenHandler();
        User user = User.builder().openid("openid-951000").appid("wx951000").userNo("U951000")
                .merchantId(MERCHANT_ID).userId(77L).levelId(1).build();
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
        assertThrows(BadCredentialsException.class, () -> handler.getUserDetails(earlier));
    }
}
