/*
 * Declares the statements behind a merchant's picture material library and the groups pictures are
 * filed under. They list, upload and rename pictures, move them into, between or out of groups,
 * and create, rename, list and delete groups.
 */
package com.lanlania.fastboot.quatatec.mapper;

import com.lanlania.fastboot.quatatec.entity.Material;
import com.lanlania.fastboot.quatatec.entity.PicGroup;
import com.lanlania.fastboot.core.orm.Mapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface MaterialMapper extends Mapper<Material> {
    List<Material> selectMaterialList(Material record);

    void mkGroup4Pics(PicGroup picGroup);

    void uploadPic(Material record);

    void updatePicGroup(@Param("merchantId") Integer merchantId,@Param("imgGroup") Integer imgGroup,@Param("id") Integer id);

    void deletePics(@Param("merchantId") Integer merchantId, @Param("id") Integer id);

    List<PicGroup> selectAllGroup(@Param("brandId") Integer brandId);

    void unClassify(Material record);

    void deleteTheroup(@Param("groupId") Integer groupId, @Param("merchantId") Integer merchantId);

    void updateGroupName(Material record);

    void updatePicName(Material record);

    void updatePicGroupToNull(Integer merchantId, Integer imgGroup, Integer id);

    void uploadPicByGroud(Material record);

}
