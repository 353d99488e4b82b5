/*
 * Maintains shipping-fee templates together with their per-area rows. The class is @Transactional,
 * so the template and area writes of a public method commit or roll back together. add inserts the
 * template first, then links the area rows to it and inserts them in one batch. update inserts
 * area rows that have no id and updates those that do, and clears the default flag first when this
 * template becomes the default. delete refuses while any goods use the template.
 */
package com.lanlania.fastboot.quatatec.service;

import com.lanlania.fastboot.quatatec.entity.ExpressTemplate;
import com.lanlania.fastboot.quatatec.entity.ExpressTemplateArea;
import com.lanlania.fastboot.quatatec.mapper.ExpressTemplateAreaMapper;
import com.lanlania.fastboot.quatatec.mapper.ExpressTemplateMapper;
import com.lanlania.fastboot.core.exception.CustomException;
import com.lanlania.fastboot.util.InputValidator;

import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import tk.mybatis.mapper.entity.Example;

@Service
@Transactional
public class ExpressServiceImpl implements ExpressService {
    @Autowired
    private ExpressTemplateMapper expressTemplateMapper;
    @Autowired
    private ExpressTemplateAreaMapper expressTemplateAreaMapper;
    @Resource
    private GoodsService goodsService;


    @Override
    public ExpressTemplate add(ExpressTemplate expressTemplate) {
        Date date = new Date();
        //插入模板基础数据
        expressTemplate.setGmtCreate(date);
        // The area rows take templateId from the template after this insert, so the insert must
        // come first.
        expressTemplateMapper.insertSelective(expressTemplate);
        //批量插入子表数据
        List<ExpressTemplateArea> templateAreaList = expressTemplate.getTemplateAreaList();
        // A null or empty area list saves only the template.
        if (templateAreaList == null || templateAreaList.isEmpty()) {
            return expressTemplate;
        }
        for (ExpressTemplateArea eta:templateAreaList) {
            // An area with an empty region throws. add declares no checked exceptions, so what is
            // thrown is unchecked, and the transaction then rolls back the template insert.
            InputValidator.checkEmpty(eta.getArea(),"配送区域");
            // Delivery is always set to 1, whatever value the caller sent.
            eta.setDelivery(1);
            eta.setTemplateId(expressTemplate.getId());
            eta.setGmtCreate(date);
        }
        // All area rows are inserted in a single insertList call.
        expressTemplateAreaMapper.insertList(templateAreaList);
        return expressTemplate;
    }

    @Override
    public int delete(Integer id) {
        //判断是否被商品引用
        Integer goodsCount = goodsService.selectCountGoodsByExpressId(id);
        if (goodsCount>0){
            throw new CustomException("还有商品使用此模板，删除失败");
        }
        expressTemplateMapper.deleteByPrimaryKey(id);
        Example example = new Example(ExpressTemplateArea.class);
        example.createCriteria()
                .andEqualTo("templateId",id);
        // The return value counts the deleted area rows, so a template without areas returns 0
        // even though it was deleted.
        return expressTemplateAreaMapper.deleteByExample(example);
    }

    @Override
    public int update(ExpressTemplate expressTemplate) {
        Date date = new Date();
        //修改模板基础数据
        expressTemplate.setGmtModified(date);
        // A null list leaves the areas untouched, and existing rows missing from the list are not
        // removed.
        if (expressTemplate.getTemplateAreaList()!=null){
            //修改子表数据
            List<ExpressTemplateArea> templateAreaList = expressTemplate.getTemplateAreaList();
            for (ExpressTemplateArea eta : templateAreaList) {
                InputValidator.checkEmpty(eta.getArea(), "配送区域");
                eta.setDelivery(1);
                eta.setGmtModified(date);
                // A row with no id is new and gets linked to this template; a row with an id is
                // updated by that id.
                if (eta.getId()==null){
                    eta.setTemplateId(expressTemplate.getId());
                    eta.setGmtCreate(date);
                    expressTemplateAreaMapper.insertSelective(eta);
                }else {
                    expressTemplateAreaMapper.updateByPrimaryKeySelective(eta);
                }
            }
        }
        // updateDefaultIsFalse runs before this template is written, so this template's true flag
        // is applied after it.
        if (expressTemplate.getIsDefault()!=null&&expressTemplate.getIsDefault()){
            expressTemplateMapper.updateDefaultIsFalse();
        }
        return expressTemplateMapper.updateByPrimaryKeySelective(expressTemplate);
    }

    @Override
    public List<ExpressTemplate> findByCondition(ExpressTemplate condition) {
        return expressTemplateMapper.selectList(condition);
    }

    @Override
    public ExpressTemplate findById(Integer id) {
        return expressTemplateMapper.selectListById(id);
    }

    @Override
    public int deleteTemplate(Integer id) {
        return expressTemplateAreaMapper.deleteByPrimaryKey(id);
    }
}
