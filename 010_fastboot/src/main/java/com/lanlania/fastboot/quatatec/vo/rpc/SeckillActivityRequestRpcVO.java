/*
 * Carries a seckill activity request across an RPC call. It is keyed by a string activityCode
 * rather than a numeric id, and it holds seckill-specific record and coupon objects alongside
 * brand, goods, SKU, order, club, price type and paging values. Every instance field has a
 * hand-written setter, so Lombok's @Setter adds none, while @Getter and @ToString supply the
 * getters and string form.
 */
package com.lanlania.fastboot.quatatec.vo.rpc;

import com.lanlania.fastboot.quatatec.entity.IntegralOrders;
import com.lanlania.fastboot.quatatec.po.SeckillActivityConponPO;
import com.lanlania.fastboot.quatatec.po.SeckillActivityOrderRecordPO;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;

@Getter
@Setter
@ToString
public class SeckillActivityRequestRpcVO implements Serializable {

    /**
     * Same number as in ActivityRequestRpcVO; serialization still treats the two as separate types
     * because the class name is part of the stream.
     */
    private static final long serialVersionUID = 7975711897930714527L;
    private String activityCode;
    private Long sysBrandId;
    private Integer goodsType;
    private Integer goodsId;
    /**
     * Defaults to 0, so an unset flag is sent as 0 rather than null.
     */
    private Integer isDeleted = 0;
    private Integer skuId;
    private IntegralOrders integralOrders;
    private SeckillActivityOrderRecordPO record;
    private SeckillActivityConponPO conpon;
    /**
     * With no setter calls the request asks for page 1 of 10 entries.
     */
    private Integer pageSize = 10;
    private Integer pageNum = 1;
    private String clubId;
    private String priceType;

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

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

    public void setRecord(SeckillActivityOrderRecordPO record) {
        this.record = record;
    }

    public void setConpon(SeckillActivityConponPO conpon) {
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
