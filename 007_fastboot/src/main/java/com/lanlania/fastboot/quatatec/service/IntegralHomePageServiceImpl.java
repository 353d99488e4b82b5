/*
 * Stores a merchant's points-mall home page settings, keeping its image list as a JSON string in
 * imgInfo. On read, the string is parsed with Gson, each image's shelf value is refreshed from its
 * goods row, and the list is written back to imgInfo as JSON. The refreshed value is returned but
 * not saved.
 */
package com.lanlania.fastboot.quatatec.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanlania.fastboot.quatatec.entity.ImgsInfo;
import com.lanlania.fastboot.quatatec.entity.IntegralGoods;
import com.lanlania.fastboot.quatatec.entity.IntegralHomePage;
import com.lanlania.fastboot.quatatec.mapper.IntegralGoodsMapper;
import com.lanlania.fastboot.quatatec.mapper.IntegralHomePageMapper;

import java.util.Date;
import java.util.List;

import jodd.util.StringUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import tk.mybatis.mapper.entity.Example;

@Service
public class IntegralHomePageServiceImpl implements IntegralHomePageService {

    private static final Logger log = LoggerFactory.getLogger(IntegralHomePageServiceImpl.class);
    @Autowired private IntegralHomePageMapper integralHomePageMapper;

    @Autowired private IntegralGoodsMapper integralGoodsMapper;

    @Override
    public int add(IntegralHomePage integralHomePage) {
        String json = JSONObject.toJSONString(integralHomePage.getImgs());
        integralHomePage.setImgInfo(json);
        integralHomePage.setValid(Boolean.TRUE);
        integralHomePage.setGmtCreate(new Date());
        integralHomePage.setGmtModified(new Date());
        int num = integralHomePageMapper.insert(integralHomePage);
        return num;
    }

    @Override
    public int update(IntegralHomePage integralHomePage) {
        Example example = new Example(IntegralHomePage.class);
        example.createCriteria().andEqualTo("id",integralHomePage.getId());
        IntegralHomePage homePage = new IntegralHomePage();
        homePage.setImgInterval(integralHomePage.getImgInterval());
        homePage.setGmtModified(new Date());
        if(integralHomePage.getImgs().size()!=0){
            String json =JSONObject.toJSONString(integralHomePage.getImgs());
            homePage.setImgInfo(json);
        }else {
            homePage.setImgInfo("");
        }
        int num = integralHomePageMapper.updateByExampleSelective(homePage,example);
        return num;
    }

    @Override
    public IntegralHomePage getHomePage(Integer merchantId) {

        Example example = new Example(IntegralHomePage.class);
        example.createCriteria().andEqualTo("merchantId",merchantId);
        IntegralHomePage integralHomePage = integralHomePageMapper.selectOneByExample(example);
        if(integralHomePage!=null){
            String imgInfo = integralHomePage.getImgInfo();
            if(StringUtil.isEmpty(imgInfo)){
                log.info("出现异常，该数据没有imgurl");
                return integralHomePage;
            }
            // The anonymous TypeToken subclass keeps the generic List<ImgsInfo> type, so Gson
            // builds ImgsInfo elements.
            List<ImgsInfo> result = new Gson().fromJson(imgInfo, new TypeToken<List<ImgsInfo>>() {
            }.getType());
            log.info("图片位置集合 param：{}",JSON.toJSON(result));
            result.stream().forEach(e -> {
                IntegralGoods integralGoods = integralGoodsMapper.selectByPrimaryKey(e.getGoodsId());
                if (integralGoods!=null) {
                    // A shelved goods item becomes 1 and any other becomes 0, which requires a
                    // non-null shelf. Images whose goods id matches no row keep their stored
                    // value.
                    e.setShelf(integralGoods.getShelf() ? 1 : 0);
                }
            });
            integralHomePage.setImgInfo(JSON.toJSON(result).toString());
        }
        return integralHomePage;
    }
}
