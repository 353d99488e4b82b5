package com.lanlania.fastboot.quatatec.service.seckill;

import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.vo.seckill.MarketActivitySecKillMomentDeleteRequestVO;
import com.lanlania.fastboot.quatatec.vo.seckill.MarketActivitySecKillMomentSaveRequestVO;
import com.lanlania.fastboot.quatatec.vo.seckill.MarketActivitySecKillMomentSearchRequestVO;
import com.lanlania.fastboot.quatatec.vo.seckill.MarketActivitySecKillMomentUpdateRequestVO;

/**
 * 秒杀活动朋友圈分享图
 */
public interface MarketActivitySecKillMomentService {


    /**
     * 保存朋友圈分享图
     *
     * @param marketActivitySecKillMomentSaveRequestVO 接收参数
     * @return 接口返回
     */
    ResponseData saveSecKillMoment(MarketActivitySecKillMomentSaveRequestVO marketActivitySecKillMomentSaveRequestVO);

    /**
     * 查询秒杀活动朋友圈分享图
     *
     * @param marketActivitySecKillMomentSearchRequestVO 接收参数
     * @return 接口返回
     */
    ResponseData findSecKillMoment(MarketActivitySecKillMomentSearchRequestVO marketActivitySecKillMomentSearchRequestVO);

    /**
     * 删除朋友圈信息
     *
     * @param marketActivitySecKillMomentDeleteRequestVO 接收参数
     * @return 接口返回
     */
    ResponseData deleteSecKillMoment(MarketActivitySecKillMomentDeleteRequestVO marketActivitySecKillMomentDeleteRequestVO);

    /**
     * 编辑朋友圈信息
     *
     * @param marketActivitySecKillMomentUpdateRequestVO 接收参数
     * @return 接口返回
     */
    ResponseData updateSecKillMoment(MarketActivitySecKillMomentUpdateRequestVO marketActivitySecKillMomentUpdateRequestVO);


    /**
     * 校验秒杀是否进行中
     * @param companyId
     * @return
     */
    boolean checkInActivity(Integer companyId);

}
