/*
 * Registers a Spring service bean for ExportService that declares only a logger and no methods.
 */
package com.lanlania.fastboot.quatatec.service.admin.impl;

import com.lanlania.fastboot.quatatec.service.admin.ExportService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class ExportServiceImpl implements ExportService {
	private static final Logger log = LoggerFactory.getLogger(ExportServiceImpl.class);
}
