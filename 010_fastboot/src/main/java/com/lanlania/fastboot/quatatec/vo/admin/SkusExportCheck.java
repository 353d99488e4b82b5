/*
 * Validates and normalises one imported SKU row in place. Goods number, SKU number and SKU name
 * must be present, and blank colour and size get defaults. Sale price, tag price and stock must be
 * present and must parse, and sale price may not exceed tag price. Blank volume and weight default
 * to "1" before they are parsed. The first failed check sets errorMsg and returns false, and any
 * defaults written before that point stay on the row.
 */
package com.lanlania.fastboot.quatatec.vo.admin;

import com.alibaba.fastjson.JSON;

import java.math.BigDecimal;

import org.springframework.util.StringUtils;

public class SkusExportCheck {
    /**
     * Returns true only when every check passes, so callers read errorMsg on false. A row with
     * several problems reports only the earliest one.
     */
    public static boolean checkParam(SkusExportTempleVO skusExportTempleVO){
        String errorMsg = null;

        String goodsNo = skusExportTempleVO.getGoodsNo();
        //商品编号不能为空
        if (StringUtils.isEmpty(goodsNo)) {
            errorMsg = "商品编号不能为空";
            skusExportTempleVO.setErrorMsg(errorMsg);
            return Boolean.FALSE;
        }

        String skuNo = skusExportTempleVO.getSkuNo();
        //商品SKU编号不能为空
        if (StringUtils.isEmpty(skuNo)) {
            errorMsg = "商品SKU编号不能为空";
            skusExportTempleVO.setErrorMsg(errorMsg);
            return Boolean.FALSE;
        }

        String skuName = skusExportTempleVO.getSkuName();
        //商品SKU名称不能为空
        if (StringUtils.isEmpty(skuName)) {
            errorMsg = "商品SKU名称不能为空";
            skusExportTempleVO.setErrorMsg(errorMsg);
            return Boolean.FALSE;
        }

        // Colour and size never fail: an empty value becomes 无 or 均码, and that write stays even if
        // a later check rejects the row.
        String color = skusExportTempleVO.getColor();
        //颜色为空补充为无
        if (StringUtils.isEmpty(color)) {
            skusExportTempleVO.setColor("无");
        }

        String size = skusExportTempleVO.getSize();
        //尺码为空补充为均码
        if (StringUtils.isEmpty(size)) {
            skusExportTempleVO.setSize("均码");
        }

        String salePrice = skusExportTempleVO.getSalePrice();
        //售价不能为空
        if (StringUtils.isEmpty(salePrice)){
            errorMsg = "售价不能为空";
            skusExportTempleVO.setErrorMsg(errorMsg);
            return Boolean.FALSE;
        }
        BigDecimal salePriceValue = parseBigDecimal(salePrice);
        //售价格式校验
        if (salePriceValue == null){
            errorMsg = "请填写正确售价";
            skusExportTempleVO.setErrorMsg(errorMsg);
            return Boolean.FALSE;
        }

        String tagPrice = skusExportTempleVO.getTagPrice();
        //吊牌价不能为空
        if (StringUtils.isEmpty(tagPrice)){
            errorMsg = "吊牌价不能为空";
            skusExportTempleVO.setErrorMsg(errorMsg);
            return Boolean.FALSE;
        }
        BigDecimal tagPriceValue = parseBigDecimal(tagPrice);
        //吊牌价格式校验
        if (tagPriceValue == null){
            errorMsg = "请填写正确吊牌价";
            skusExportTempleVO.setErrorMsg(errorMsg);
            return Boolean.FALSE;
        }
        //售价吊牌价校验
        int priceComparison = salePriceValue.compareTo(tagPriceValue);
        if (priceComparison == 1){
            errorMsg = "售价不能大于吊牌价";
            skusExportTempleVO.setErrorMsg(errorMsg);
            return Boolean.FALSE;
        }


        String stock = skusExportTempleVO.getStock();
        //库存不能为空
        if (StringUtils.isEmpty(stock)){
            errorMsg = "库存不能为空";
            skusExportTempleVO.setErrorMsg(errorMsg);
            return Boolean.FALSE;
        }
        // Stock is read through Double, so "20.0" gives 20 and "20.9" truncates to 20. Negative
        // stock is rejected, but zero is allowed.
        Integer stockValue = parseInteger(stock);
        //库存格式校验
        if (stockValue == null || stockValue<0){
            errorMsg = "请填写正确库存";
            skusExportTempleVO.setErrorMsg(errorMsg);
            return Boolean.FALSE;
        }

        String volume = skusExportTempleVO.getVolume();
        //体积为空补充为1
        if (StringUtils.isEmpty(volume)) {
            skusExportTempleVO.setVolume("1");
        }
        //体积格式校验
        BigDecimal volumeValue = parseBigDecimal(skusExportTempleVO.getVolume());
        if (volumeValue == null){
            errorMsg = "请填写正确体积(m³)";
            skusExportTempleVO.setErrorMsg(errorMsg);
            return Boolean.FALSE;
        }

        String weight = skusExportTempleVO.getWeight();
        //重量为空补充为1
        if (StringUtils.isEmpty(weight)) {
            skusExportTempleVO.setWeight("1");
        }
        //重量格式校验
        BigDecimal weightValue = parseBigDecimal(skusExportTempleVO.getWeight());
        if (weightValue == null){
            errorMsg = "请填写正确重量(kg)";
            skusExportTempleVO.setErrorMsg(errorMsg);
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }


    /**
     * Returns null instead of throwing for any string BigDecimal cannot read, null included, so
     * callers treat bad formats as a null check.
     */
    private static BigDecimal parseBigDecimal(String param) {
        BigDecimal bigDecimal = null;
        try {
            bigDecimal = new BigDecimal(param);
        } catch (Exception e) {
        }
        return bigDecimal;
    }

    /**
     * Going through Double.valueOf accepts decimal text like "20.0"; intValue drops the fraction,
     * and any parse failure returns null.
     */
    private static Integer parseInteger(String param) {
        Integer integer = null;
        try {
            integer = Double.valueOf(param).intValue();
        } catch (Exception e) {
        }
        return integer;
    }


    /**
     * Checks a sample row whose sale price 130.0 exceeds its tag price 129, so validation stops at
     * the price comparison; the result is not printed.
     */
    public static void main(String[] args) {
        String dd = "{\"color\":\"蓝色\",\"goodsNo\":\"M0220000007\",\"index\":1,\"salePrice\":\"130.0\",\"size\":\"M\",\"skuName\":\"手镯\",\"skuNo\":\"M0220000007F1\",\"stock\":\"20.0\",\"tagPrice\":\"129\",\"volume\":\"1.0\",\"weight\":\"1.0\"}";
        SkusExportTempleVO skusExportTempleVO = JSON.parseObject(dd, SkusExportTempleVO.class);

        checkParam(skusExportTempleVO);

    }

}
