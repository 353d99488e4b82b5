/*
 * Validates a courier company request, rejects any name or code already held by another valid
 * record of the same merchant, then inserts or updates one row through the mapper. Name and code
 * clashes are checked by separate queries, so the error message says which field clashed. Update
 * also leaves the edited record out of the clash checks and confirms that it exists for that
 * merchant before writing. Both methods catch every exception, including their own
 * MallAdminException, and rethrow a new MallAdminException that carries only the message, so
 * callers see a single exception type.
 */
package com.lanlania.fastboot.quatatec.service.courier.impl;

import com.alibaba.fastjson.JSON;
import com.lanlania.fastboot.quatatec.newmapper.CourierPOMapper;
import com.lanlania.fastboot.quatatec.po.CourierPO;
import com.lanlania.fastboot.quatatec.po.CourierPOExample;
import com.lanlania.fastboot.quatatec.service.courier.CourierNewService;
import com.lanlania.fastboot.quatatec.vo.courier.AddCourierRequestVO;
import com.lanlania.fastboot.config.MallAdminException;
import com.lanlania.fastboot.util.InputValidator;

import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class CourierNewServiceImpl implements CourierNewService {

    private static final Logger log = LoggerFactory.getLogger(CourierNewServiceImpl.class);

    /**
     * The mapper is the only shared state; each call builds fresh example objects, so the bean
     * keeps no per-request data.
     */
    @Resource
    private CourierPOMapper courierPoMapper;

    /**
     * 新增快递公司
     */
    @Override
    public void addCourierCompany(AddCourierRequestVO addCourierRequestVo) {

        log.info("CourierNewServiceImpl#addCourierCompany:{}", JSON.toJSONString(addCourierRequestVo));

        try {
            // 增加快递公司参数校验
            InputValidator.checkEmpty(addCourierRequestVo.getMerchantId(), "商户id");
            InputValidator.checkEmpty(addCourierRequestVo.getName(), "公司名称");
            InputValidator.checkEmpty(addCourierRequestVo.getCode(), "公司编号");
            // Only the name gets a length check, with 1 and 15 passed as bounds; the code is
            // checked only for emptiness.
            InputValidator.checkLengthRange(addCourierRequestVo.getName(), 1, 15, "公司名称");

            // 校验公司名称和编号是否重复
            CourierPOExample courierPoByNameExample = new CourierPOExample();
            // Duplicates count only within the same merchant and among valid rows, so a name held
            // by an invalidated record or by another merchant can be reused.
            courierPoByNameExample.createCriteria()
                    .andNameEqualTo(addCourierRequestVo.getName())
                    .andMerchantIdEqualTo(addCourierRequestVo.getMerchantId())
                    .andValidEqualTo(Boolean.TRUE);

            List<CourierPO> poByNameList = courierPoMapper.selectByExample(courierPoByNameExample);
            if(!CollectionUtils.isEmpty(poByNameList)){
                throw new MallAdminException("与现有的公司名称重复,建议使用快递100中的标准名称！");
            }

            CourierPOExample courierPoByCodeExample = new CourierPOExample();
            courierPoByCodeExample.createCriteria()
                    .andCodeEqualTo(addCourierRequestVo.getCode())
                    .andMerchantIdEqualTo(addCourierRequestVo.getMerchantId())
                    .andValidEqualTo(Boolean.TRUE);

            List<CourierPO> poByCodeList = courierPoMapper.selectByExample(courierPoByCodeExample);
            if(!CollectionUtils.isEmpty(poByCodeList)){
                throw new MallAdminException("与现有的公司编号重复,建议使用快递100中的标准编号！");
            }

            // The new row is stored as valid, with the current time as its creation time;
            // insertSelective writes only the fields set here, so the id and any other columns
            // come from the database side.
            CourierPO insertCourierPo = new CourierPO();
            insertCourierPo.setName(addCourierRequestVo.getName());
            insertCourierPo.setCode(addCourierRequestVo.getCode());
            insertCourierPo.setMerchantId(addCourierRequestVo.getMerchantId());
            insertCourierPo.setGmtCreate(new Date());
            insertCourierPo.setValid(Boolean.TRUE);

            courierPoMapper.insertSelective(insertCourierPo);
        } catch (Exception e) {
            log.warn("新增快递公司异常:[{}]_[{}]",e.getMessage(),e);
            throw new MallAdminException(e.getMessage());
        }

    }

    /**
     * 更新快递公司
     */
    @Override
    public void updateCourierCompany(AddCourierRequestVO updateCourierRequestVO) {

        log.info("CourierNewServiceImpl#updateCourierCompany:{}",JSON.toJSONString(updateCourierRequestVO));

        try {
            InputValidator.checkEmpty(updateCourierRequestVO.getMerchantId(), "商户ID");
            InputValidator.checkEmpty(updateCourierRequestVO.getId(), "ID");
            InputValidator.checkEmpty(updateCourierRequestVO.getName(), "快递公司名称");
            InputValidator.checkEmpty(updateCourierRequestVO.getCode(), "快递公司编号");
            InputValidator.checkLengthRange(updateCourierRequestVO.getName(), 1, 15, "快递公司名称");

            CourierPOExample courierPoByNameExample = new CourierPOExample();
            // The id exclusion keeps the record under edit out of the clash check, so saving
            // record 7 with its unchanged name matches only rows whose id is not 7 and passes.
            courierPoByNameExample.createCriteria()
                    .andNameEqualTo(updateCourierRequestVO.getName())
                    .andMerchantIdEqualTo(updateCourierRequestVO.getMerchantId())
                    .andValidEqualTo(Boolean.TRUE).andIdNotEqualTo(updateCourierRequestVO.getId());

            List<CourierPO> poByNameList = courierPoMapper.selectByExample(courierPoByNameExample);
            if(!CollectionUtils.isEmpty(poByNameList)){
                throw new MallAdminException("与现有的公司名称重复,建议使用快递100中的标准名称！");
            }

            CourierPOExample courierPoByCodeExample = new CourierPOExample();
            courierPoByCodeExample.createCriteria()
                    .andCodeEqualTo(updateCourierRequestVO.getCode())
                    .andMerchantIdEqualTo(updateCourierRequestVO.getMerchantId())
                    .andValidEqualTo(Boolean.TRUE).andIdNotEqualTo(updateCourierRequestVO.getId());

            List<CourierPO> poByCodeList = courierPoMapper.selectByExample(courierPoByCodeExample);
            if(!CollectionUtils.isEmpty(poByCodeList)){
                throw new MallAdminException("与现有的公司编号重复,建议使用快递100中的标准编号！");
            }

            // The existence check is scoped to the merchant, so an id owned by another merchant is
            // reported as not existing; it does not filter on valid, so an invalidated record
            // still passes.
            CourierPOExample courierPoByIdExample = new CourierPOExample();
            courierPoByIdExample.createCriteria()
                    .andIdEqualTo(updateCourierRequestVO.getId())
                    .andMerchantIdEqualTo(updateCourierRequestVO.getMerchantId());
            if(CollectionUtils.isEmpty(courierPoMapper.selectByExample(courierPoByIdExample))){
                throw new MallAdminException("快递公司不存在！");
            }

            // Only id, name, code and modified time are set, so updateByPrimaryKeySelective leaves
            // merchant, valid flag and creation time untouched. The write is keyed by id alone,
            // and the merchant scope rests on the check above.
            CourierPO updateCourierPo = new CourierPO();
            updateCourierPo.setId(updateCourierRequestVO.getId());
            updateCourierPo.setName(updateCourierRequestVO.getName());
            updateCourierPo.setCode(updateCourierRequestVO.getCode());
            updateCourierPo.setGmtModified(new Date());
            courierPoMapper.updateByPrimaryKeySelective(updateCourierPo);
        } catch (Exception e) {
            log.warn("更新快递公司异常:[{}]_[{}]",e.getMessage(),e);
            throw new MallAdminException(e.getMessage());
        }

    }
}
