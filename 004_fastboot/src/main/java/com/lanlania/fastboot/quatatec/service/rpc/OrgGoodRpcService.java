package com.lanlania.fastboot.quatatec.service.rpc;

import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.vo.rpc.OrgGoodCheckRequestVO;
import com.lanlania.fastboot.quatatec.vo.rpc.OrgGoodCheckResponseVO;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * OrgGoodRpcService <br>
 */
@FeignClient(value = "${feign.client.mall.name}", path = "${feign.client.mall.path}")
public interface OrgGoodRpcService {

    /**
     * 实时获取商品有效性以及商品库存等
     *
     * @param orgGoodCheckRequestVO 待校验商品
     * @return
     */
    @PostMapping("rpc/checkGoods")
    ResponseData<List<OrgGoodCheckResponseVO>> checkGoods(@RequestBody OrgGoodCheckRequestVO orgGoodCheckRequestVO);

}
