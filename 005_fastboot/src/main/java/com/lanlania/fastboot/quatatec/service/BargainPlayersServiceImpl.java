/*
 * Lists the bargaining participants of a launched activity order: the order is loaded by its
 * primary key, and its activity order number becomes the filter for the participant query.
 */
package com.lanlania.fastboot.quatatec.service;

import com.lanlania.fastboot.quatatec.entity.BargainPlayers;
import com.lanlania.fastboot.quatatec.entity.MarketActivityOrders;
import com.lanlania.fastboot.quatatec.mapper.BargainPlayersMapper;
import com.lanlania.fastboot.quatatec.mapper.MarketActivityOrdersMapper;
import com.lanlania.fastboot.core.exception.CustomException;
import com.lanlania.fastboot.core.rest.RestResult;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 参与砍价会员表（BargainPlayers）服务实现类
 */
@Service("bargainPlayersService")
public class BargainPlayersServiceImpl implements BargainPlayersService {

  private static final Logger log = LoggerFactory.getLogger(BargainPlayersServiceImpl.class);

  @Autowired
  private BargainPlayersMapper bargainPlayersMapper;

  @Autowired
  private MarketActivityOrdersMapper marketActivityOrdersMapper;

  @Override
  public RestResult queryBarginPlays(String activityOrdersId) {
    // A missing order raises an exception, whereas a query error below comes back as a failed
    // result.
    MarketActivityOrders ordersNo = marketActivityOrdersMapper.selectByPrimaryKey(activityOrdersId);
    if (ordersNo == null) {
      throw new CustomException("未找到发起的活动订单");
    }
    // Only activityOrdersNo is set on the probe, so the mapper's select matches every participant
    // row with that number.
    BargainPlayers bp = new BargainPlayers();
    bp.setActivityOrdersNo(ordersNo.getActivityOrdersNo());
    List<BargainPlayers> select = null;
    try {
      select = bargainPlayersMapper.select(bp);
    } catch (Exception e) {
      return RestResult.fail(e.getMessage());
    }
    return RestResult.success(select);
  }
}
