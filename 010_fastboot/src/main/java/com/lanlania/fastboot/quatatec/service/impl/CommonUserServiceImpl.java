/*
 * Provides a UserService bean that others inject by the name commonUserService; @Resource resolves
 * its one dependency by field name first, then by type.
 */
package com.lanlania.fastboot.quatatec.service.impl;

import com.lanlania.fastboot.quatatec.service.QuatatecInterface;
import com.lanlania.fastboot.quatatec.service.UserService;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * Registered as commonUserService; only holds the injected quatatecInterface.
 */
@Service("commonUserService")
public class CommonUserServiceImpl implements UserService {

    @Resource
    private QuatatecInterface quatatecInterface;
}
