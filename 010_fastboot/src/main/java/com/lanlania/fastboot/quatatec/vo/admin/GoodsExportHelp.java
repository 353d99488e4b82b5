/*
 * Builds fixed sample data for the goods import: one goods row, a list holding only its goods
 * number, and three SKU rows. All of them share the goods number SN122754AJ, so the samples stay
 * consistent with each other. getBytes separately drains an input stream into a byte array.
 */
package com.lanlania.fastboot.quatatec.vo.admin;

import com.lanlania.fastboot.quatatec.constants.admin.GoodsConstant;
import com.lanlania.fastboot.quatatec.utils.StringUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class GoodsExportHelp {

    /**
     * Sale price 99 is below tag price 129, and the coded fields are taken from the same
     * GoodsConstant values that checkParam tests against.
     */
    public static GoodsExportTempleVO getGoodsExample(){
        GoodsExportTempleVO goodsExportTempleVO = new GoodsExportTempleVO();
        goodsExportTempleVO.setGoodsNo("SN122754AJ");
        goodsExportTempleVO.setGoodsName("中长款外套");
        goodsExportTempleVO.setFirstCategory("女装");
        goodsExportTempleVO.setSecondCategory("外套");
        goodsExportTempleVO.setGoodsTag("新品");
        goodsExportTempleVO.setSpecType(GoodsConstant.SINGLE_SPECIFICATION.toString());
        goodsExportTempleVO.setSalePrice(new BigDecimal("99").toString());
        goodsExportTempleVO.setTagPrice(new BigDecimal("129").toString());
        goodsExportTempleVO.setIsGift(GoodsConstant.IS_NOT_GIFT.toString());
        goodsExportTempleVO.setShoppingMode(GoodsConstant.SHOPPING_MODE_TO_HOME.toString());
        goodsExportTempleVO.setCommissionRate(BigDecimal.ZERO.toString());
        goodsExportTempleVO.setPriceType(GoodsConstant.PRICE_TYPE_CASH.toString());
        goodsExportTempleVO.setSort("1");
        goodsExportTempleVO.setLimitation("0");
        goodsExportTempleVO.setIsShelved(GoodsConstant.IS_NOT_SHELVED.toString());
        return goodsExportTempleVO;
    }

    /**
     * Returns a one-element list holding just the goods number used by the other samples.
     */
    public static List<GoodsNoVO> getGoodsNoExample(){
        List<GoodsNoVO> goodsNoVOList = new ArrayList<>();
        GoodsNoVO goodsNoVO = new GoodsNoVO();
        goodsNoVO.setGoodsNo("SN122754AJ");
        goodsNoVOList.add(goodsNoVO);
        return goodsNoVOList;
    }

    /**
     * Three SKUs of one goods item that differ in SKU number, size and stock.
     * Double.valueOf(1).toString() makes volume and weight "1.0", while the BigDecimal prices
     * print as "99" and "129".
     */
    public static List<SkusExportTempleVO> getSkusExample(){
        List<SkusExportTempleVO> skusExportTempleVOArrayList = new ArrayList<>();
        SkusExportTempleVO one = new SkusExportTempleVO();
        one.setGoodsNo("SN122754AJ");
        one.setSkuNo("SN122754AJ-01");
        one.setSkuName("白色中长款外套-大");
        one.setColor("白色");
        one.setSize("M");
        one.setSalePrice(new BigDecimal("99").toString());
        one.setTagPrice(new BigDecimal("129").toString());
        one.setStock("10");
        one.setVolume(Double.valueOf(1).toString());
        one.setWeight(Double.valueOf(1).toString());
        SkusExportTempleVO two = new SkusExportTempleVO();
        two.setGoodsNo("SN122754AJ");
        two.setSkuNo("SN122754AJ-02");
        two.setSkuName("白色中长款外套-中");
        two.setColor("白色");
        two.setSize("L");
        two.setSalePrice(new BigDecimal("99").toString());
        two.setTagPrice(new BigDecimal("129").toString());
        two.setStock("14");
        two.setVolume(Double.valueOf(1).toString());
        two.setWeight(Double.valueOf(1).toString());
        SkusExportTempleVO three = new SkusExportTempleVO();
        three.setGoodsNo("SN122754AJ");
        three.setSkuNo("SN122754AJ-03");
        three.setSkuName("白色中长款外套-小");
        three.setColor("白色");
        three.setSize("S");
        three.setSalePrice(new BigDecimal("99").toString());
        three.setTagPrice(new BigDecimal("129").toString());
        three.setStock("8");
        three.setVolume(Double.valueOf(1).toString());
        three.setWeight(Double.valueOf(1).toString());
        // Indexed adds at 0, 1 and 2 into an empty list append in order, so the list reads one,
        // two, three.
        skusExportTempleVOArrayList.add(0,one);
        skusExportTempleVOArrayList.add(1,two);
        skusExportTempleVOArrayList.add(2,three);
        return skusExportTempleVOArrayList;
    }


    /**
     * 1.从流里读取字节
     * 2.返回字节数组
     * @param is
     * @return
     * @throws IOException
     */
    public static byte[] getBytes(InputStream is) throws IOException{
        int len = 0;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // Each read fills up to 100000 bytes, and only the len bytes actually read are written, so
        // a short final read adds no stale bytes. The loop ends when read returns -1 at end of
        // stream.
        byte[] data = new byte[100000];
        while((len=is.read(data,0,data.length)) != -1){
            buffer.write(data,0,len);
        }
        buffer.flush();
        // An empty stream yields an empty array. The stream is not closed here, so the caller
        // keeps ownership of it.
        return buffer.toByteArray();
    }
    /**
     * Prints the result of StringUtil.leftAppendZero(2,3) to standard output; nothing else in this
     * class calls it.
     */
    public static void main(String[] args) {
        System.out.println(StringUtil.leftAppendZero(2,3));
    }
}
