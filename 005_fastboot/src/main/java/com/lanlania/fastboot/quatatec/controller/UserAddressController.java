/*
 * Exposes endpoints under user/address that add, update, list, delete and fetch the default
 * delivery address of the logged-in user. Every endpoint passes its address object through
 * fillUserId, which overwrites the user id with the one held in SecurityContext, so each service
 * call is tied to the caller. After saving an update, the method reads the merchant's Config. When
 * the configured ERP system name ends in "E3", it loads every order of the user and asks
 * E3OrderService to cancel delivery for each order number in turn.
 */
package com.lanlania.fastboot.quatatec.controller;

import com.lanlania.fastboot.baison.dto.requestVO.BaisonOrderCancelDelivery;
import com.lanlania.fastboot.baison.dto.responseVO.BaisonResponseDTO;
import com.lanlania.fastboot.baison.service.E3OrderService;
import com.lanlania.fastboot.quatatec.dto.OrdersQueryInfo;
import com.lanlania.fastboot.quatatec.entity.Config;
import com.lanlania.fastboot.quatatec.entity.Orders;
import com.lanlania.fastboot.quatatec.entity.User;
import com.lanlania.fastboot.quatatec.entity.UserAddress;
import com.lanlania.fastboot.quatatec.mapper.OrdersMapper;
import com.lanlania.fastboot.quatatec.service.ConfigService;
import com.lanlania.fastboot.quatatec.service.UserAddressService;
import com.lanlania.fastboot.starter.security.context.SecurityContext;

import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("user/address")
public class UserAddressController {

    private static final Logger log = LoggerFactory.getLogger(UserAddressController.class);
    @Resource
    private UserAddressService userAddressService;
    /**
     * Injected by bean name, so this field receives the "commonConfigService" implementation
     * rather than whichever ConfigService would be chosen by type.
     */
    @Resource(name="commonConfigService")
    private ConfigService configService;
    @Resource
    private OrdersMapper ordersMapper;
    @Resource
    private E3OrderService e3OrderService;

    @PostMapping
    public void add(@RequestBody UserAddress userAddress) {
        userAddressService.add(fillUserId(userAddress));
    }

    /**
     * Mutates and returns the same instance, replacing any userId the client sent with the
     * authenticated user's id; the cast assumes the security principal is a User.
     */
    private UserAddress fillUserId(UserAddress userAddress) {
        SecurityContext.getUser();
        User user = (User) SecurityContext.getUser();
        userAddress.setUserId(user.getUserId());
        return userAddress;
    }

    @PutMapping
    public void update(@RequestBody UserAddress userAddress) {
        // The address is saved before the ERP lookup, so the new address stays saved even if
        // anything after this line throws.
        userAddressService.update(fillUserId(userAddress));

        User user = (User) SecurityContext.getUser();
        log.info("test");
        // The probe Config carries only the merchant id, so findOneByCondition matches on merchant
        // alone.
        Config config = new Config();
        config.setMerchantId(user.getMerchantId());
        Config oneByCondition = (Config) configService.findOneByCondition(config);
        // The match is a case-sensitive suffix test, so a name such as "BaisonE3" qualifies while
        // "e3" or a null name skips the cancellation step.
        if(oneByCondition != null && oneByCondition.getErpSystem() != null && oneByCondition.getErpSystem().endsWith("E3")){
            log.info("e3取消订单接口 :{}",user.getUsername());
            OrdersQueryInfo ordersQueryInfo = new OrdersQueryInfo();
            ordersQueryInfo.setUserId(user.getUserId());
            // Only userId is set on the query, so the user's orders are selected whatever their
            // status.
            List<Orders> orders = ordersMapper.selectOrderListByCondition(ordersQueryInfo);
            if(orders.size()>0){
                for(Orders order:orders){
                    // Each order has its own try block, so a failure for one order number is
                    // logged and the loop goes on to the next; no exception reaches the caller of
                    // update.
                    try {
                        BaisonOrderCancelDelivery requestVO = new BaisonOrderCancelDelivery();
                        requestVO.setDeal_code(order.getOrderNo());
                        BaisonResponseDTO dto = e3OrderService.orderCancelDelivery(requestVO);
                        log.info("e3取消订单调用接口结果 :{}",dto);
                    }catch (Exception e){
                        log.error("e3取消订单调用接口失败 :{}", order.getOrderNo(), e);
                    }
                }

            }else{
                log.info("该用户还没有下订单");
            }

        }

    }


    @GetMapping
    public List<UserAddress> list(UserAddress userAddress) {
        // Filter fields sent by the client are kept, but userId is always forced to the current
        // user before the search.
        return userAddressService.findByCondition(fillUserId(userAddress));
    }

    @DeleteMapping("{id}")
    public void delete(@PathVariable Integer id) {
        // The service receives the path id together with an address that carries only the current
        // user's id.
        userAddressService.delete(id, fillUserId(new UserAddress()));
    }

    @GetMapping("default")
    public UserAddress getUserDefault() {
        return userAddressService.queryDefault(fillUserId(new UserAddress()));
    }

}
