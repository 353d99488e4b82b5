package com.lanlania.fastboot.quatatec.service.api.integaralstore;

import org.springframework.stereotype.Service;

/**
 * 积分商城订单的ERP接口服务
 */
@Service
public class ErpOrderApiService {
}
