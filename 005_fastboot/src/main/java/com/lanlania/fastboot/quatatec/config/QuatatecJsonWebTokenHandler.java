package com.lanlania.fastboot.quatatec.config;

import com.lanlania.fastboot.starter.security.JsonWebTokenHandler;

/**
 * 商城的token处理器, 编解码与防重放设置同框架的 JsonWebTokenHandler
 */
public class QuatatecJsonWebTokenHandler extends JsonWebTokenHandler {
}
