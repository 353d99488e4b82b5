/*
 * Provides read-only endpoints under "cutDown": a market activity detail by path id from
 * MarketActivityService, and an analysis map from CutDownService. Analysis errors come back as a
 * fail result instead of propagating.
 */
package com.lanlania.fastboot.quatatec.controller;

import com.lanlania.fastboot.quatatec.entity.MarketActivity;
import com.lanlania.fastboot.quatatec.service.CutDownService;
import com.lanlania.fastboot.quatatec.service.MarketActivityService;
import com.lanlania.fastboot.core.rest.RestResult;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value="cutDown")
public class CutDownController {
    private static final Logger log = LoggerFactory.getLogger(CutDownController.class);

    @Autowired
    private CutDownService cutDownService;

    @Autowired
    private MarketActivityService marketActivityService;

    @GetMapping("{id}")
    public MarketActivity getDetail(@PathVariable(value = "id") Integer id){
        // The service result is returned directly and serialized as the response body.
        return marketActivityService.getMarketDetail(id);
    }

    @GetMapping(value = "/analysis")
    @ResponseBody
    public RestResult cutDownAnalysis(@RequestParam(value = "id") String id) {
        try {
            // The id stays a String and is passed to the service unparsed.
            Map<String, Object> result = cutDownService.analysis(id);
            return RestResult.success(result);
        } catch (Exception e) {
            // Any exception becomes a fail result carrying its message, so the endpoint answers
            // normally rather than with a server error.
            return RestResult.fail(e.getMessage());

        }
    }


}
