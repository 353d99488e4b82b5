package com.lanlania.fastboot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanlania.fastboot.quatatec.entity.Goods;
import com.lanlania.fastboot.quatatec.mapper.GoodsMapper;

import java.util.Date;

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

/**
 * Starts the admin program against MariaDB (db mall) and Redis on loopback and lists a merchant's
 * goods through GET /goods.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT,
        properties = "xxl.job.executor.port=${XXL_TEST_PORT:9988}")
class MallAdminApplicationTest {

    private static final int MERCHANT_ID = 970007;

    @Autowired
    private TestRestTemplate restTemplate;

    @Autowired
    private GoodsMapper goodsMapper;

    private Goods goods;

    @AfterEach
    void removeGoods() {
        if (goods != null && goods.getId() != null) {
            goodsMapper.deleteByPrimaryKey(goods.getId());
        }
    }

    @Test
    void goodsListAnswersTheMerchantsGoods() {
        goods = new Goods();
        goods.setMerchantId(MERCHANT_ID);
        goods.setGoodsNo("P7TEST-001");
        goods.setGoodsName("admin test goods");
        goods.setIsDel(false);
        goods.setGmtCreate(new Date());
        goodsMapper.insertSelective(goods);

        HttpHeaders headers = new HttpHeaders();
        headers.set("merchantId", String.valueOf(MERCHANT_ID));
        ResponseEntity<String> response = restTemplate.exchange("/goods?pageIndex=1&pageSize=10", HttpMethod.GET,
                new HttpEntity<>(headers), String.class);

        assertEquals(HttpStatus.OK, response.getStatusCode(), response.getBody());
        JSONObject page = JSON.parseObject(response.getBody());
        JSONArray list = page.getJSONArray("list");
        assertEquals(1, list.size(), response.getBody());
        assertEquals("P7TEST-001", list.getJSONObject(0).getString("goodsNo"));
        assertTrue(page.getLongValue("total") >= 1);
    }
}
