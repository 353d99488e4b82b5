package com.lanlania.fastboot.quatatec.temp.controller;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.lanlania.MallExtensionApplication;
import com.lanlania.fastboot.quatatec.utils.response.SysResponseEnum;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.web.servlet.MockMvc;

/**
 * Starts the shipping-fee refund program against MariaDB (db mall) and Redis and asks it to refund the
 * shipping fee of an order that does not exist.
 */
@SpringBootTest(classes = MallExtensionApplication.class)
@AutoConfigureMockMvc
class RefundOrderControllerTest {

    @Autowired
    private MockMvc mockMvc;

    @Test
    void refundShippingFeeOneAnswersFailedForAnUnknownOrder() throws Exception {
        mockMvc.perform(post("/refundOrder/refundShippingFeeOne").param("orderNo", "NO-SUCH-ORDER-003"))
                .andExpect(status().isOk())
                .andExpect(jsonPath("$.code").value(SysResponseEnum.FAILED.getCode()))
                .andExpect(jsonPath("$.message").value("订单不存在"));
    }
}
