package com.lanlania.fastboot.quatatec.service.seckill;

import com.github.pagehelper.PageInfo;
import com.lanlania.fastboot.quatatec.dto.seckill.MarketActivitySecKillAddDTO;
import com.lanlania.fastboot.quatatec.entity.LoginUser;
import com.lanlania.fastboot.quatatec.po.MarketActivityPO;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.vo.seckill.MarketActivitySecKillModifyRequestVO;
import com.lanlania.fastboot.quatatec.vo.seckill.MarketActivitySecKillResponseVO;
import com.lanlania.fastboot.quatatec.vo.seckill.MarketActivitySecKillSearchRequestVO;

/**
 * 秒杀活动服务
 */
public interface MarketActivitySecKillService {

    /**
     * 根据条件查询秒杀活动信息列表
     * @param marketActivitySecKillSearchRequestVO
     * @param merchantId
     * @return
     */
    PageInfo<MarketActivityPO> queryMarketActivitySecKillListByCondition(MarketActivitySecKillSearchRequestVO marketActivitySecKillSearchRequestVO, Integer merchantId);


    /**
     * 停止秒杀活动
     * @param marketActivitySecKillId
     * @param merchantId
     * @return
     */
    Integer stopMarketActivitySecKill(Integer marketActivitySecKillId, Integer merchantId);


    /**
     * 新增秒杀活动
     * @param loginUser
     * @return
     */
    ResponseData<MarketActivityPO> addMarketActivitySecKill(MarketActivitySecKillAddDTO marketActivitySecKillAddDTO, LoginUser loginUser, Integer newLoginUserType) throws Exception;


    /**
     * 秒杀活动信息修改
     * @return
     */
    Integer modifyMarketActivitySecKill(MarketActivitySecKillModifyRequestVO marketActivitySecKillModifyRequestVO, Integer merchantId);


    /**
     * 查询秒杀活动信息
     * @param marketActivitySecKillId
     * @param merchantId
     * @return
     */
    ResponseData<MarketActivitySecKillResponseVO> findMarketActivitySecKillOne(Integer marketActivitySecKillId, Integer merchantId);


    /**
     * 秒杀活动状态修改
     * @param marketActivitySecKillId
     * @param merchantId
     * @param activityStatus
     * @return
     */
    Integer updateMarketActivitySecKillActivityStatus(Integer marketActivitySecKillId, Integer merchantId, Integer activityStatus);
}
