/*
 * Manages freight templates under "express" through ExpressService. Creation forces status to true
 * and stamps the header merchant, and listing filters by that merchant. Update, delete, fetch and
 * template delete work by id alone. Write endpoints report a positive service count as success and
 * anything else as failure.
 */
package com.lanlania.fastboot.quatatec.controller;

import com.github.pagehelper.PageInfo;
import com.lanlania.fastboot.quatatec.entity.ExpressTemplate;
import com.lanlania.fastboot.quatatec.service.ExpressService;
import com.lanlania.fastboot.core.rest.RestResult;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "express")
public class ExpressController {

	@Autowired
	private ExpressService expressService;

	@PostMapping
	public RestResult add(@RequestHeader(value = "merchantId") Integer merchantId, @RequestBody ExpressTemplate expressTemplate) {
		// New templates always start with status true, whatever the body says.
		expressTemplate.setStatus(true);
		expressTemplate.setMerchantId(merchantId);
		expressService.add(expressTemplate);
		return RestResult.success();
	}

	@PutMapping(value = "{id}")
	public RestResult update(@PathVariable(value = "id") Integer id,
			@RequestBody ExpressTemplate expressTemplate) {
		// The path id overrides any id in the body.
		expressTemplate.setId(id);
		int result = expressService.update(expressTemplate);
		return result > 0 ? RestResult.success() : RestResult.fail();
	}

	@DeleteMapping(value = "{id}")
	public RestResult delete(@PathVariable(value = "id") Integer id) {
		// A zero count, for example when no row has that id, yields fail.
		int result = expressService.delete(id);
		return result > 0 ? RestResult.success() : RestResult.fail();
	}

	@GetMapping
	public PageInfo list(@RequestHeader(value = "merchantId") Integer merchantId, ExpressTemplate expressTemplate) {
	    // The header merchant overrides any merchantId from query parameters before filtering.
	    expressTemplate.setMerchantId(merchantId);
		List<ExpressTemplate> list = expressService.findByCondition(expressTemplate);
		return new PageInfo(list);
	}

	@GetMapping(value = "{id}")
	public RestResult selectById(@PathVariable(value = "id") Integer id) {
		// findById's result is cast to ExpressTemplate; a null result passes the cast and is
		// wrapped as it is.
		ExpressTemplate expressTemplate = (ExpressTemplate) expressService.findById(id);
		return RestResult.success(expressTemplate);
	}

	/**
	 * 删除运费模版
	 */
	@DeleteMapping(value = "template/{id}")
	public RestResult deleteTemplate(@PathVariable(value = "id") Integer id) {
		// Uses a separate service method from the plain delete above, reached through the
		// "template/" path.
		int result=expressService.deleteTemplate(id);
		return result > 0 ? RestResult.success() : RestResult.fail();
	}

}
