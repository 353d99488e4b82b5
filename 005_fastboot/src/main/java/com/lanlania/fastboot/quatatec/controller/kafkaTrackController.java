/*
 * Accepts POST /kafkaTrack with a merchant id header and a KafkaTrack body, logs a fixed message
 * and always answers with RestResult.success(). The class and its endpoint are both marked
 * @Deprecated.
 */
package com.lanlania.fastboot.quatatec.controller;

import com.lanlania.fastboot.quatatec.entity.KafkaTrack;
import com.lanlania.fastboot.quatatec.service.QuatatecInterface;
import com.lanlania.fastboot.quatatec.service.UserServiceImpl;
import com.lanlania.fastboot.core.rest.RestResult;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description 行为分析查询controller
 **/
@RestController
@Deprecated
public class kafkaTrackController {

    private static final Logger log = LoggerFactory.getLogger(kafkaTrackController.class);



    @Resource
    private QuatatecInterface quatatecInterface;

    @Resource
    private UserServiceImpl userServiceImpl;



    /**
     * The header is bound to businessId; neither it nor the body affects the response.
     */
    @PostMapping("/kafkaTrack")
    @Deprecated
    public RestResult kafkaTrack(@RequestHeader(value = "merchantId") Integer businessId, @RequestBody KafkaTrack kafkaTrack){

        log.info("行为分析接口。。。");

        // Success is returned unconditionally, whatever the body contains.
        return RestResult.success();

    }






}
