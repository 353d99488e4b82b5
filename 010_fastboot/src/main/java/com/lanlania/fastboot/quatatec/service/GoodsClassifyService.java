/*
 * Goods classification service over CommonService<GoodsClassify>, with defaults for listing
 * classifications and for showing or hiding one. None of the defaults read or change data.
 */
package com.lanlania.fastboot.quatatec.service;

import com.lanlania.fastboot.quatatec.entity.GoodsClassify;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.utils.response.SysResponseEnum;
import com.lanlania.fastboot.quatatec.vo.GoodsClassifyShowVO;
import com.lanlania.fastboot.starter.common.service.CommonService;

import java.util.List;

public interface GoodsClassifyService extends CommonService<GoodsClassify> {

    default GoodsClassify[] findByAll(Integer merchantId) {
        // Returns an empty array rather than null, so callers can loop over the default result
        // without a null check.
        return new GoodsClassify[] {};
    }

    default List<GoodsClassify> selectListByPid(Integer merchantId, Integer pid) {
        // Unlike findByAll, this default and getClassifyList below return null, so callers must
        // check for null before iterating.
        return null;
    }

    /**
     * 根据商家ID获取三级分类
     * @param merchantId
     * @return
     */
    default List<GoodsClassify> getClassifyList(Integer merchantId) {
        return null;
    }

    /**
     * 开启或关闭分类
     * @param goodsClassifyShow
     * @return
     */
    default ResponseData<Boolean> modifyShow(GoodsClassifyShowVO goodsClassifyShow){
        // Reports failure as an ordinary response, with the code from SysResponseEnum.FAILED and
        // data false, instead of throwing.
        ResponseData<Boolean> booleanResponseData = new ResponseData<>();
        booleanResponseData.setMessage("默认接口返回失败");
        booleanResponseData.setCode(SysResponseEnum.FAILED.getCode());
        booleanResponseData.setData(false);
        return booleanResponseData;
    };

    /**
     * 分类小程序展示/隐藏
     * @param merchantId
     * @param id 分类id
     * @param isShow 1 展示，其他 隐藏
     * @return
     */
    default ResponseData modifyShow(Integer merchantId, Integer id, Integer isShow) {
        // This overload throws instead, so the two modifyShow defaults fail differently: one hands
        // back a failed response and the other raises an exception.
        throw notImplementException("modify show");
    }
}
