/*
 * Registers a Spring service bound to CommonService with type String and no members of its own.
 */
package com.lanlania.fastboot.quatatec.service;

import com.lanlania.fastboot.starter.common.service.CommonService;

import org.springframework.stereotype.Service;

@Service
public class TestServiceImpl implements CommonService<String> {

}
