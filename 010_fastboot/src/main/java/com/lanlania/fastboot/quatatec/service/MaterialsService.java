/*
 * Declares picture-material management on top of the generic CommonService for Material: making
 * groups, uploading, renaming and deleting pictures and groups, and listing groups by brand id.
 */
package com.lanlania.fastboot.quatatec.service;

import com.lanlania.fastboot.quatatec.entity.Material;
import com.lanlania.fastboot.quatatec.entity.PicGroup;
import com.lanlania.fastboot.starter.common.service.CommonService;

import java.util.List;

public interface MaterialsService extends CommonService<Material> {
    /**
     * This is the only method here that takes a PicGroup; the others pass a Material even when a
     * group is the target.
     */
    void mkGroup4Pics(PicGroup picGroup);

    void uploadPics(Material picGroup);

    void updatePicGroup(Material picGroup);

    void deletePics(Material picGroup);

    PicGroup selectAllGroup(Integer brandId);

    List<Material> selectMaterialList(Material material);

    void deletePicGroups(Material group);

    void updateGroupName(Material picGroup);

    void updatePicName(Material group);
}
