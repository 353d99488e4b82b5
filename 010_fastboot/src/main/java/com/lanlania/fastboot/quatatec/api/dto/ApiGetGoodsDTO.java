/*
 * Turns a goods-query request into the query model by copying merchant id, goods number, shelved
 * flag and time window field by field; the request's shopCode and sort values are not carried
 * over.
 */
package com.lanlania.fastboot.quatatec.api.dto;

import com.lanlania.fastboot.quatatec.api.vo.ApiGetGoodsModel;
import com.lanlania.fastboot.quatatec.api.vo.ApiGetGoodsRequestVO;
import lombok.Data;

import java.util.Date;

@Data
public class ApiGetGoodsDTO implements ApiBaseDTO<ApiGetGoodsRequestVO,ApiGetGoodsModel>{
    @Override
    public ApiGetGoodsModel convert(ApiGetGoodsRequestVO v) {
        ApiGetGoodsModel apiGetGoodsModel=new ApiGetGoodsModel();
        // A null request fails here with a NullPointerException; null fields inside it are copied
        // as null.
        String merchantId=v.getMerchantId();
        String goodsNo=v.getGoodsNo();
        Integer shelved=v.getShelved();
        Date startTime=v.getStartTime();
        Date endTime=v.getEndTime();

        apiGetGoodsModel.setMerchantId(merchantId);
        apiGetGoodsModel.setGoodsNo(goodsNo);
        apiGetGoodsModel.setShelved(shelved);
        apiGetGoodsModel.setStartTime(startTime);
        apiGetGoodsModel.setEndTime(endTime);
        return apiGetGoodsModel;
    }
}
