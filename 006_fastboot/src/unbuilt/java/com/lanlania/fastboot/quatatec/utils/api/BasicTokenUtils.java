/*
 * Builds and checks API access tokens. A plaintext holding a merchant id and a key, separated by a
 * comma, is AES-encrypted and written as uppercase hex. An incoming token goes back through hex
 * parsing and decryption, then validateToken checks its format and returns either the plaintext or
 * an error text, which callers tell apart by the presence of a comma.
 * getMerchantIdByDecryptedToken splits the plaintext into a DTO, and decryptTokenJ also matches
 * the key against the merchant's stored key. Failures are logged and returned as null or a failure
 * ResponseData instead of being thrown.
 */
package com.lanlania.fastboot.quatatec.utils.api;

import com.alibaba.fastjson.JSON;
import com.lanlania.fastboot.quatatec.api.dto.ApiBasicTokenDTO;
import com.lanlania.fastboot.quatatec.constants.api.ApiConstants;
import com.lanlania.fastboot.quatatec.po.CompanyBrandRelationPO;
import com.lanlania.fastboot.quatatec.service.CompanyBrandRelationService;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.utils.response.SysResponseEnum;

import java.nio.charset.StandardCharsets;
import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

/**
 * 配合api接入使用的token工具类
 *
 */
@Component
public class BasicTokenUtils {

    private static final Logger log = LoggerFactory.getLogger(BasicTokenUtils.class);

    /**
     * Only validateSecret uses this field, and it stays null when the class is built with new, as
     * main does.
     */
    @Autowired
    private CompanyBrandRelationService companyBrandRelationService;

    /**
     * This is the AES key for decryptTokenFromMenDale, read from basic.token.mendale.aes-key with
     * a built-in default. Its UTF-8 length must be 16, 24 or 32 bytes, or cipher init fails.
     */
    @Value("${basic.token.mendale.aes-key:YOUR_16_BYTE_KEY}")
    private String menDaleAesKey;

    /**
     * content拼接规则："merchantId,key"
     *
     * @param appKey 密钥（加密密钥（AES，16位，自行拟定））
     * @param content
     * @return 16进制转换后的字符串
     */
    public String encode(String appKey, String content) {
        try {
            // The UTF-8 bytes of appKey become the key directly, so a key whose length is not 16,
            // 24 or 32 bytes makes init throw InvalidKeyException, and the catch returns null.
            byte[] keyByteAry = appKey.getBytes(StandardCharsets.UTF_8);
            Key key = new SecretKeySpec(keyByteAry, "AES");
            // PKCS5 padding rounds the plaintext up to a multiple of 16 bytes, so 20 bytes of
            // content give 32 cipher bytes and 64 hex characters. Decryption must use this same
            // transformation.
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] encodeResult = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
            //加密结果转为十六进制字符串
            return parseByte2HexStr(encodeResult);
        } catch (Exception e) {
            log.warn("BasicTokenUtils#encode异常:[{}]_[{}]", e.getMessage(), e);
            return null;
        }
    }


    public String decryptByKeyWithContent(String appKey, String content) {
        try {
            // Decryption uses the same key derivation and transformation as encode, so only tokens
            // made with the same appKey decrypt.
            byte[] raw = appKey.getBytes("utf-8");
            SecretKeySpec keySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            // Text that is not valid hex becomes null here and doFinal then throws. That case, a
            // wrong key and bad padding all end in the catch and return null.
            byte[] contentByte = parseHexTokenStr2Byte(content);
            //解密，数据是一个数组，是byte[]数组
            byte[] decodeResult = cipher.doFinal(contentByte);
            String s = new String(decodeResult, "utf-8");
            log.info("token解密完成");
            return s;
        } catch (Exception e) {
            log.warn("BasicTokenUtils#decrypt异常:[{}]_[{}]", e.getMessage(), e);
            return null;
        }
    }

    public byte[] parseHexTokenStr2Byte(String hexTokenStr) {
        try {
            // An empty string yields null. A null string throws inside the try and also yields
            // null.
            if (hexTokenStr.length() < 1)
                return null;
            // The length is halved with integer division, so an odd trailing character is ignored:
            // "0AF" parses as one byte.
            byte[] result = new byte[hexTokenStr.length() / 2];
            for (int i = 0; i < hexTokenStr.length() / 2; i++) {
                int high = Integer.parseInt(hexTokenStr.substring(i * 2, i * 2 + 1), 16);
                int low = Integer.parseInt(hexTokenStr.substring(i * 2 + 1, i * 2 + 2), 16);
                // Each pair of hex digits forms one byte: "FF" gives 15*16+15 = 255, cast to byte
                // -1, and "0A" gives 10. A non-hex digit throws NumberFormatException and the
                // method returns null.
                result[i] = (byte) (high * 16 + low);
            }
            return result;
        } catch (Exception e) {
            log.warn("BasicTokenUtils#parseHexTokenStr2Byte异常:[{}]_[{}]", e.getMessage(), e);
            return null;
        }
    }

    //字节转换为16进制字符串
    public String parseByte2HexStr(byte[] buf) {
        try {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < buf.length; i++) {
                // Masking with 0xFF makes negative bytes positive before formatting, so -1 becomes
                // "ff" and not a sign-extended value.
                String hex = Integer.toHexString(buf[i] & 0xFF);
                // Single digits get a leading zero so every byte takes exactly two characters: 10
                // gives "a", then "0a", then "0A".
                if (hex.length() == 1) {
                    hex = '0' + hex;
                }
                stringBuilder.append(hex.toUpperCase());
            }
            return stringBuilder.toString();
        } catch (Exception e) {
            log.warn("BasicTokenUtils#parseByte2HexStr异常:[{}]_[{}]", e.getMessage(), e);
            return null;
        }
    }

    /**
     * @param key   参数key（自行约定的加密密钥）
     * @param token 待校验的token
     * @return
     */
    public String validateToken(String key, String token) {
        try {
            String decrypt = this.decryptByKeyWithContent(key, token);
            StringBuilder tokenErrorMsg = new StringBuilder("Invalid token! ");
            // The error strings built in this method contain no comma, which is how decryptToken
            // and decryptTokenJ tell them apart from a valid plaintext.
            if (StringUtils.isEmpty(decrypt) || !decrypt.contains(",")) {
                return tokenErrorMsg.toString();
            }
            // The -1 limit keeps trailing empty fields, so "12," splits into "12" and "" and fails
            // the key check instead of losing the second element.
            String merchantId = decrypt.split(",", -1)[0];
            String key361 = decrypt.split(",", -1)[1];
            if (StringUtils.isEmpty(merchantId)) {
                return tokenErrorMsg.append("你的加密格式有误001").toString();
            }
            if (StringUtils.isEmpty(key361)) {
                return tokenErrorMsg.append("你的加密格式有误002").toString();
            }
            // On success this returns the whole decrypted text, not a flag, and
            // getMerchantIdByDecryptedToken splits it again.
            return decrypt;
        } catch (Exception e) {
            log.warn("BasicTokenUtils#validateToken异常:[{}]_[{}]", e.getMessage(), e);
            return e.getMessage();
        }
    }

    /**
     *  作用：根据解析响应token获取商家id
     * @param decryptedToken
     * @return
     */
    public ResponseData<ApiBasicTokenDTO> getMerchantIdByDecryptedToken(String decryptedToken) {
        ResponseData<ApiBasicTokenDTO> responseData = new ResponseData<>();
        responseData.setCode(-1);
        responseData.setMessage("fail");
        responseData.setData(null);
        if (StringUtils.isEmpty(decryptedToken)) {
            return responseData;
        }
        // The input is expected to be the plaintext returned by validateToken, which has already
        // checked that both parts are non-empty. Split without a limit drops trailing empty
        // fields.
        String merchantId = decryptedToken.split(",")[0];
        String secret = decryptedToken.split(",")[1];
        if (StringUtils.isEmpty(merchantId) || StringUtils.isEmpty(secret)) {
            return responseData;
        }
        ApiBasicTokenDTO basicTokenDTO = new ApiBasicTokenDTO();
        // A non-numeric merchant id throws NumberFormatException here, and this method does not
        // catch it. decryptToken and decryptTokenJ catch it and return their default failure
        // response.
        basicTokenDTO.setMerchantId(Integer.parseInt(merchantId));
        basicTokenDTO.setAuthenticationKey(secret);

        responseData.setData(basicTokenDTO);
        responseData.setCode(0);
        return responseData;
    }

    /**
     * 检查是否拥有接入权限
     *
     * @param apiBasicToken
     * @return
     */
    public ResponseData<Boolean> validateSecret(ApiBasicTokenDTO apiBasicToken) {
        ResponseData<Boolean> responseData = new ResponseData<>();
        responseData.setCode(-1);
        responseData.setData(false);
        try {

            // Access is granted only if a relation row exists for the merchant and its stored
            // authentication key equals the token's key exactly.
            CompanyBrandRelationPO companyBrandRelation = companyBrandRelationService.findPoByMerchantId(apiBasicToken.getMerchantId());
            if (companyBrandRelation == null) {
                responseData.setMessage("没有配置相应的权限!");
                return responseData;
            }
            if (!companyBrandRelation.getAuthenticationKey().equals(apiBasicToken.getAuthenticationKey())) {
                responseData.setMessage("key的权限有误！");
                return responseData;
            }
            responseData.setData(true);
            responseData.setCode(0);
            responseData.setMessage(JSON.toJSONString(apiBasicToken));
        } catch (Exception e) {
            log.warn("BasicTokenUtils#validateSecret异常:[{}]_[{}]", e.getMessage(), e);
            responseData.setMessage(e.getMessage());
            return responseData;
        }
        return responseData;
    }

    /**
     * 简单的解析token
     *
     * @param token
     * @return 是否合法（true：是，false：否）
     */
    public ResponseData<Boolean> decryptToken(String appKey, String token) {
        ResponseData<Boolean> responseData = new ResponseData<>();
        responseData.setData(false);
        responseData.setMessage("无效token");
        responseData.setCode(ApiConstants.ERROR_CODE);
        try {
            if (StringUtils.isEmpty(token)) {
                return responseData;
            }
            String validateToken = this.validateToken(appKey, token);
            // When the token is unusable, validateToken returns an error text without a comma, and
            // that text is passed on as the message.
            if (!validateToken.contains(",")) {
                responseData.setMessage(validateToken);
                return responseData;
            }
            ResponseData<ApiBasicTokenDTO> basicToken = getMerchantIdByDecryptedToken(validateToken);
            // This path checks the format only: unlike decryptTokenJ, it compares no stored key.
            if (SysResponseEnum.SUCCESS.getCode() != basicToken.getCode()) {
                return responseData;
            }
            responseData.setCode(0);
            responseData.setData(true);
            responseData.setMessage(JSON.toJSONString(basicToken.getData()));
            return responseData;
        } catch (Exception e) {
            log.warn("TokenUtils361#decryptToken异常:[{}]_[{}]", e.getMessage(), e);
            return responseData;
        }
    }

    /**
     * 解析Token，并检查商家是否拥有接入权限
     *
     * @param token
     * @return 是否合法（具有合法权限，true：是，false：否）
     */
    public ResponseData<Boolean> decryptTokenJ(String appKey, String token) {
        ResponseData<Boolean> responseData = new ResponseData<>();
        responseData.setData(false);
        responseData.setMessage("无效token");
        responseData.setCode(ApiConstants.ERROR_CODE);
        try {
            if (StringUtils.isEmpty(token)) {
                return responseData;
            }
            String validateToken = this.validateToken(appKey, token);
            if (!validateToken.contains(",")) {
                responseData.setMessage(validateToken);
                return responseData;
            }

            ResponseData<ApiBasicTokenDTO> basicToken = getMerchantIdByDecryptedToken(validateToken);
            if (SysResponseEnum.SUCCESS.getCode() != basicToken.getCode()) {
                return responseData;
            }
            // The stored-key check decides success. Its message, either the failure reason or the
            // DTO as JSON, replaces the default message even when the check fails.
            ResponseData<Boolean> validateSecret = validateSecret(basicToken.getData());
            if (validateSecret.getData()) {
                responseData.setCode(0);
                responseData.setData(true);
            }
            responseData.setMessage(validateSecret.getMessage());
            return responseData;
        } catch (Exception e) {
            log.warn("TokenUtils361#decryptTokenJ异常:[{}]_[{}]", e.getMessage(), e);
            return responseData;
        }
    }

    /**
     * 使用配置的密钥解析token
     *
     * @param token
     * @return
     */
    public ResponseData<Boolean> decryptTokenFromMenDale(String token) {
        // This uses the configured key and the format-only check, with no merchant permission
        // lookup.
        return decryptToken(menDaleAesKey, token);
    }

    public static void main(String[] args) {
        BasicTokenUtils basicTokenUtils = new BasicTokenUtils();
        // Encrypts a plaintext with merchant id 0, prints the hex token, then decrypts it with the
        // same key and prints the result. Neither injected field is used, so it runs without
        // Spring.
        String encode = basicTokenUtils.encode("YOUR_16_BYTE_KEY", "0,YOUR_AUTHENTICATION_KEY");
        System.out.println(encode);
        String s = basicTokenUtils.validateToken("YOUR_16_BYTE_KEY", encode);
        System.out.println(s);
    }

}
