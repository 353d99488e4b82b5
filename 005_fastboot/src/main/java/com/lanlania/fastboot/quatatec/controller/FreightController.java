/*
 * Exposes one HTTP endpoint, POST /freight/express, which reads a JSON request body into a
 * FreightCalcDTO and returns the BigDecimal from ExpressService.calcTemplate unchanged; the class
 * is marked deprecated.
 */
package com.lanlania.fastboot.quatatec.controller;

import com.lanlania.fastboot.quatatec.dto.FreightCalcDTO;
import com.lanlania.fastboot.quatatec.service.ExpressService;

import java.math.BigDecimal;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/freight")
@Deprecated
public class FreightController {
  private static final Logger log = LoggerFactory.getLogger(FreightController.class);

  @Resource
  private ExpressService expressService;

  /**
   * The request body goes to calcTemplate as is, and this method adds no checks or rounding of its
   * own.
   */
  @PostMapping("/express")
  public BigDecimal getExpress(@RequestBody FreightCalcDTO freightCalcDTO) {
    return expressService.calcTemplate(freightCalcDTO);
  }
}
