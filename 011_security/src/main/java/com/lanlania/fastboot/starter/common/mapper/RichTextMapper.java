/*
 * MyBatis mapper for RichText rows, used by RichTextCommonServiceImpl; it declares nothing beyond
 * the generic Mapper base.
 */
package com.lanlania.fastboot.starter.common.mapper;

import com.lanlania.fastboot.core.orm.Mapper;
import com.lanlania.fastboot.starter.common.entity.RichText;

@org.apache.ibatis.annotations.Mapper
public interface RichTextMapper extends Mapper<RichText> {
}
