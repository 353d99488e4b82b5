/*
 * Validates and normalizes one imported goods row whose fields are all held as text in
 * GoodsExportTempleVO. checkParam checks the fields in a fixed order and stops at the first
 * problem: it writes a message into the row's error message and returns false. Along the way it
 * rewrites fields in place. Blank optional values get defaults, coded fields get stored codes, and
 * on success the shelf flag is forced off. A row that fails late therefore keeps the rewrites
 * already made. parseInteger and parseBigDecimal turn text into numbers and return null instead of
 * throwing.
 */
package com.lanlania.fastboot.quatatec.vo.admin;

import com.lanlania.fastboot.quatatec.constants.admin.GoodsConstant;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.StringUtils;

public class GoodsExportCheck {

    private static final Logger log = LoggerFactory.getLogger(GoodsExportCheck.class);


    /**
     * The row is both input and output: on false the caller reads its error message, and on true
     * the normalized strings.
     */
    public static boolean checkParam(GoodsExportTempleVO goodsExportTempleVO){
        String errorMsg = null;

        //商品编号（必填）
        String goodsNo = goodsExportTempleVO.getGoodsNo();
        if (StringUtils.isEmpty(goodsNo)){
            errorMsg = "商品编号不能为空";
            goodsExportTempleVO.setErrorMsg(errorMsg);
            return false;
        }


        //商品名称（必填）
        String goodsName = goodsExportTempleVO.getGoodsName();
        if (StringUtils.isEmpty(goodsName)){
            errorMsg = "商品名称不能为空";
            goodsExportTempleVO.setErrorMsg(errorMsg);
            return false;
        }


        //商品二级分类（商品二级分类不为空时，商品一级分类为必填）
        String secondCategory = goodsExportTempleVO.getSecondCategory();
        // A filled second-level category demands a first-level one, but a first-level category on
        // its own is allowed.
        if (!StringUtils.isEmpty(secondCategory)){
            String firstCategory = goodsExportTempleVO.getFirstCategory();
            if (StringUtils.isEmpty(firstCategory)){
                errorMsg = "商品二级分类不为空时,商品一级分类不能为空";
                goodsExportTempleVO.setErrorMsg(errorMsg);
                return false;
            }
        }

        //商品一级分类（为空时置为空字符串）
        String firstCategory = goodsExportTempleVO.getFirstCategory();
        // StringUtils.isEmpty is true for null as well as "", so a null first category is also
        // stored as "".
        if (StringUtils.isEmpty(firstCategory)){
            goodsExportTempleVO.setFirstCategory("");
        }

        //规格类型（必填，单规格或多规格）
        String specType = goodsExportTempleVO.getSpecType();
        // parseInteger truncates decimals, so a spreadsheet cell such as "1.0" or "1.7" becomes 1
        // and is checked as that code.
        Integer specTypeValue = parseInteger(specType);
        if (specTypeValue == null) {
            errorMsg = "请输入正确规格类型";
            goodsExportTempleVO.setErrorMsg(errorMsg);
            return false;
        }else {
            if (!(GoodsConstant.SINGLE_SPECIFICATION==specTypeValue || GoodsConstant.MULTI_SPECIFICATION==specTypeValue)){
                errorMsg = "规格类型只能为0或1";
                goodsExportTempleVO.setErrorMsg(errorMsg);
                return false;
            }
        }


        //商品售价（必填）
        String salePrice = goodsExportTempleVO.getSalePrice();
        if (StringUtils.isEmpty(salePrice)){
            errorMsg = "售价不能为空";
            goodsExportTempleVO.setErrorMsg(errorMsg);
            return false;
        }else {
            // The parsed value is discarded and the call only proves the text is a number: "99.5"
            // or "1E2" pass, while "99元" gives null.
            BigDecimal salePriceValue = parseBigDecimal(salePrice);
            if (salePriceValue == null){
                errorMsg = "请填写正确售价";
                goodsExportTempleVO.setErrorMsg(errorMsg);
                return false;
            }
        }

        //商品吊牌价（必填）
        String tagPrice = goodsExportTempleVO.getTagPrice();
        if (StringUtils.isEmpty(tagPrice)){
            errorMsg = "吊牌价不能为空";
            goodsExportTempleVO.setErrorMsg(errorMsg);
            return false;
        }else {
            BigDecimal tagPriceValue = parseBigDecimal(tagPrice);
            if (tagPriceValue == null){
                errorMsg = "请填写正确吊牌价";
                goodsExportTempleVO.setErrorMsg(errorMsg);
                return false;
            }
        }

        //判断商品售价是否大于吊牌价
        int i = new BigDecimal(salePrice).compareTo(new BigDecimal(tagPrice));
        if (i == 1){
            errorMsg = "售价不能大于吊牌价";
            goodsExportTempleVO.setErrorMsg(errorMsg);
            return false;
        }

        //是否赠品（必填）
        String isGift = goodsExportTempleVO.getIsGift();
        Integer isGiftValue = parseInteger(isGift);
        if (isGiftValue == null){
            errorMsg = "请输入正确赠品类型";
            goodsExportTempleVO.setErrorMsg(errorMsg);
            return false;
        }else {
            if (!(GoodsConstant.IS_GIFT == isGiftValue || GoodsConstant.IS_NOT_GIFT == isGiftValue)){
                errorMsg = "是否为赠品只能为0或1";
                goodsExportTempleVO.setErrorMsg(errorMsg);
                return false;
            }
        }


        //配送方式（必填，配送到家、到店自提或可选），转换为0、1、2
        String shoppingMode = goodsExportTempleVO.getShoppingMode();
        Integer shoppingModeValue = parseInteger(shoppingMode);
        if (shoppingModeValue == null){
            errorMsg = "请输入正确配送方式";
            goodsExportTempleVO.setErrorMsg(errorMsg);
            return false;
        }else {
            // Each accepted mode is rewritten to a stored code: to-home becomes "0", to-store "1"
            // and optional "2". Any other number is rejected.
            if (GoodsConstant.SHOPPING_MODE_TO_HOME == shoppingModeValue){
                goodsExportTempleVO.setShoppingMode("0");
            }else if (GoodsConstant.SHOPPING_MODE_TO_STORE == shoppingModeValue){
                goodsExportTempleVO.setShoppingMode("1");
            }else if (GoodsConstant.SHOPPING_MODE_TO_OPTIONAL == shoppingModeValue){
                goodsExportTempleVO.setShoppingMode("2");
            }else {
                errorMsg = "配送方式只能为1，2，3";
                goodsExportTempleVO.setErrorMsg(errorMsg);
                return false;
            }

        }

        //分佣百分比（选填，不填默认为0）
        String commissionRate = goodsExportTempleVO.getCommissionRate();
        // A blank commission rate becomes "0". A filled one only has to parse as a BigDecimal,
        // with no range check, so negative or above-100 values pass.
        if (StringUtils.isEmpty(commissionRate)){
            goodsExportTempleVO.setCommissionRate("0");
        }else {
            BigDecimal commissionRateValue = parseBigDecimal(commissionRate);
            if (commissionRateValue == null){
                 errorMsg = "请填写正确分佣百分比";
                 goodsExportTempleVO.setErrorMsg(errorMsg);
                 return false;
            }
        }

        //价格类型（必填，现金、现金+积分或纯积分），转换为0、1、2
        String priceType = goodsExportTempleVO.getPriceType();
        // Unlike the other integer fields there is no separate null check, so unparsable text
        // matches none of the three constants and reaches the final else with the range message.
        Integer priceTypeValue = parseInteger(priceType);
        if (priceTypeValue == GoodsConstant.PRICE_TYPE_CASH){
            goodsExportTempleVO.setPriceType("0");
        }else if (priceTypeValue == GoodsConstant.PRICE_TYPE_CASH_AND_INTEGRAL){
            goodsExportTempleVO.setPriceType("1");
        }else if (priceTypeValue == GoodsConstant.PRICE_TYPE_INTEGRAL){
            goodsExportTempleVO.setPriceType("2");
        }else {
            errorMsg = "价格类型只能为1，2，3";
            goodsExportTempleVO.setErrorMsg(errorMsg);
            return false;
        }

        //排序（选填，默认为0）
        String sort = goodsExportTempleVO.getSort();
        // Sort and limitation share one pattern: blank becomes "0", otherwise the text must parse.
        // The stored string is left as typed, so "3.0" stays "3.0".
        if (StringUtils.isEmpty(sort)){
            goodsExportTempleVO.setSort("0");
        }else {
            Integer sortValue = parseInteger(sort);
            if (sortValue == null){
                errorMsg = "请填写正确排序值";
                goodsExportTempleVO.setErrorMsg(errorMsg);
                return false;
            }
        }

        //限购数（选填，默认为0）
        String limitation = goodsExportTempleVO.getLimitation();
        if (StringUtils.isEmpty(limitation)){
            goodsExportTempleVO.setLimitation("0");
        }else {
            Integer limitationValue = parseInteger(limitation);
            if (limitationValue == null){
                errorMsg = "请填写正确限购数量";
                goodsExportTempleVO.setErrorMsg(errorMsg);
                return false;
            }
        }

        //导入的商品默认不上架
        goodsExportTempleVO.setIsShelved(GoodsConstant.IS_NOT_SHELVED.toString());
        return  true;
    }


    /**
     * Null or malformed text makes the BigDecimal constructor throw, and the exception is
     * swallowed so this returns null, which callers treat as invalid.
     */
    private static BigDecimal parseBigDecimal(String param){
        BigDecimal bigDecimal = null;
        try {
            bigDecimal = new BigDecimal(param);
        }catch (Exception e){

        }

        return bigDecimal;
    }

    /**
     * Parses through Double, so decimal text is accepted and truncated toward zero: "2.9" gives 2
     * and "-2.9" gives -2. Null, empty or non-numeric text returns null.
     */
    private static Integer parseInteger(String param){
        Integer integer = null;
        try {
            integer = Double.valueOf(param).intValue();
        }catch (Exception e){

        }
        return integer;
    }

    /**
     * Prints 1, showing that compareTo returns 1 when the first value is larger, which is the case
     * checkParam rejects.
     */
    public static void main(String[] args) {
        int i = new BigDecimal("102.0").compareTo(new BigDecimal("101.0"));
        System.out.println(i);
    }
}
