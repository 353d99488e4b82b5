/*
 * Maintains a merchant's goods categories as a tree at most two levels deep, where pid 0 marks a
 * top-level category and any other pid names its parent. add and update check lengths, the sort
 * range, the coding characters and per-merchant uniqueness of name and coding before writing.
 * delete refuses while a top-level category still has children or while any category still holds
 * goods, and modifyShow changes only the display flag. Queries go through GoodsClassifyMapper,
 * goods counts through GoodsClassifyCustomMapper, and the display change is written through
 * GoodsClassifyPOMapper.
 */
package com.lanlania.fastboot.quatatec.service;

import com.lanlania.fastboot.quatatec.entity.GoodsClassify;
import com.lanlania.fastboot.quatatec.mapper.GoodsClassifyCustomMapper;
import com.lanlania.fastboot.quatatec.mapper.GoodsClassifyMapper;
import com.lanlania.fastboot.quatatec.newmapper.GoodsClassifyPOMapper;
import com.lanlania.fastboot.quatatec.po.GoodsClassifyPO;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.utils.response.ResponseUtil;
import com.lanlania.fastboot.config.MallAdminException;
import com.lanlania.fastboot.util.InputValidator;

import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import tk.mybatis.mapper.entity.Example;

/**
 * GoodsClassifyService实现
 */
@Service
public class GoodsClassifyServiceImpl implements GoodsClassifyService{

    @Autowired
    private GoodsClassifyMapper goodsClassifyMapper;

    @Autowired
    private GoodsClassifyCustomMapper goodsClassifyCustomMapper;
    /**
     * Used only by modifyShow, which writes the GoodsClassifyPO form of the same category row.
     */
    @Resource
    private GoodsClassifyPOMapper goodsClassifyPOMapper;

    @Override
    public GoodsClassify[] findByAll(Integer merchantId) {
        Example example = new Example(GoodsClassify.class);
        // Categories come back with the highest sort value first and are returned as an array.
        example.orderBy("sort").desc();
        example.createCriteria().andEqualTo("merchantId", merchantId);
        List<GoodsClassify> goodsClassifies = goodsClassifyMapper.selectByExample(example);
        return goodsClassifies.toArray(new GoodsClassify[0]);
    }

    @Override
    public List<GoodsClassify> selectListByPid(Integer merchantId, Integer id) {
        Example example = new Example(GoodsClassify.class);
        // Returns the direct children of the given parent id within the merchant, so an id of 0
        // gives the top-level categories.
        example.createCriteria().andEqualTo("pid", id).andEqualTo("merchantId", merchantId);
        return goodsClassifyMapper.selectByExample(example);
    }

    @Override
    public GoodsClassify add(GoodsClassify goodsClassify) {
        // Name and coding must be at most 20 characters, sort must lie between 1 and 10000, and
        // coding may contain no Chinese characters. Each of these checks runs before any query.
        InputValidator.checkLengthRange(goodsClassify.getName(),0,20,"分类名称");
        InputValidator.checkLengthRange(goodsClassify.getCoding(),0,20,"编码");
        InputValidator.checkNumber(1,10000,goodsClassify.getSort(),"排序值");
        if (InputValidator.countChinese(goodsClassify.getCoding())>0){
            throw new MallAdminException("分类编码不可包含中文");
        }
        // pid is unboxed here, so it must be non-null. A child category needs a picture, and its
        // parent must itself be top-level, which keeps the tree at two levels: adding under a
        // parent whose own pid is 5 is refused.
        if (goodsClassify.getPid() != 0) {
            try {
                InputValidator.checkEmpty(goodsClassify.getPic(),"分类图片");
            } catch (Exception e) {
                throw new MallAdminException(e.getMessage());
            }
            GoodsClassify classify = goodsClassifyMapper.selectByPrimaryKey(goodsClassify.getPid());
            if (classify.getPid() != 0) {
                throw new MallAdminException("分类最多为二级分类");
            }
        }
        // Name and coding are each unique per merchant. Two separate queries let the error message
        // name which of the two clashed.
        Example example = new Example(GoodsClassify.class);
        example.createCriteria().andEqualTo("name",goodsClassify.getName())
                                .andEqualTo("merchantId",goodsClassify.getMerchantId());
        List<GoodsClassify> goodsClassifyList = goodsClassifyMapper.selectByExample(example);
        if (goodsClassifyList.size() > 0){
            throw new MallAdminException("分类名称重复");
        }
        Example example2 = new Example(GoodsClassify.class);
        example2.createCriteria().andEqualTo("coding",goodsClassify.getCoding())
                .andEqualTo("merchantId",goodsClassify.getMerchantId());
        List<GoodsClassify> goodsClassifyList2 = goodsClassifyMapper.selectByExample(example2);
        if (goodsClassifyList2.size() > 0){
            throw new MallAdminException("分类编码重复");
        }
        goodsClassify.setGmtCreate(new Date());
        // Returns the argument with gmtCreate set.
        goodsClassifyMapper.insertSelective(goodsClassify);
        return goodsClassify;
    }

    @Override
    public int update(GoodsClassify goodsClassify) {
        InputValidator.checkLengthRange(goodsClassify.getName(),0,20,"分类名称");
        InputValidator.checkLengthRange(goodsClassify.getCoding(),0,20,"编码");
        InputValidator.checkNumber(1,10000,goodsClassify.getSort(),"排序值");
        if (InputValidator.countChinese(goodsClassify.getCoding())>0){
            throw new MallAdminException("分类编码不可包含中文");
        }
        // A child category must keep a picture, and pid must again be non-null for this
        // comparison.
        if (goodsClassify.getPid() != 0) {
            InputValidator.checkEmpty(goodsClassify.getPic(),"分类图片");
        }
        Example example = new Example(GoodsClassify.class);
        // Uniqueness excludes the row being updated, so saving a category with its own unchanged
        // name and coding passes.
        example.createCriteria().andEqualTo("name",goodsClassify.getName())
                .andEqualTo("merchantId",goodsClassify.getMerchantId()).andNotEqualTo("id",goodsClassify.getId());
        List<GoodsClassify> goodsClassifyList = goodsClassifyMapper.selectByExample(example);
        if (goodsClassifyList.size() >0 ){
            throw new MallAdminException("分类名称重复");
        }
        Example example2 = new Example(GoodsClassify.class);
        example2.createCriteria().andEqualTo("coding",goodsClassify.getCoding())
                .andEqualTo("merchantId",goodsClassify.getMerchantId()).andNotEqualTo("id",goodsClassify.getId());
        List<GoodsClassify> goodsClassifyList2 = goodsClassifyMapper.selectByExample(example2);
        if (goodsClassifyList2.size() > 0){
            throw new MallAdminException("分类编码重复");
        }
        goodsClassify.setGmtModified(new Date());
        // A selective update writes only non-null fields, so fields left null in the argument keep
        // their stored values.
        return goodsClassifyMapper.updateByPrimaryKeySelective(goodsClassify);
    }

    @Override
    public int delete(Integer merchantId, GoodsClassify goodsClassify) {
        GoodsClassify classify = goodsClassifyMapper.selectByPrimaryKey(goodsClassify.getId());
        // Only a top-level category can have children. Those children are looked up by pid alone,
        // without the merchant filter.
        if (classify.getPid() == 0){
            Example example = new Example(GoodsClassify.class);
            example.createCriteria().andEqualTo("pid",goodsClassify.getId());
            List<GoodsClassify> classifyList = goodsClassifyMapper.selectByExample(example);
            if (classifyList.size()>0){
                throw new MallAdminException("请先删除二级分类");
            }
        }
        // Any goods still in the category, counted for this merchant, blocks the delete. The count
        // is unboxed, so the mapper must return a number.
        Integer goodsCount = goodsClassifyCustomMapper.selectCountGoodsByclassifyId(goodsClassify.getId(),merchantId);
        if (goodsCount>0){
            throw new MallAdminException("分类下还有商品，删除失败");
        }
        return goodsClassifyMapper.deleteByPrimaryKey(goodsClassify.getId());
    }

    @Override
    public ResponseData modifyShow(Integer merchantId, Integer id, Integer isShow) {
        GoodsClassify classify = goodsClassifyMapper.selectByPrimaryKey(id);
        // The category must exist and belong to the calling merchant; otherwise it is reported as
        // missing.
        if (classify == null || !Objects.equals(merchantId, classify.getMerchantId())) {
            throw new MallAdminException("分类不存在");
        }
        // A new PO with only id, isShow and gmtModified set, so the selective update touches just
        // those columns.
        GoodsClassifyPO goodsClassifyPO = new GoodsClassifyPO();
        goodsClassifyPO.setId(id);
        String resultMsg = null;
        // isShow is unboxed and must be non-null. A value of 1 shows the category, and any other
        // value, such as 0 or 2, hides it.
        if(isShow==1){
            resultMsg = "更新分类小程序展示!";
            goodsClassifyPO.setIsShow(Boolean.TRUE);
        }else {
            resultMsg = "更新分类小程序隐藏!";
            goodsClassifyPO.setIsShow(Boolean.FALSE);
        }
        goodsClassifyPO.setGmtModified(new Date());
        int i = goodsClassifyPOMapper.updateByPrimaryKeySelective(goodsClassifyPO);
        // The affected row count and the matching message are wrapped as a success response.
        return ResponseUtil.getSuccessData(i,resultMsg);
    }
}
