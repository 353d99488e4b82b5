/*
 * Sends signed POST requests to a merchant's external API using that merchant's stored
 * credentials. doPostWithSuffixUrl gets the config from getApiConfig, which reads it from Redis
 * under "361Config,<merchantId>" or loads it from the database and caches it. invoke then builds a
 * form-style parameter string, adds an MD5 token computed over the method, secret and parameters,
 * and posts it through ClientBasics.rest. Missing configuration or any exception gives null.
 */
package com.lanlania.fastboot.quatatec.utils.thirdpartyapi.skd361;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanlania.fastboot.quatatec.po.IntegralMerchantOfflineConfigPO;
import com.lanlania.fastboot.quatatec.service.config.IntegralMerchantOfflineConfigService;
import com.lanlania.fastboot.quatatec.utils.RedisClient;
import com.lanlania.fastboot.quatatec.utils.thirdpartyapi.vo.ApiConfig361;
import com.lanlania.fastboot.quatatec.utils.thirdpartyapi.vo.ApiConfigVO;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Resource;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

@Component
@Slf4j
public class Client361 {

    @Autowired
    private IntegralMerchantOfflineConfigService integralMerchantOfflineConfigService;

    @Resource
    private RedisClient redisClient;

    /**
     * Adds appKey to the caller's map, so the map must be mutable; otherwise put throws and the
     * catch returns null.
     */
    public HashMap<String, String> doPostWithSuffixUrl(Integer merchantId,String suffixUrl, Map<String, String> parameters ) {
        try {
            ApiConfigVO apiConfig = getApiConfig(merchantId);
            if(null == apiConfig){
                return null;
            }
            ApiConfig361 apiConfig361 = apiConfig.getApiConfig361();
            if(apiConfig361 == null){
                return null;
            }
            parameters.put("appKey",apiConfig361.getAppKey());
            // The suffix URL is passed as the method parameter and the app key as the user. The
            // app secret goes only into the signature and is never sent as a parameter.
            return invoke(apiConfig361.getInterfaceDomain(),suffixUrl, apiConfig361.getAppKey(), apiConfig361.getAppSecret(), "json", parameters);
        } catch (Exception e) {
            log.warn("Client361#doPostWithSuffixUrl异常:[{}]_[{}]", e.getMessage(), e);
        }
        return null;
    }


    public ApiConfigVO getApiConfig(Integer merchantId) {
        try {
            ApiConfigVO apiConfigVo = null;
            // A null merchant id still forms a key, "361Config,null".
            String redisConfig = (String) redisClient.get("361Config," + merchantId);
            log.info("从redis得到的配置:{}",redisConfig);
            if (StringUtils.isEmpty(redisConfig)) {
                IntegralMerchantOfflineConfigPO offlineConfig = integralMerchantOfflineConfigService.getIntegralMerchantOfflineConfig(merchantId);
                // If the service returns null here, the resulting exception is caught and null is
                // returned.
                String jsonContent = offlineConfig.getJsonContent();
                log.info("361配置:{}",jsonContent);
                if (StringUtils.isEmpty(jsonContent)) {
                    log.info("Client361#getApiConfig#获取到的配置为空");
                    return null;
                }
                apiConfigVo = JSONObject.parseObject(jsonContent, ApiConfigVO.class);
                // The raw JSON is cached with a 1800 expiry so both branches parse the same form.
                // Empty configs are never cached and go to the database on every call.
                redisClient.set("361Config," + merchantId, jsonContent, 1800L);
                log.info("redis得到配置为空，从数据库查询的到:{}",JSON.toJSONString(apiConfigVo));
            } else {
                apiConfigVo = JSON.parseObject(redisConfig, ApiConfigVO.class);
            }
            return apiConfigVo;
        } catch (Exception e) {
            log.warn("Client361#getApiConfig异常:[{}]_[{}]", e.getMessage(), e);
        }
        return null;
    }

    public HashMap<String, String> invoke(String pUrl, String pMethod, String pUser, String pSession, String pFormat, Map<String, String> data) {
        log.info("invoke拼接前的参数:pUrl===>{},pMethod===>{},pUser===>{},pFormat===>{},data===>{}", pUrl, pMethod, pUser, pFormat, JSON.toJSONString(data));
        StringBuilder pStr = new StringBuilder();
        pStr.append("user=" + ClientBasics.encodeURL(pUser, "UTF-8"));
        pStr.append("&" + "method=" + ClientBasics.encodeURL(pMethod, "UTF-8"));
        if (!ClientBasics.isBlank(pFormat)) {
            pStr.append("&" + "format=" + ClientBasics.encodeURL(pFormat, "UTF-8"));
        }
        // signature source: method + secret followed by every key/value pair
        StringBuilder signBuilder = new StringBuilder(pMethod + pSession);
        // The map's iteration order sets both the parameter order and the signature order. For
        // method "M", secret "S" and {appKey=K}, the source is "MSappKeyK". Keys go into the query
        // unencoded.
        for (String key : data.keySet()) {
            signBuilder.append(key + data.get(key));
            pStr.append("&" + key + "=" + ClientBasics.encodeURL(data.get(key), "UTF-8"));
        }

        // ClientBasics.strAsc transforms the whole source before strMd5 hashes it.
        String token = ClientBasics.strMd5(ClientBasics.strAsc(signBuilder.toString()));
        log.info("排序后加密后:{}", token);
        pStr.append("&" + "token" + "=" + ClientBasics.encodeURL(token, "UTF-8"));
        // Exceptions from the request are not handled here; doPostWithSuffixUrl's catch covers
        // them.
        return ClientBasics.rest(pUrl, pStr.toString(), "POST");
    }


    /**
     * Calls invoke directly, skipping getApiConfig, so the null injected fields are never used.
     */
    public static void main(String[] args) {
        Client361 client361 = new Client361();
        HashMap<String, String> map = new HashMap<>();
        map.put("appKey","APP_KEY");
        HashMap<String, String> restJson = client361.invoke("http://203.0.113.10/361FxNew/api.rest", "IOpenAPI.GetOrder", "APP_KEY", "APP_SECRET", "json",map);
        System.out.println(restJson);
    }
}
