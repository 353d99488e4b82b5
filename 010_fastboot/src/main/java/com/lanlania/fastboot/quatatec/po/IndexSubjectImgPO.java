package com.lanlania.fastboot.quatatec.po;

import lombok.Data;

/**
 * Row of table index_subject_img, read and written through IndexSubjectImgPOMapper.
 */
@Data
public class IndexSubjectImgPO {

    private Integer id;
}
