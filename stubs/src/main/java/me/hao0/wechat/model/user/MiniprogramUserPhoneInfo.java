/*
 * Stand-in for me.hao0.wechat.model.user.MiniprogramUserPhoneInfo, which no served version of
 * me.hao0:wechat holds: a mini program user's decrypted phone number. Fields only.
 */
package me.hao0.wechat.model.user;

import java.io.Serializable;

import lombok.Data;

@Data
public class MiniprogramUserPhoneInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String phoneNumber;

    private String purePhoneNumber;

    private String countryCode;
}
