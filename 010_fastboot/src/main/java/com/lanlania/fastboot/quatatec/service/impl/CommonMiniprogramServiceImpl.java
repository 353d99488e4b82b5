/*
 * Gives access to mini-program release records. @Primary makes this bean the one injected when
 * several MiniprogramReleaseService beans match by type.
 */
package com.lanlania.fastboot.quatatec.service.impl;

import com.lanlania.fastboot.quatatec.service.MiniprogramReleaseService;
import com.lanlania.fastboot.open.entity.MiniprogramRelease;
import com.lanlania.fastboot.open.mapper.MiniprogramReleaseMapper;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Primary;
import org.springframework.stereotype.Service;

@Service
@Primary
public class CommonMiniprogramServiceImpl implements MiniprogramReleaseService {

    @Resource
    private MiniprogramReleaseMapper miniprogramReleaseMapper;

    @Override
    public List<MiniprogramRelease> findByCondition(MiniprogramRelease miniprogramRelease) {
        // The condition argument is not used; every row is returned.
        return miniprogramReleaseMapper.selectAll();
    }

}
