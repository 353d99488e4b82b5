/*
 * Plain data holder for a virtual-card product exposed through the Swagger-documented API. Each
 * field has a matching getter and setter with no checks, so any value, including null, is stored
 * as given. The status fields carry small integer codes whose meanings are listed in the field
 * annotations.
 */
package com.lanlania.fastboot.quatatec.entity.virtualcard;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

/**
 * @Description 虚拟卡商品
 */
public class VirtualCardPO {
    /**
     * Boxed Long, so a card whose id has not been set leaves this null rather than zero.
     */
    @ApiModelProperty(value = "id", name = "virtualCardId", required = false, example = "id")
    private Long virtualCardId;

    @ApiModelProperty(value = "商品名称", name = "itemName", required = false, example = "商品名称")
    private String itemName;

    @ApiModelProperty(value = "商品图片", name = "itemImg", required = false, example = "商品图片")
    private String itemImg;

    @ApiModelProperty(value = "商品编号", name = "itemCode", required = false, example = "商品编号")
    private String itemCode;

    /**
     * Only 0 and 1 are documented for this code, but the setter does not reject other values, so
     * callers must validate.
     */
    @ApiModelProperty(value = "属性  0卡密1直充", name = "attribute", required = false, example = "属性")
    private Integer attribute;

    @ApiModelProperty(value = "状态：0=未上架；1=已上架", name = "status", required = false, example = "状态")
    private Integer status;

    /**
     * Face value and the price below are separate BigDecimal fields, so a card can sell at a price
     * different from its face value; compare them with compareTo rather than equals if their
     * scales may differ.
     */
    @ApiModelProperty(value = "面值", name = "parValue", required = false, example = "面值")
    private BigDecimal parValue;

    /**
     * addStatus and addGoodsStatus are independent flags, one for the product library and one for
     * the points mall, so a card can be in either, both or neither.
     */
    @ApiModelProperty(value = "操作状态：0=未加入商品库；1=已加入商品库", name = "addStatus", required = false, example = "状态")
    private Integer addStatus;

    @ApiModelProperty(value = "操作状态：0=未加入积分商城；1=已加入积分商城", name = "addGoodsStatus", required = false, example = "状态")
    private Integer addGoodsStatus;

    @ApiModelProperty(value = "价格", name = "price", required = false, example = "价格")
    private BigDecimal price;
    private String details;

    public Long getVirtualCardId() {
        return virtualCardId;
    }

    public void setVirtualCardId(Long virtualCardId) {
        this.virtualCardId = virtualCardId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemImg() {
        return itemImg;
    }

    public void setItemImg(String itemImg) {
        this.itemImg = itemImg;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public Integer getAttribute() {
        return attribute;
    }

    public void setAttribute(Integer attribute) {
        this.attribute = attribute;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public BigDecimal getParValue() {
        return parValue;
    }

    public void setParValue(BigDecimal parValue) {
        this.parValue = parValue;
    }

    public Integer getAddStatus() {
        return addStatus;
    }

    public void setAddStatus(Integer addStatus) {
        this.addStatus = addStatus;
    }

    public Integer getAddGoodsStatus() {
        return addGoodsStatus;
    }

    public void setAddGoodsStatus(Integer addGoodsStatus) {
        this.addGoodsStatus = addGoodsStatus;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }
}
