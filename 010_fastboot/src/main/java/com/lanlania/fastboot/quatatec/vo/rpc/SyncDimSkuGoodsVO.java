/*
 * Flat record of one goods item for syncing, holding its code, name, brand, category and image
 * paths. All fields are plain values, with Swagger descriptions for the API docs.
 */
package com.lanlania.fastboot.quatatec.vo.rpc;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class SyncDimSkuGoodsVO {

    @ApiModelProperty("商品编号")
    private String goodsCode;

    @ApiModelProperty("商品名称")
    private String goodsName;

    /**
     * Holds the goods brand id as an Integer, while the request VOs in this package carry brand
     * ids as Long.
     */
    @ApiModelProperty("商品品牌ID")
    private Integer merchantId;

    /**
     * The category id is kept as a String, not as a number.
     */
    @ApiModelProperty("商品分类")
    private String classifyId;

    /**
     * Described as the home-page carousel image addresses, all stored in this one String field.
     */
    @ApiModelProperty("商品首页轮播图地址")
    private String bannerImgPaths;

    /**
     * Thumbnail address shown in list views.
     */
    @ApiModelProperty("列表缩略图地址")
    private String coverImg;

    public String getGoodsCode() {
        return goodsCode;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public Integer getMerchantId() {
        return merchantId;
    }

    public String getClassifyId() {
        return classifyId;
    }

    public String getBannerImgPaths() {
        return bannerImgPaths;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setGoodsCode(final String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public void setGoodsName(final String goodsName) {
        this.goodsName = goodsName;
    }

    public void setMerchantId(final Integer merchantId) {
        this.merchantId = merchantId;
    }

    public void setClassifyId(final String classifyId) {
        this.classifyId = classifyId;
    }

    public void setBannerImgPaths(final String bannerImgPaths) {
        this.bannerImgPaths = bannerImgPaths;
    }

    public void setCoverImg(final String coverImg) {
        this.coverImg = coverImg;
    }
}
