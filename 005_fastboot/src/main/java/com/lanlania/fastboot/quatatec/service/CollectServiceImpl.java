/*
 * Manages user favorites: checking whether one exists, listing them, deleting by id and toggling
 * through add. Deletion and toggle-off both read the matching CollectPO rows before removing them.
 * They then hand those rows to sendEvent, which publishes a DEL GoodCollectEvent built from the
 * current SecurityContext user. A new product favorite publishes an ADD event the same way. Event
 * failures are only logged, so the database change stands whether or not listeners run.
 */
package com.lanlania.fastboot.quatatec.service;

import com.lanlania.fastboot.quatatec.entity.Collect;
import com.lanlania.fastboot.quatatec.entity.User;
import com.lanlania.fastboot.quatatec.enums.CollectTypeEnum;
import com.lanlania.fastboot.quatatec.event.collect.GoodCollectEvent;
import com.lanlania.fastboot.quatatec.mapper.CollectMapper;
import com.lanlania.fastboot.quatatec.newmapper.CollectPOMapper;
import com.lanlania.fastboot.quatatec.po.CollectPO;
import com.lanlania.fastboot.quatatec.po.CollectPOExample;
import com.lanlania.fastboot.quatatec.vo.collect.CollectEventVO;
import com.lanlania.fastboot.core.exception.CustomException;
import com.lanlania.fastboot.starter.security.context.SecurityContext;
import com.lanlania.fastboot.util.InputValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.stereotype.Service;

import tk.mybatis.mapper.entity.Example;

@Service
public class CollectServiceImpl implements CollectService {

  private static final Logger log = LoggerFactory.getLogger(CollectServiceImpl.class);

  @Resource
  private CollectMapper collectMapper;
  @Autowired
  private ApplicationContext applicationContext;
  @Resource
  private CollectPOMapper collectPOMapper;

  @Override
  public boolean isCollected(Collect collect) {
    // The mapper counts rows equal to the probe's non-null fields, so any positive count means at
    // least one match.
    int count = collectMapper.selectCount(collect);
    return count > 0 ? true : false;
  }

  @Override
  public List<Collect> findByCondition(Collect collect) {
    return collectMapper.selectCollectGoodsList(collect);
  }

  @Override
  public int delete(Integer[] idArr) {
    if (idArr == null || idArr.length == 0) {
      throw new CustomException("没有删除任何选项");
    }
    CollectPOExample collectPOExample = new CollectPOExample();
    collectPOExample.createCriteria().andIdIn(Arrays.asList(idArr));
    // Rows are fetched before the delete because afterwards they could no longer be read for the
    // event payload; ids that do not exist are simply absent from the list.
    List<CollectPO> collectPOS = collectPOMapper.selectByExample(collectPOExample);
    Example example = new Example(Collect.class);
    example.createCriteria().andIn("id", Arrays.asList(idArr));
    int result = collectMapper.deleteByExample(example);
    // Zero deleted rows means none of the ids existed, and in that case no event is published.
    if (result == 0) {
      throw new CustomException("没有删除任何选项");
    }
    sendEvent(collectPOS);
    return result;
  }

  /**
   * Wraps the removed rows with the current user's merchant id and user number and publishes them
   * as a DEL event. Any exception, including a missing or non-User principal, is logged and
   * swallowed.
   */
  private void sendEvent(List<CollectPO> collectPOS) {
    //发事件
    try {
      User user = (User) SecurityContext.getUser();
      CollectEventVO collectEventVO = new CollectEventVO();
      collectEventVO.setMerchantId(user.getMerchantId());
      collectEventVO.setMemberCode(user.getUserNo());
      collectEventVO.setUser(user);
      collectEventVO.setCollectPOS(collectPOS);
      GoodCollectEvent goodCollectEvent = new GoodCollectEvent(applicationContext, CollectTypeEnum.DEL.getCode(), collectEventVO);
      applicationContext.publishEvent(goodCollectEvent);
    } catch (Exception e) {
      log.error("取消收藏事件调用error:{}", e );
    }
  }

  /**
   * Acts as a toggle. If a favorite with the same openid, favoriteId and favoriteType exists, it
   * is removed and the caller's object is returned unchanged. Otherwise the object is stamped with
   * a creation time and inserted.
   */
  @Override
  public Collect add(Collect collect) {
    Integer favoriteType = collect.getFavoriteType();
    String favoriteId = collect.getFavoriteId();
    InputValidator.checkEmpty(collect.getWechatOpenid(), "openid");
    InputValidator.checkNull(favoriteId, "favoriteId");
    InputValidator.checkNull(favoriteType, "favoriteType");

    Example example = new Example(Collect.class);
    example.createCriteria()
            .andEqualTo("wechatOpenid", collect.getWechatOpenid())
            .andEqualTo("favoriteId", favoriteId)
            .andEqualTo("favoriteType", favoriteType);
    List<Collect> collects = collectMapper.selectByExample(example);
    if (!collects.isEmpty()) {
      // All duplicates found are reported in one DEL event before the same example deletes them;
      // for example, two matching rows yield a two-element payload.
      List<Integer> collectIds = collects.stream().map(Collect::getId).collect(Collectors.toList());
      CollectPOExample collectPOExample = new CollectPOExample();
      collectPOExample.createCriteria().andIdIn(collectIds);
      List<CollectPO> collectPOS = collectPOMapper.selectByExample(collectPOExample);
      sendEvent(collectPOS);
      // 取消收藏
      collectMapper.deleteByExample(example);
      return collect;
    }
    Date date = new Date();
    // 收藏
    collect.setGmtCreate(date);
    collectMapper.insertSelective(collect);
    //商品收藏
    if (favoriteType == 1) {
      try {
        // The id read back from collect after insertSelective is used to re-read the new row as a
        // CollectPO for the ADD payload.
        Integer collectId = collect.getId();
        CollectPO collectPO = collectPOMapper.selectByPrimaryKey(collectId);
        User user = (User) SecurityContext.getUser();
        CollectEventVO collectEventVO = new CollectEventVO();
        collectEventVO.setMerchantId(user.getMerchantId());
        collectEventVO.setMemberCode(user.getUserNo());
        collectEventVO.setUser(user);
        List<CollectPO> collectPOS = new ArrayList<>();
        collectPOS.add(collectPO);
        collectEventVO.setCollectPOS(collectPOS);
        GoodCollectEvent goodCollectEvent = new GoodCollectEvent(applicationContext, CollectTypeEnum.ADD.getCode(), collectEventVO);
        applicationContext.publishEvent(goodCollectEvent);
      } catch (Exception e) {
        log.error("新增收藏事件调用error:{}", e );
      }
    }
    return collect;
  }
}
