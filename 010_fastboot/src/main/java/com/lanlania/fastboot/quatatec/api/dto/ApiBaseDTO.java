package com.lanlania.fastboot.quatatec.api.dto;

/**
 * 把开放接口的入参 V 转成查询用的 M
 */
public interface ApiBaseDTO<V, M> {

    M convert(V v);
}
