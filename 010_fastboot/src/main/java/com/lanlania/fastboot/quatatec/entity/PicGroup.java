/*
 * Describes one image group tied to a merchant and brand, with counts of its images and of
 * unclassified images, plus a nested PicGroup list for a brand's groups; Lombok generates the
 * accessors.
 */
package com.lanlania.fastboot.quatatec.entity;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class PicGroup implements Serializable {

    private Integer groupId;

    private String groupName;

    private Integer merchantId;

    private Integer isDel;

    /**
     * 品牌id
     */
    private Integer brandId;

    /**
     * 该分组下的图片总数
     */
    private Integer imgAmount;

    /**
     * 未分类图片数
     */
    private Integer unClassifyAmount;

    /**
     * 某一品牌下的图片分组列表
     */
    private List<PicGroup> picGroups;
}
