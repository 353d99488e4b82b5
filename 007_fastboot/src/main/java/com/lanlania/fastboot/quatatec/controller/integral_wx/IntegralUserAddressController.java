/*
 * Handles the points mall user's delivery addresses through create, update, list, delete and
 * default-address endpoints, each delegating to UserAddressService. Write operations are turned
 * into a RestResult success or failure, while reads return the service's entities as they are. Add
 * judges success by a non-null returned entity, while update and delete go through the shared
 * result helper, which compares a count with 1.
 */
package com.lanlania.fastboot.quatatec.controller.integral_wx;

import com.lanlania.fastboot.quatatec.entity.UserAddress;
import com.lanlania.fastboot.quatatec.service.UserAddressService;
import com.lanlania.fastboot.core.rest.RestResult;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(description = "积分商城个人收货地址")
@RestController
@RequestMapping("/integral/userAddress")
public class IntegralUserAddressController {

    private static final Logger log = LoggerFactory.getLogger(IntegralUserAddressController.class);

    @Resource
    private UserAddressService userAddressService;

    @ApiOperation("添加收货地址")
    @PostMapping
    public RestResult add(@RequestBody UserAddress userAddress) {
        UserAddress state = userAddressService.add(userAddress);
        if (state != null) {
            return RestResult.success();
        }
        return RestResult.fail();
    }

    @ApiOperation("更新收货地址")
    @PutMapping
    public RestResult update(@RequestBody UserAddress userAddress) {
        int state = userAddressService.update(userAddress);
        return result(state);
    }

    @ApiOperation("获取收货列表")
    @GetMapping
    public List<UserAddress> list(UserAddress userAddress){
        // Without @RequestBody, Spring binds the query parameters onto the UserAddress fields, and
        // that object is handed over as the search condition; the default lookup binds its object
        // the same way.
        return userAddressService.findByCondition(userAddress);
    }

    @ApiOperation("删除地址")
    @DeleteMapping
    public RestResult delete(@RequestBody UserAddress userAddress){
        // Delete reads the id from the JSON body and passes both the id and the whole object to
        // the service.
        Integer id = userAddress.getId();
        int state = userAddressService.delete(id,userAddress);
        return result(state);
    }

    @ApiOperation("获取默认地址")
    @GetMapping("default")
    public UserAddress getUserDefault(UserAddress userAddress){
        return userAddressService.queryDefault(userAddress);
    }




    /**
     * Only a count of exactly 1 counts as success, so 0, 2 or a negative value all return fail.
     */
    private RestResult result(int state) {
        if (state == 1) {
            return RestResult.success();
        }
        return RestResult.fail();
    }

}
