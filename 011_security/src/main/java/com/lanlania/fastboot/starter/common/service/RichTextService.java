package com.lanlania.fastboot.starter.common.service;

import com.lanlania.fastboot.starter.common.entity.RichText;

/**
 * 富文本
 */
public interface RichTextService extends CommonService<RichText> {
}
