/*
 * Encrypts and decrypts tokens with AES in ECB mode with PKCS5 padding, carrying the ciphertext as
 * uppercase hex text. decryptToken is the entry point. It rejects an empty token, then
 * validateToken decrypts it and requires non-empty first and second comma-separated fields.
 * getMerchantIdByDecryptedToken then reads the first field as an integer merchant id and the
 * second as an authentication key. Failures come back as null, as a message string or as a failure
 * ResponseData rather than as exceptions, and decryptTokenFromMenDale supplies the configured key.
 */
package com.lanlania.fastboot.quatatec.utils.api;

import com.alibaba.fastjson.JSON;
import com.lanlania.fastboot.quatatec.api.dto.ApiBasicTokenDTO;
import com.lanlania.fastboot.quatatec.constants.api.ApiConstants;
import com.lanlania.fastboot.quatatec.service.CompanyBrandRelationService;
import com.lanlania.fastboot.quatatec.utils.response.ResponseData;
import com.lanlania.fastboot.quatatec.utils.response.SysResponseEnum;

import java.nio.charset.StandardCharsets;
import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

@Component
@Slf4j
public class BasicTokenUtils {

    @Autowired
    private CompanyBrandRelationService companyBrandRelationService;

    /**
     * AES accepts only 16, 24 or 32 key bytes after UTF-8 encoding; any other length makes
     * cipher.init throw, so encode and decrypt return null.
     */
    @Value("${basic.token.mendale.aes-key:AES_KEY_16_BYTES}")
    private String menDaleAesKey;


    /**
     * 加密方法，传进来"密钥“和”需要加密内容“，得到加密后的字符串
     *
     * @param key
     * @param content
     * @return
     */
    public String encode(String key, String content) {
        try {
            byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
            Key secretKey = new SecretKeySpec(keyBytes, "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            byte[] encodeResult = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
            // PKCS5 pads up to the next multiple of 16 bytes, so a 20-byte plaintext becomes 32
            // cipher bytes and 64 hex characters.
            return parseByte2HexStr(encodeResult);
        } catch (Exception e) {
            log.warn("BasicTokenUtils#encode异常:[{}]_[{}]", e.getMessage(), e);
        }
        // Any failure, including a null key or content, is logged and turned into null.
        return null;
    }

    /**
     * 传进来"密钥“和""加密后的内容，得到解密后的字符串
     *
     * @param key
     * @param content
     * @return
     */
    public String decryptByKeyWithContent(String key, String content) {
        try {
            byte[] raw = key.getBytes("utf-8");
            SecretKeySpec keySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            byte[] contentByte = parseHexTokenStr2Byte(content);
            // With a wrong key the padding check usually fails here, and the catch returns null
            // instead of garbage text.
            byte[] decodeResult = cipher.doFinal(contentByte);
            String result = new String(decodeResult, "utf-8");
            return result;
        } catch (Exception e) {
            log.warn("BasicTokenUtils#decrypt异常:[{}]_[{}]", e.getMessage(), e);
            return null;
        }
    }

    /**
     * 字符转换成二进制
     *
     * @param hexTokenStr
     * @return
     */
    public byte[] parseHexTokenStr2Byte(String hexTokenStr) {
        try {
            // An empty string gives null; a null string throws and also ends as null in the catch.
            if (hexTokenStr.length() < 1) {
                return null;
            }
            // Length is halved with floor division, so a trailing odd character is ignored: "ABC"
            // yields one byte.
            byte[] result = new byte[hexTokenStr.length() / 2];
            for (int i = 0; i < hexTokenStr.length() / 2; i++) {
                int high = Integer.parseInt(hexTokenStr.substring(i * 2, i * 2 + 1), 16);
                int low = Integer.parseInt(hexTokenStr.substring(i * 2 + 1, i * 2 + 2), 16);
                // "7F" gives 7*16+15 = 127, while "FF" gives 255, which the cast stores as -1; a
                // non-hex character throws NumberFormatException and the method returns null.
                result[i] = (byte) (high * 16 + low);
            }
            return result;
        } catch (Exception e) {
            log.warn("BasicTokenUtils#parseHexTokenStr2Byte异常:[{}]_[{}]", e.getMessage(), e);
            return null;
        }
    }

    /**
     * 二进转16进制
     *
     * @param buf
     * @return
     */
    public String parseByte2HexStr(byte buf[]) {
        try {
            StringBuilder stringBuilder = new StringBuilder();
            for (byte aBuf : buf) {
                // Masking with 0xFF keeps -1 as "ff" instead of the sign-extended "ffffffff".
                String hex = Integer.toHexString(aBuf & 0xFF);
                if (hex.length() == 1) {
                    // Single digits are zero-padded so each byte is exactly two characters: 10
                    // becomes "a", then "0A".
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
     * 校验Token合法性
     *
     * @param key
     * @param token
     * @return
     * 简单版，方法只校验了前两个参数是否合法，第一个为商户id，第二个是该商户绑定的三方的appkey
     */
    public String validateToken(String key, String token) {
        try {
            String decrypt = decryptByKeyWithContent(key, token);
            StringBuilder tokenErrorMsg = new StringBuilder("Invalid token! ");
            // None of the error messages built here contains a comma, which is how decryptToken
            // tells them apart from a decrypted payload.
            if (StringUtils.isEmpty(decrypt) || !decrypt.contains(",")) {
                return tokenErrorMsg.toString();
            }
            // The -1 limit keeps trailing empty fields, so "96," splits to ["96", ""] and reaches
            // the 002 check instead of an index error. Fields after the second are not checked.
            String merchantId = decrypt.split(",", -1)[0];
            String key361 = decrypt.split(",", -1)[1];
            if (StringUtils.isEmpty(merchantId)) {
                return tokenErrorMsg.append("你的加密格式有误001").toString();
            }
            if (StringUtils.isEmpty(key361)) {
                return tokenErrorMsg.append("你的加密格式有误002").toString();
            }
            // The whole plaintext is returned, for example "96,KEY".
            return decrypt;
        } catch (Exception e) {
            log.warn("BasicTokenUtils#validateToken异常:[{}]_[{}]", e.getMessage(), e);
            // The returned exception message can be null.
            return e.getMessage();
        }
    }

    /**
     * Starts as a failure with code -1 and switches to code 0 only when both fields are non-empty.
     */
    public ResponseData<ApiBasicTokenDTO> getMerchantIdByDecryptedToken(String decryptedToken) {
        ResponseData<ApiBasicTokenDTO> responseData = new ResponseData<>();
        responseData.setCode(-1);
        responseData.setMessage("fail");
        responseData.setData(null);
        if (StringUtils.isEmpty(decryptedToken)) {
            return responseData;
        }
        // This split has no limit and drops trailing empty fields. That is harmless for input from
        // validateToken, which already requires a non-empty second field.
        String merchantId = decryptedToken.split(",")[0];
        String secret = decryptedToken.split(",")[1];
        if(!StringUtils.isEmpty(merchantId) && !StringUtils.isEmpty(secret)){
            ApiBasicTokenDTO basicTokenDTO = new ApiBasicTokenDTO();
            // A non-numeric id throws NumberFormatException, which is not caught here;
            // decryptToken's catch then keeps its failure response.
            basicTokenDTO.setMerchantId(Integer.parseInt(merchantId));
            basicTokenDTO.setAuthenticationKey(secret);
            responseData.setData(basicTokenDTO);
            responseData.setCode(0);
        }
        return responseData;
    }

    /**
     * 接口token校验
     *
     * @param appKey 密钥
     * @param token  加密后的字符串
     * @return
     */
    public ResponseData<Boolean> decryptToken(String appKey, String token) {
        // Starts as a failure, so every early return or exception yields data FALSE.
        ResponseData<Boolean> responseData = new ResponseData<>();
        responseData.setData(Boolean.FALSE);
        responseData.setMessage("无效token");
        responseData.setCode(ApiConstants.ERROR_CODE);
        try {
            if (StringUtils.isEmpty(token)) {
                return responseData;
            }
            String validateToken = validateToken(appKey, token);
            // A null result from validateToken throws here, and the catch returns the failure
            // defaults.
            if(!validateToken.contains(",")){
                responseData.setMessage(validateToken);
                return responseData;
            }
            ResponseData<ApiBasicTokenDTO> basicToken = getMerchantIdByDecryptedToken(validateToken);
            // Any code other than the success code keeps the default "无效token" failure.
            if (SysResponseEnum.SUCCESS.getCode() != basicToken.getCode()) {
                return responseData;
            }
            responseData.setCode(0);
            responseData.setData(Boolean.TRUE);
            // On success the message field carries the merchant id and key as JSON for callers to
            // read.
            responseData.setMessage(JSON.toJSONString(basicToken.getData()));
        } catch (Exception e) {
            log.warn("TokenUtils361#decryptToken异常:[{}]_[{}]", e.getMessage(), e);
        }
        return responseData;
    }

    public ResponseData<Boolean> decryptTokenFromMenDale(String token) {
        return this.decryptToken(menDaleAesKey, token);
    }

    /**
     * Round-trips a sample token. The instance is created with new, so its injected fields stay
     * null, which encode and validateToken never touch.
     */
    public static void main(String[] args) {

        BasicTokenUtils basicTokenUtils = new BasicTokenUtils();
        String encode = basicTokenUtils.encode("AES_KEY_16_BYTES", "96," + "AUTHENTICATION_KEY");
        System.out.println(encode);

        String s = basicTokenUtils.validateToken("AES_KEY_16_BYTES",encode);
        System.out.println(s);
    }

}
