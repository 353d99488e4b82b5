/*
 * Carries one image record (id, name, link, group, owning merchant) and, in the same object, the
 * inputs and results of image operations: nested image lists, ids to move, groups to change, a
 * PageInfo page of images and paging fields.
 */
package com.lanlania.fastboot.quatatec.entity;

import com.github.pagehelper.PageInfo;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over every field, nested lists
 * included.
 */
@Data
public class Material implements Serializable {

    private Integer imgId;

    private String imgName;

    /**
     * 图片链接
     */
    private String imgUrl;

    private Integer imgGroup;

    private Integer merchantId;

    /**
     * 图片列表
     */
    private List<Material> imgs;

    /**
     * 要移动的图片ids
     */
    private List<Integer> imgIds;

    /**
     * 待修改的分组列表
     */
    private List<PicGroup> imggroups;

    /**
     * 待操作的图片列表
     */
    private PageInfo<Material> imgsPage;

    /**
     * （1：分类；0：未分类）
     */
    private Integer isClassify;

    /**
     * 查询的分组id
     */
    private Integer groupId;

    /**
     * 用户名
     */
    private String updateName;

    /**
     * 页码
     */
    private Integer pageIndex;

    /**
     * 页码大小
     */
    private Integer pageSize;

    /**
     * 页数
     */
    private Integer pageNumber;

    /**
     * 品牌ID
     */
    private Integer brandId;

}
