/*
 * Stand-in for me.hao0.wechat.model.base.EncryptWatermark, which no served version of me.hao0:wechat
 * holds: encrypted data that a mini program hands over (with the session key that decrypts it).
 * Fields only.
 */
package me.hao0.wechat.model.base;

import java.io.Serializable;

import lombok.Data;

@Data
public class EncryptWatermark implements Serializable {

    private static final long serialVersionUID = 1L;

    private String encryptedData;

    private String iv;

    private String sessionKey;
}
