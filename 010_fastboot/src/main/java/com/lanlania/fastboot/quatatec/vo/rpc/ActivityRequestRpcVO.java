/*
 * Carries one activity request's parameters across an RPC call: activity, brand, goods and SKU
 * identifiers, optional order, record and coupon objects, club and price type, and paging values.
 * Lombok's @Getter and @ToString generate the accessors and string form. @Setter only adds setters
 * that are not written out below, so here it supplies those for activityId and exchangeId.
 * Implementing Serializable lets an instance be serialized for transport.
 */
package com.lanlania.fastboot.quatatec.vo.rpc;

import com.lanlania.fastboot.quatatec.entity.IntegralOrders;
import com.lanlania.fastboot.quatatec.po.IntegralActivityConponPO;
import com.lanlania.fastboot.quatatec.po.IntegralActivityOrderRecordPO;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;

@Getter
@Setter
@ToString
public class ActivityRequestRpcVO implements Serializable {

    /**
     * Fixed serialization version; changing it makes data serialized earlier fail to deserialize
     * into this class.
     */
    private static final long serialVersionUID = 7975711897930714527L;
    private Long activityId;
    private Long sysBrandId;
    private Integer goodsType;
    private Integer goodsId;
    /**
     * Starts at 0, so a request that never calls setIsDeleted carries 0 instead of null.
     */
    private Integer isDeleted = 0;
    private Integer skuId;
    private IntegralOrders integralOrders;
    private IntegralActivityOrderRecordPO record;
    private IntegralActivityConponPO conpon;
    /**
     * Paging defaults: a caller that sets neither field asks for page 1 with 10 entries.
     */
    private Integer pageSize = 10;
    private Integer pageNum = 1;
    private String clubId;
    private String priceType;
    private Long exchangeId;

    public void setSysBrandId(Long sysBrandId) {
        this.sysBrandId = sysBrandId;
    }

    public void setGoodsType(Integer goodsType) {
        this.goodsType = goodsType;
    }

    public void setGoodsId(Integer goodsId) {
        this.goodsId = goodsId;
    }

    public void setIsDeleted(Integer isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setSkuId(Integer skuId) {
        this.skuId = skuId;
    }

    public void setIntegralOrders(IntegralOrders integralOrders) {
        this.integralOrders = integralOrders;
    }

    public void setRecord(IntegralActivityOrderRecordPO record) {
        this.record = record;
    }

    public void setConpon(IntegralActivityConponPO conpon) {
        this.conpon = conpon;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public void setClubId(String clubId) {
        this.clubId = clubId;
    }

    public void setPriceType(String priceType) {
        this.priceType = priceType;
    }
}
