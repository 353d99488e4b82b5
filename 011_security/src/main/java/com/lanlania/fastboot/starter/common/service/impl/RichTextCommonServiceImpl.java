/*
 * Spring service for RichText that overrides only findById(Integer) and delegates it to the
 * injected RichTextMapper. Every other CommonService operation still throws
 * UnsupportedOperationException.
 */
package com.lanlania.fastboot.starter.common.service.impl;

import com.lanlania.fastboot.starter.common.entity.RichText;
import com.lanlania.fastboot.starter.common.mapper.RichTextMapper;
import com.lanlania.fastboot.starter.common.service.RichTextService;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class RichTextCommonServiceImpl implements RichTextService {

    @Resource
    private RichTextMapper richTextMapper;

    /**
     * id 为 null 或不存在时返回 null
     */
    @Override
    public RichText findById(Integer id) {
        // A null id returns before the mapper is called.
        return id == null ? null : richTextMapper.selectByPrimaryKey(id);
    }
}
