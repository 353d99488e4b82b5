/*
 * Manages a merchant's picture materials and picture groups through MaterialMapper, while
 * CompanyBrandRelationPOMapper finds the merchant's brand id and the image counts. New groups and
 * uploaded images are stored with the brand id looked up from the merchant id. Moving, deleting
 * and renaming act one image id at a time under the merchant id. Deleting a group first moves each
 * of its images to unclassified, then removes the group row.
 */
package com.lanlania.fastboot.quatatec.service;

import com.lanlania.fastboot.quatatec.entity.Material;
import com.lanlania.fastboot.quatatec.entity.PicGroup;
import com.lanlania.fastboot.quatatec.mapper.MaterialMapper;
import com.lanlania.fastboot.quatatec.newmapper.CompanyBrandRelationPOMapper;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MaterialsServiceImpl implements MaterialsService {
    @Autowired
    private MaterialMapper materialMapper;
    @Autowired
    private CompanyBrandRelationPOMapper companyBrandRelationPOMapper;
    @Override
    public List<Material> selectMaterialList(Material materials){
        List<Material> materialList = materialMapper.selectMaterialList(materials);
        return materialList;
    }

    @Override
    public void mkGroup4Pics(PicGroup picGroup) {
        // The group is stored under the brand id looked up for its merchant.
        Integer brandId = companyBrandRelationPOMapper.selectBrandIdByMerchantId(picGroup.getMerchantId());
        picGroup.setBrandId(brandId);
        materialMapper.mkGroup4Pics(picGroup);
    }

    @Override
    public void uploadPics(Material material) {
        // Each image in the batch gets the batch's merchant id and the merchant's brand id, with
        // one insert per image.
        List<Material> imgs = material.getImgs();
        Integer merchantId = material.getMerchantId();
        //获取所属品牌 id
        Integer brandId = companyBrandRelationPOMapper.selectBrandIdByMerchantId(material.getMerchantId());
        for(Material img:imgs) {
            img.setMerchantId(merchantId);
            img.setBrandId(brandId);
            materialMapper.uploadPic(img);
        }
    }

    @Override
    public void updatePicGroup(Material material) {
        Integer merchantId = material.getMerchantId();
        Integer imgGroup = material.getImgGroup();
        List<Integer> ids = material.getImgIds();
        // Group 0 means "no group": those ids go through updatePicGroupToNull, and any other group
        // number moves the ids into that group. Each id is updated separately under the merchant
        // id.
        if(imgGroup != 0) {
            for(Integer id:ids) {
                materialMapper.updatePicGroup(merchantId, imgGroup,id);
            }
        }
        else {
            for(Integer id:ids) {
                materialMapper.updatePicGroupToNull(merchantId, imgGroup,id);
            }
        }
    }

    @Override
    public void deletePics(Material material) {
        Integer merchantId = material.getMerchantId();
        List<Integer> ids = material.getImgIds();
        // One delete per image id, limited to the merchant.
        for(Integer id:ids) {
            materialMapper.deletePics(merchantId,id);
        }
    }

    @Override
    public PicGroup selectAllGroup(Integer merchantId) {
        // Groups are listed by brand. The unclassified count is queried once by merchant and
        // copied onto each group and onto the returned wrapper.
        Integer brandId = companyBrandRelationPOMapper.selectBrandIdByMerchantId(merchantId);
        List<PicGroup> picGroups = materialMapper.selectAllGroup(brandId);
        //查询未分组图片数量
        Integer unClassifyAmount = companyBrandRelationPOMapper.selectUnClassifyAmount(merchantId);

        //查询每个组包含多少张图片
        picGroups.forEach(group->{
            // Each group's image count is queried with the group's own id and merchant id.
            Integer imgAmount = companyBrandRelationPOMapper.selectImgAmount(group.getGroupId(),group.getMerchantId());
            group.setImgAmount(imgAmount);
            group.setUnClassifyAmount(unClassifyAmount);
        });
        PicGroup picGroup = new PicGroup();
        picGroup.setPicGroups(picGroups);
        picGroup.setUnClassifyAmount(unClassifyAmount);
        return picGroup;
    }

    @Override
    public void deletePicGroups(Material material) {
        //将分组图片改为未分组
        //先检查这个分组是否有图片
        List<Material> materialList = materialMapper.selectMaterialList(material);
        if(materialList.size()>0) {
            for(Material material1:materialList) {
                updateToUnClassify(material1);
            }
        }
        materialMapper.deleteTheroup(material.getImgGroup(),material.getMerchantId());
    }

    private void updateToUnClassify(Material material1) {
        materialMapper.unClassify(material1);
    }

    @Override
    public void updateGroupName(Material material) {
        // A null material is ignored and nothing is updated.
        if(material!=null) materialMapper.updateGroupName(material);
    }

    @Override
    public void updatePicName(Material material) {
        // A null material is ignored and nothing is updated.
        if(material!=null) materialMapper.updatePicName(material);
    }
}
