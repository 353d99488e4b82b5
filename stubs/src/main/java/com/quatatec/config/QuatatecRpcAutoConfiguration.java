package com.quatatec.config;

import com.quatatec.centerstageservice.rpc.BrandServiceRpc;
import com.quatatec.mktcenterservice.rpc.MktConvertCouponPayRecordRpc;

import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.annotation.Configuration;

/**
 * Stand-in for the self-registration of the other company services' clients ({@code com.quatatec.*}, not
 * served): as a client jar does, it registers its Feign clients in any program that has it on the class
 * path (listed in META-INF/spring.factories).
 */
@Configuration
@EnableFeignClients(clients = {BrandServiceRpc.class, MktConvertCouponPayRecordRpc.class})
public class QuatatecRpcAutoConfiguration {
}
