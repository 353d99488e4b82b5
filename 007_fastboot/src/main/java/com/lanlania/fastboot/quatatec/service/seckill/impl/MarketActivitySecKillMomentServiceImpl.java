/*
 * Manages a merchant's seckill time slots (moments), each kept as a row with a valid flag. Saving
 * rejects a date that a valid row of the same merchant already holds. Listing returns that
 * merchant's valid rows ordered by numeric date. Deleting sets valid to false rather than removing
 * the row, and updating moves a valid row to a new date under the same duplicate check. Moment
 * rows go through MarketActivityMomentPOMapper; checkInActivity asks the activity mapper whether
 * any activity points at a moment id. Save, delete and update run in transactions rolled back on
 * any exception.
 */
package com.lanlania.fastboot.quatatec.service.seckill.impl;

import com.alibaba.fastjson.JSON;
import com.lanlania.fastboot.quatatec.newmapper.MarketActivityMomentPOMapper;
import com.lanlania.fastboot.quatatec.newmapper.MarketActivityPOMapper;
import com.lanlania.fastboot.quatatec.po.MarketActivityMomentPO;
import com.lanlania.fastboot.quatatec.po.MarketActivityMomentPOExample;
import com.lanlania.fastboot.quatatec.po.MarketActivityPO;
import com.lanlania.fastboot.quatatec.po.MarketActivityPOExample;
import com.lanlania.fastboot.quatatec.service.seckill.MarketActivitySecKillMomentService;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.utils.response.ResponseUtil;
import com.lanlania.fastboot.quatatec.vo.seckill.MarketActivitySecKillMomentDeleteRequestVO;
import com.lanlania.fastboot.quatatec.vo.seckill.MarketActivitySecKillMomentSaveRequestVO;
import com.lanlania.fastboot.quatatec.vo.seckill.MarketActivitySecKillMomentSearchRequestVO;
import com.lanlania.fastboot.quatatec.vo.seckill.MarketActivitySecKillMomentUpdateRequestVO;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class MarketActivitySecKillMomentServiceImpl implements MarketActivitySecKillMomentService {

    private final static Logger log = LoggerFactory.getLogger(MarketActivitySecKillMomentServiceImpl.class);

    @Resource
    private MarketActivityMomentPOMapper marketActivityMomentPOMapper;

    @Resource
    private MarketActivityPOMapper marketActivityPOMapper;

    /**
     * 新增秒杀场次
     *
     * @param vo
     * @return
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public ResponseData saveSecKillMoment(MarketActivitySecKillMomentSaveRequestVO vo) {
        log.info("MarketActivitySecKillMomentServiceImpl saveSecKillMoment vo:{}", JSON.toJSON(vo));
        // 重复场次校验
        MarketActivityMomentPOExample checkExample = new MarketActivityMomentPOExample();
        // The match needs the same date, the same merchant and valid true, so a soft-deleted slot
        // with the same date does not block a new one.
        checkExample.createCriteria()
                .andMarketActivityMomentDateEqualTo(vo.getMarketActivityMomentDate())
                .andMerchantIdEqualTo(vo.getMerchantId())
                .andValidEqualTo(true)
        ;
        List<MarketActivityMomentPO> marketActivityMomentPOS = marketActivityMomentPOMapper.selectByExample(checkExample);
        log.info("MarketActivitySecKillMomentServiceImpl 重复校验结果 :{}", JSON.toJSON(marketActivityMomentPOS));
        // One or more matching rows abort the save before anything is inserted.
        if (marketActivityMomentPOS != null && marketActivityMomentPOS.size() > 0) {
            return ResponseUtil.getFailedMsg("存在相同的场次，请重新输入");
        }
        MarketActivityMomentPO insertPo = new MarketActivityMomentPO();
        // Properties are copied by matching name from the request. insertSelective leaves null
        // fields out of the INSERT, so columns the request does not fill get the table's defaults.
        BeanUtils.copyProperties(vo, insertPo);
        insertPo.setGmtCreate(new Date());
        insertPo.setGmtModified(new Date());
        log.info("MarketActivitySecKillMomentServiceImpl saveSecKillMoment insertPo:{}", JSON.toJSON(insertPo));
        marketActivityMomentPOMapper.insertSelective(insertPo);
        // Success is a freshly constructed ResponseData with no data set.
        return new ResponseData();
    }

    /**
     * 查询秒杀场次
     *
     * @param vo
     * @return
     */
    @Override
    public ResponseData findSecKillMoment(MarketActivitySecKillMomentSearchRequestVO vo) {
        log.info("MarketActivitySecKillMomentServiceImpl findSecKillMoment vo:{}", JSON.toJSON(vo));
        ResponseData<List<MarketActivitySecKillMomentSearchRequestVO>> responseData = new ResponseData();
        MarketActivityMomentPOExample searchExample = new MarketActivityMomentPOExample();
        List<MarketActivitySecKillMomentSearchRequestVO> requestVOList = new ArrayList<>();
        // SQL ordering follows the column's own type, which is why the list is re-sorted
        // numerically below.
        searchExample.setOrderByClause(" market_activity_moment_date ASC");
        searchExample.createCriteria()
                .andMerchantIdEqualTo(vo.getMerchantId())
                .andValidEqualTo(true)
        ;
        List<MarketActivityMomentPO> marketActivityMomentPOS = marketActivityMomentPOMapper.selectByExample(searchExample);
        log.info("查询出的场次数据:{}", JSON.toJSON(marketActivityMomentPOS));
        // With no rows, the message text goes through getSuccessData instead of an empty list, so
        // callers get a different payload shape when nothing matches.
        if ((marketActivityMomentPOS == null) || (marketActivityMomentPOS.size() < 1)) {
            return ResponseUtil.getSuccessData("未查询到数据");
        }
        for (MarketActivityMomentPO po : marketActivityMomentPOS) {
            MarketActivitySecKillMomentSearchRequestVO newPo = new MarketActivitySecKillMomentSearchRequestVO();
            BeanUtils.copyProperties(po, newPo);
            // The stored date becomes an Integer sort key. If the date is text that is not a plain
            // integer, Integer.valueOf throws NumberFormatException and the whole call fails.
            newPo.setSortDate(Integer.valueOf(po.getMarketActivityMomentDate()));
            requestVOList.add(newPo);
        }

        // 根据日期升序排序
        requestVOList.sort(new Comparator<MarketActivitySecKillMomentSearchRequestVO>() {
            @Override
            public int compare(MarketActivitySecKillMomentSearchRequestVO o1, MarketActivitySecKillMomentSearchRequestVO o2) {
                // Only the sign of the difference is used, folded to -1, 0 or 1.
                int sub = o1.getSortDate().intValue() - o2.getSortDate().intValue();
                if (sub > 0) {
                    return 1;
                } else if (sub < 0) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });
        responseData.setData(requestVOList);
        return responseData;
    }

    /**
     * 删除秒杀场次
     *
     * @param vo
     * @return
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public ResponseData deleteSecKillMoment(MarketActivitySecKillMomentDeleteRequestVO vo) {
        log.info("MarketActivitySecKillMomentServiceImpl deleteSecKillMoment vo:{}", JSON.toJSON(vo));
        ResponseData responseData = new ResponseData();
        // The lookup does not filter on valid, so an already deleted row is found and refused below.
        MarketActivityMomentPO marketActivityMomentPO = marketActivityMomentPOMapper.selectByPrimaryKey(vo.getMarketActivityMomentId());
        if (marketActivityMomentPO == null) {
            return ResponseUtil.getFailedMsg("该场次不存在");
        }
        // Boolean.FALSE.equals treats a null valid flag as not deleted, so such a row can still be
        // soft-deleted.
        if (Boolean.FALSE.equals(marketActivityMomentPO.getValid())) {
            return ResponseUtil.getFailedMsg("该场次已删除");
        }
        // A fresh object carries only the id, modified time and valid flag.
        // updateByPrimaryKeySelective therefore writes only those three columns and leaves the
        // rest of the row alone.
        MarketActivityMomentPO deletePo = new MarketActivityMomentPO();
        deletePo.setMarketActivityMomentId(vo.getMarketActivityMomentId());
        deletePo.setGmtModified(new Date());
        deletePo.setValid(false);
        log.info("deleteSecKillMoment deletePo:{}", JSON.toJSON(deletePo));
        int i = marketActivityMomentPOMapper.updateByPrimaryKeySelective(deletePo);
        // Any count other than 1 is reported as already deleted. That includes the row
        // disappearing between the lookup and the update.
        if (i == 1) {
            log.info("场次删除成功");
            return responseData;
        } else {
            return ResponseUtil.getFailedMsg("该场次已删除");
        }
    }

    /**
     * 修改秒杀场次
     *
     * @param vo
     * @return
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public ResponseData updateSecKillMoment(MarketActivitySecKillMomentUpdateRequestVO vo) {
        log.info("MarketActivitySecKillMomentServiceImpl updateSecKillMoment vo:{}", JSON.toJSON(vo));
        ResponseData responseData = new ResponseData();
        MarketActivityMomentPO marketActivityMomentPO = new MarketActivityMomentPO();
        // 判断是否已经提前修改过
        MarketActivityMomentPOExample marketActivityMomentPOExample = new MarketActivityMomentPOExample();
        // Only a valid row with this id qualifies. A missing id and a soft-deleted id both end in
        // the same "modified in advance" failure.
        marketActivityMomentPOExample.createCriteria()
                .andValidEqualTo(true)
                .andMarketActivityMomentIdEqualTo(vo.getMarketActivityMomentId());
        List<MarketActivityMomentPO> marketActivityMomentPOS = marketActivityMomentPOMapper.selectByExample(marketActivityMomentPOExample);
        if (marketActivityMomentPOS == null || marketActivityMomentPOS.isEmpty()) {
            log.info("该场次已被提前修改");
            return ResponseUtil.getFailedMsg("该场次已被提前修改");
        }
        // 重复场次校验
        MarketActivityMomentPOExample checkExample = new MarketActivityMomentPOExample();
        // The row being edited is excluded so that keeping its current date is not a conflict. For
        // example, moment 5 on date 10 updated to 10 finds no other row and proceeds.
        checkExample.createCriteria()
                .andMarketActivityMomentDateEqualTo(vo.getMarketActivityMomentDate())
                .andMerchantIdEqualTo(vo.getMerchantId())
                .andValidEqualTo(true)
                .andMarketActivityMomentIdNotEqualTo(vo.getMarketActivityMomentId())
        ;
        List<MarketActivityMomentPO> checkPOS = marketActivityMomentPOMapper.selectByExample(checkExample);
        log.info("MarketActivitySecKillMomentServiceImpl 重复校验结果 :{}", JSON.toJSON(checkPOS));
        if (checkPOS != null && checkPOS.size() > 0) {
            return ResponseUtil.getFailedMsg("存在相同的场次，请重新输入");
        }
        // Only the id, modified time and date are written. The merchant id from the request serves
        // the duplicate check but is never stored.
        marketActivityMomentPO.setMarketActivityMomentId(vo.getMarketActivityMomentId());
        marketActivityMomentPO.setGmtModified(new Date());
        marketActivityMomentPO.setMarketActivityMomentDate(vo.getMarketActivityMomentDate());
        log.info("updateSecKillMoment marketActivityMomentPO:{}", JSON.toJSON(marketActivityMomentPO));
        int i = marketActivityMomentPOMapper.updateByPrimaryKeySelective(marketActivityMomentPO);
        // A count other than 1 means no row was changed and is reported as failure.
        if (i == 1) {
            log.info("活动场修改成功");
            return responseData;
        } else {
            return ResponseUtil.getFailedMsg("该场次修改失败");
        }
    }

    /**
     * 校验当前场次是否被引用
     *
     * @param marketActivityMomentId
     * @return
     */
    @Override
    public boolean checkInActivity(Integer marketActivityMomentId) {
        log.info("MarketActivitySecKillMomentServiceImpl checkInActivity id:{}", JSON.toJSON(marketActivityMomentId));
        MarketActivityPOExample example = new MarketActivityPOExample();
        // Activities are matched by moment id alone, with no status or valid filter, so any
        // referencing activity row counts.
        example.createCriteria().andMarketActivityMomentIdEqualTo(marketActivityMomentId);
        List<MarketActivityPO> marketActivityPOS = marketActivityPOMapper.selectByExample(example);
        // Any non-empty result means the moment is in use.
        if ((marketActivityPOS == null) || (marketActivityPOS.size() == 0)) {
            return false;
        } else {
            return true;
        }
    }
}
