/*
 * Manages goods groups and their classes, which share one table reached through
 * goodsGroupByDesignerPOMapper. A row whose pid is 0 is treated as a class and any other pid as a
 * group under a class. Deletes are soft: they set valid to false, and every list query filters on
 * valid true and the merchant id. Goods are linked to groups through relation mappers. A locked
 * flag marks groups used by the decoration module: lockUsedGroup resets the merchant's locks
 * before setting the chosen ones, and deleteGroup refuses to remove a locked group.
 */
package com.lanlania.fastboot.quatatec.service.goodsgroup.impl;

import com.alibaba.fastjson.JSON;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import com.lanlania.fastboot.quatatec.newmapper.GoodsGroupByDesignerPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.GoodsGroupRelationByDesignerPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.GoodsGroupRelationPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.GoodsPOMapper;
import com.lanlania.fastboot.quatatec.po.GoodsGroupPO;
import com.lanlania.fastboot.quatatec.po.GoodsGroupPOExample;
import com.lanlania.fastboot.quatatec.po.GoodsPO;
import com.lanlania.fastboot.quatatec.service.goodsgroup.GoodsGroupService;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.utils.response.ResponseUtil;
import com.lanlania.fastboot.quatatec.vo.GoodsGroupLockRequestVO;
import com.lanlania.fastboot.quatatec.vo.GoodsGroup.GoodsGroupSearchGoodsListRequestVO;
import com.lanlania.fastboot.quatatec.vo.goodsgroup.GoodsGroupAddResquestVO;
import com.lanlania.fastboot.quatatec.vo.goodsgroup.GoodsGroupClassAddResquestVO;
import com.lanlania.fastboot.quatatec.vo.goodsgroup.GoodsGroupClassDeleteResquestVO;
import com.lanlania.fastboot.quatatec.vo.goodsgroup.GoodsGroupClassUpdateResquestVO;
import com.lanlania.fastboot.quatatec.vo.goodsgroup.GoodsGroupDeleteResquestVO;
import com.lanlania.fastboot.quatatec.vo.goodsgroup.GoodsGroupSearchListResponseVO;
import com.lanlania.fastboot.quatatec.vo.goodsgroup.GoodsGroupUpdateResquestVO;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

@Service
public class GoodsGroupServiceImpl implements GoodsGroupService {

    private static final Logger log = LoggerFactory.getLogger(GoodsGroupServiceImpl.class);

    @Resource
    private GoodsGroupByDesignerPOMapper goodsGroupByDesignerPOMapper;
    @Resource
    private GoodsPOMapper goodsPOMapper;
    @Resource
    private GoodsGroupRelationByDesignerPOMapper goodsGroupRelationByDesignerPOMapper;

    @Resource
    private GoodsGroupRelationPOMapper goodsGroupRelationPOMapper;

    @Override
    @Transactional
    public ResponseData addGroupClass(GoodsGroupClassAddResquestVO vo) {
        log.info("GoodsGroupServiceImpl addGroupClass vo:{}", JSON.toJSON(vo));
        // The creation time is stamped on the request object, which is passed straight to
        // insertSelective; only exactly one inserted row counts as success.
        vo.setGmtCreate(new Date());
        int result = goodsGroupByDesignerPOMapper.insertSelective(vo);
        log.info("插入结果:{}", result);
        return result == 1 ? ResponseUtil.getSuccessData(null) : ResponseUtil.getFailedMsg("添加分组分类失败");
    }

    @Override
    public List<GoodsGroupPO> checkClassInUsed(GoodsGroupPO vo) {
        log.info("GoodsGroupServiceImpl addGroupClass vo:{}", JSON.toJSON(vo));
        // Returns whatever rows the mapper finds for this class id and merchant; callers can treat
        // a non-empty list as the class being in use.
        return goodsGroupByDesignerPOMapper.selectGoodClassInUsed(vo.getId(), vo.getMerchantId());
    }

    @Override
    @Transactional
    public ResponseData deleteGroupClass(GoodsGroupClassDeleteResquestVO vo) {
        log.info("GoodsGroupServiceImpl deleteGroupClass :{}", JSON.toJSON(vo));
        // Only id and valid are set, and updateByPrimaryKeySelective writes only non-null fields,
        // so the row is disabled without touching its other columns.
        GoodsGroupPO deletePo = new GoodsGroupPO();
        deletePo.setId(vo.getId());
        deletePo.setValid(false);
        log.info("商品分类修改参数:{}", JSON.toJSON(deletePo));
        int deleteResult = goodsGroupByDesignerPOMapper.updateByPrimaryKeySelective(deletePo);
        return deleteResult == 1 ? ResponseUtil.getSuccessData(null) : ResponseUtil.getFailedMsg("删除分组分类失败");
    }

    @Override
    @Transactional
    public ResponseData updateGroupClass(GoodsGroupClassUpdateResquestVO vo) {
        log.info("GoodsGroupServiceImpl updateGroupClass :{}", JSON.toJSON(vo));
        GoodsGroupPO updatePo = new GoodsGroupPO();
        // Properties are copied by matching name, and the selective update skips nulls, so fields
        // missing from the request keep their stored values.
        BeanUtils.copyProperties(vo, updatePo);
        log.info("商品分类修改参数:{}", JSON.toJSON(updatePo));
        int updateResult = goodsGroupByDesignerPOMapper.updateByPrimaryKeySelective(updatePo);
        return updateResult == 1 ? ResponseUtil.getSuccessData(null) : ResponseUtil.getFailedMsg("修改分组分类失败");
    }

    @Override
    public ResponseData searchGroupClassList(Integer merchantId) {
        log.info("GoodsGroupServiceImpl searchList :{}", merchantId);
        GoodsGroupPOExample searchExample = new GoodsGroupPOExample();
        // A pid of 0 selects only classes, not the groups under them.
        searchExample.createCriteria().andValidEqualTo(true).andMerchantIdEqualTo(merchantId).andPidEqualTo(0);
        List<GoodsGroupPO> goodsGroupPOS = goodsGroupByDesignerPOMapper.selectByExample(searchExample);
        return ResponseUtil.getSuccessData(goodsGroupPOS, "success");
    }

    @Override
    @Transactional
    public ResponseData addGroup(GoodsGroupAddResquestVO vo) {
        log.info("GoodsGroupServiceImpl addGroup vo:{}", JSON.toJSON(vo));
        vo.setGmtCreate(new Date());
        int insertResult = goodsGroupByDesignerPOMapper.insertSelective(vo);
        log.info("插入结果:{}", insertResult);
        return insertResult == 1 ? ResponseUtil.getSuccessData(null) : ResponseUtil.getFailedMsg("添加分组分类失败");
    }

    @Override
    public List<GoodsPO> checkGroupInUsed(GoodsGroupDeleteResquestVO vo, Boolean removeJudge) {
        log.info("GoodsGroupServiceImpl checkGroupInUsed vo:{}", JSON.toJSON(vo));
        //查询该分组下的商品
        return goodsGroupRelationByDesignerPOMapper.selectGoodsByGroupId(vo.getId());
    }

    @Override
    @Transactional
    public ResponseData deleteGroup(GoodsGroupDeleteResquestVO vo) {
        log.info("GoodsGroupServiceImpl deleteGroup :{}", JSON.toJSON(vo));
        GoodsGroupPO deletePo = new GoodsGroupPO();
        deletePo.setId(vo.getId());
        deletePo.setValid(false);
        //1、检查是否存在锁定分组，存在锁定分组，不允许删除
        GoodsGroupPO checkLocked = goodsGroupByDesignerPOMapper.selectByPrimaryKey(vo.getId());
        // The lock check runs before any write. A group id with no row is not treated as locked,
        // so the flow goes on.
        if (checkLocked != null && Boolean.TRUE.equals(checkLocked.getLocked()))
            return ResponseUtil.getFailedMsg("该分组正在被装修模块使用，不能删除");
        //2、禁用该分组
        log.info("商品分类修改参数:{}", JSON.toJSON(deletePo));
        // This result is kept for the final response; the later steps run whatever it is.
        int deleteResult = goodsGroupByDesignerPOMapper.updateByPrimaryKeySelective(deletePo);
        //3、如果分组下还有商品。删除商品分组。
        List<GoodsPO> goodsPOS = checkGroupInUsed(vo, true);

        if (!CollectionUtils.isEmpty(goodsPOS)) {
            log.info("删除商品中分组");
            for (GoodsPO good : goodsPOS) {
                // A fresh PO with only id and guessGroupId set makes the selective update write no
                // other column of the goods row.
                GoodsPO newGood = new GoodsPO();
                newGood.setId(good.getId());
                newGood.setGuessGroupId(good.getGuessGroupId());
                goodsPOMapper.updateByPrimaryKeySelective(newGood);
            }
        }
        // This runs whether or not any goods were found.
        goodsGroupRelationPOMapper.updateGoods(vo.getId(), vo.getMerchantId());
        log.info("查询出的商品集合:{}", JSON.toJSON(goodsPOS));
        // Success depends only on the disable update, not on the goods or relation updates.
        return deleteResult == 1 ? ResponseUtil.getSuccessData(null) : ResponseUtil.getFailedMsg("删除分组分类失败");
    }

    @Override
    public PageInfo searchGoodsGroupList(GoodsGroupSearchListResponseVO vo) {
        log.info("GoodsGroupServiceImpl searchGoodsGroupList vo:{}", JSON.toJSON(vo));
        GoodsGroupPOExample goodsGroupPOExample = new GoodsGroupPOExample();
        // pid != 0 limits the results to groups. An optional pid narrows them to one class, and
        // the name filter wraps the input in % on both sides, so "tea" matches "green tea set".
        GoodsGroupPOExample.Criteria criteria = goodsGroupPOExample.createCriteria().andValidEqualTo(true)
                .andMerchantIdEqualTo(vo.getMerchantId()).andPidNotEqualTo(0);
        if (vo.getPid() != null) {
            criteria.andPidEqualTo(vo.getPid());
        }
        if (!StringUtils.isEmpty(vo.getGoodsGroupName())) {
            criteria.andGoodsGroupNameLike("%" + vo.getGoodsGroupName() + "%");
        }
        PageInfo<GoodsGroupPO> pageInfo = new PageInfo<>();
        List<GoodsGroupPO> page = new ArrayList<>();
        // getPageJudge is unboxed here, so it must not be null.
        if (vo.getPageJudge()) {
            // PageHelper.startPage applies to the next query run on this thread, so it must come
            // directly before selectByExample. The PageInfo built from that result carries the
            // total and page counts.
            PageHelper.startPage(vo.getPageNum(), vo.getPageSize());
            page = goodsGroupByDesignerPOMapper.selectByExample(goodsGroupPOExample);
            pageInfo = new PageInfo(page);
        } else {
            page = goodsGroupByDesignerPOMapper.selectByExample(goodsGroupPOExample);
            // Without paging, the PageInfo only wraps the list; its total and page fields keep
            // their defaults.
            pageInfo.setList(page);
        }
        log.info("查询出的分页结果:{}", pageInfo);
        return pageInfo;
    }

    @Override
    public ResponseData lockUsedGroup(GoodsGroupLockRequestVO vo) {
        log.info("GoodsGroupServiceImpl updateGroup vo:{}", JSON.toJSON(vo));
        //先解锁该商户所有已锁定的分组，再统一锁定勾选的分组
        GoodsGroupPOExample unLockedAllExample = new GoodsGroupPOExample();
        // Every valid, locked group of the merchant is unlocked first, and only locked and
        // gmtModified are written.
        unLockedAllExample.createCriteria().andValidEqualTo(true).andMerchantIdEqualTo(vo.getMerchantId()).andLockedEqualTo(true);
        GoodsGroupPO unLockedAllPo = new GoodsGroupPO();
        unLockedAllPo.setLocked(false);
        unLockedAllPo.setGmtModified(new Date());
        goodsGroupByDesignerPOMapper.updateByExampleSelective(unLockedAllPo, unLockedAllExample);
        //更新锁定的分组
        if (!CollectionUtils.isEmpty(vo.getLockedGroup())) {
            log.info("修改或者添加锁定分组:{}", JSON.toJSONString(vo.getLockedGroup()));
            goodsGroupByDesignerPOMapper.lockedGroupByIds(vo.getLockedGroup());
        }
        return ResponseUtil.getSuccessData("null");
    }

    @Override
    @Transactional
    public ResponseData updateGroup(GoodsGroupUpdateResquestVO vo) {
        log.info("GoodsGroupServiceImpl updateGroup vo:{}", JSON.toJSON(vo));
        GoodsGroupPO updatePo = new GoodsGroupPO();
        // As in updateGroupClass, null request fields leave the stored columns unchanged.
        BeanUtils.copyProperties(vo, updatePo);
        log.info("商品分组修改参数:{}", JSON.toJSON(updatePo));
        int updateResult = goodsGroupByDesignerPOMapper.updateByPrimaryKeySelective(updatePo);
        return updateResult == 1 ? ResponseUtil.getSuccessData(null) : ResponseUtil.getFailedMsg("修改分组分类失败");
    }

    @Override
    public List<GoodsGroupPO> checkClassIfSameName(GoodsGroupPO vo) {
        log.info("GoodsGroupServiceImpl checkClassIfSameName vo:{}", JSON.toJSON(vo));
        GoodsGroupPOExample goodsGroupPOExample = new GoodsGroupPOExample();
        GoodsGroupPOExample.Criteria criteria = goodsGroupPOExample.createCriteria().andMerchantIdEqualTo(vo.getMerchantId())
                .andValidEqualTo(true).andGoodsGroupNameEqualTo(vo.getGoodsGroupName());
        // 0 is the pid that marks a class. A pid of 0 searches among classes only; a null or any
        // other pid searches every group of the merchant, so pid 5 also finds a same-named group
        // under class 7.
        Integer groupClass = 0;
        if (vo.getPid() != null && groupClass.equals(vo.getPid())) {
            log.info("分组分类查询条件增加");
            criteria.andPidEqualTo(groupClass);
        } else {
            criteria.andPidNotEqualTo(groupClass);
        }
        // Leaving out the row's own id lets an update keep its current name without matching
        // itself.
        if (vo.getId() != null) {
            criteria.andIdNotEqualTo(vo.getId());
        }
        // Newest rows come first.
        goodsGroupPOExample.setOrderByClause("gmt_create desc");
        return goodsGroupByDesignerPOMapper.selectByExample(goodsGroupPOExample);
    }

    @Override
    public PageInfo searchGoodsList(GoodsGroupSearchGoodsListRequestVO vo, Boolean pageJudge) {
        log.info("GoodsGroupServiceImpl searchGoodsList vo:{} pageJudge:{}", JSON.toJSON(vo), pageJudge);
        PageInfo<GoodsPO> pageInfo = new PageInfo<>();
        // Boolean.TRUE.equals treats a null pageJudge as unpaged. The paged path calls
        // selectGoodsPagesByGroupId and the unpaged path calls selectGoodsByGroupId.
        if (Boolean.TRUE.equals(pageJudge)) {
            PageHelper.startPage(vo.getPageNum(), vo.getPageSize());
            pageInfo = new PageInfo<>(goodsGroupRelationByDesignerPOMapper.selectGoodsPagesByGroupId(vo.getId()));
        } else {
            pageInfo.setList(goodsGroupRelationByDesignerPOMapper.selectGoodsByGroupId(vo.getId()));
        }
        return pageInfo;
    }

    @Override
    public List<GoodsGroupPO> getGroudList(Integer merchantId) {
        log.info("GoodsGroupServiceImpl getGroudList merchantId:{}", merchantId);
        GoodsGroupPOExample goodsGroupPOExample = new GoodsGroupPOExample();
        // Returns every valid group of the merchant (pid != 0), without paging and newest first.
        goodsGroupPOExample.createCriteria().andValidEqualTo(true).andMerchantIdEqualTo(merchantId).andPidNotEqualTo(0);
        goodsGroupPOExample.setOrderByClause("gmt_create desc");
        return goodsGroupByDesignerPOMapper.selectByExample(goodsGroupPOExample);
    }

}
