/*
 * Builds mini-program QR codes for guide shares through the remote generator and keeps related
 * values in Redis. wxaCode sets scene and path from the request, and when a memberCode is given it
 * saves it under a key made from merchantId, path and guiderShare. getMemberCode reads that value
 * back, so both calls must pass the same three values. For goods shares (first field "1"), wxaCode
 * returns the cached code from Redis when the share hour equals the current hour and the key
 * exists; otherwise it adds the goods cover image and calls the generator. The per-goods cache
 * entry is only overwritten when it already exists, so this class never creates it.
 */
package com.lanlania.fastboot.quatatec.controller;

import com.alibaba.fastjson.JSONObject;
import com.lanlania.fastboot.quatatec.config.QuatatecProperties;
import com.lanlania.fastboot.quatatec.entity.Goods;
import com.lanlania.fastboot.quatatec.mapper.GoodsMapper;
import com.lanlania.fastboot.quatatec.service.QuatatecInterface;
import com.lanlania.fastboot.quatatec.vo.CreateMiniprgmQRCodeRequestVO;
import com.lanlania.fastboot.util.DateUtil;
import com.lanlania.fastboot.util.StringUtils;

import java.time.LocalDateTime;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RequestMapping("guide")
@RestController
public class ShopperGuiderController {

    private static final Logger log = LoggerFactory.getLogger(ShopperGuiderController.class);

    @Autowired
    private QuatatecInterface quatatecInterface;

    @Autowired
    private GoodsMapper goodsMapper;

    @Autowired
    private StringRedisTemplate stringRedisTemplate;

    /**
     * QR-code cache key per merchant and goods id. For merchant 5 and goods 88 it is
     * solarCode:merchantId:5:goodsId:88.
     */
    private static final String SOLAR_CODE_KEY = "solarCode:merchantId:%s:goodsId:%s";

    /**
     * Member-code key built from the full, unsplit guiderShare string, so any change in that
     * string gives a different key.
     */
    private static final String SOLAR_MEMBER_CODE_KEY = "solarCode:memberCode:merchantId:%s:path:%s:guiderShare:%s";

    @Autowired
    private QuatatecProperties quatatecProperties;

    /**
     * 生成专属导购二维码
     * @param merchantId
     * @param path 对应页面路径
     * @param guiderShare 分享参数，以逗号分隔，首位为类型，末位为商品id
     * @return 二维码生成结果
     */
    @GetMapping("wxGuideQrPic")
    public JSONObject wxaCode(@RequestHeader("merchantId") Long merchantId,
                              @RequestParam("path") String path,
                              @RequestParam("guiderShare") String guiderShare,
                              @RequestParam("memberCode") String memberCode) {
        log.info("生成二维码入参:merchant[{}]，path:[{}],guiderShare:[{}]",merchantId,path,guiderShare);
        // 此处scene设置为跟guiderShare一样
        String scene = guiderShare;
        CreateMiniprgmQRCodeRequestVO vo = new CreateMiniprgmQRCodeRequestVO();
        vo.setScene(scene);
        vo.setPath(path);
        vo.setSysBrandId(merchantId);
        // Type 2 is kept for shop shares; goods shares switch to type 1 further down.
        vo.setType(2);
        String[] split = guiderShare.split(",");
        // The last comma-separated field is taken as the goods id whatever the type; for
        // "1,a,b,88" it is 88.
        String goodsId = split[split.length - 1];
        String key = String.format(SOLAR_CODE_KEY, merchantId, goodsId);
        // '1' 是商品， '0'是店铺 只有商品存储redis
        String type = split[0];
        if (!StringUtils.isEmpty(memberCode)) {
            String memberCodeKey = String.format(SOLAR_MEMBER_CODE_KEY, merchantId, path, guiderShare);
            // The value is set without an expiry, and a later call with the same key overwrites
            // it.
            stringRedisTemplate.opsForValue().set(memberCodeKey, memberCode);
        }
        if("1".equals(type)){
            // A goods share needs at least two fields, as the time is the second-to-last one; a
            // single field throws ArrayIndexOutOfBoundsException.
            String shareTime = split[split.length - 2];
            // 去掉末尾4位，保留到小时
            if (!StringUtils.isEmpty(shareTime)) {
                // Cutting four characters can only match the 10-character yyyyMMddHH local time if
                // the share time is four characters longer.
                shareTime = shareTime.substring(0,shareTime.length()-4);
            }
            String localTime = DateUtil.format(LocalDateTime.now(), "yyyyMMddHH");

            // 同一小时内且redis中存在时，直接返回redis中的数据
            if (localTime.equals(shareTime) && stringRedisTemplate.hasKey(key)){
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("data",stringRedisTemplate.opsForValue().get(key));
                jsonObject.put("code",0);
                return jsonObject;
            }
            // 只有商品二维码才需要存储redis
            vo.setType(1);
            // The goods id must parse as an integer, and the goods must exist for its cover image
            // to be read.
            Goods goods = (Goods)goodsMapper.selectByPrimaryKey(Integer.parseInt(goodsId));
            vo.setImgUrl(goods.getCoverImg());
        }

        String url = quatatecProperties.getRequestPrefix() + quatatecProperties.getGenerateQrcodeUrl();
        JSONObject jsonObject = quatatecInterface.generateQrCode(vo, url);

        // Only goods codes are cached, and only when the generator returns non-empty data.
        // getAndSet replaces an existing entry and is never reached for a missing key.
        if (vo.getType().equals(1)) {
            String data = jsonObject.getString("data");
            if (!StringUtils.isEmpty(data)) {
                if (stringRedisTemplate.hasKey(key) ){
                    stringRedisTemplate.opsForValue().getAndSet(key,data);
                }
            }
        }

        if(jsonObject!=null){
            log.info("生成二维码返参:[{}]",jsonObject.toString());
        }else {
            log.info("生成二维码返参为空");
        }
        return jsonObject;
    }

    @GetMapping("getMemberCode")
    public JSONObject getMemberCode(@RequestHeader("merchantId") Long merchantId,
                                    @RequestParam("path") String path,
                                    @RequestParam("guiderShare") String guiderShare) {

        // Returns code 0 even when nothing is stored, with data then null.
        JSONObject result = new JSONObject();
        String  memberCodeKey = String.format(SOLAR_MEMBER_CODE_KEY, merchantId, path, guiderShare);
        log.info("getMemberCode rediskey:{}", memberCodeKey);
        String value = stringRedisTemplate.opsForValue().get(memberCodeKey);
        log.info("getMemberCode redisvalue:{}", value);

        result.put("data", value);
        result.put("code", 0);

        return result;
    }
}
