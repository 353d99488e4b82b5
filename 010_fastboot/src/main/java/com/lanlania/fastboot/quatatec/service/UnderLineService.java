/*
 * Declares encoding a user number, decrypting a string, and validating a code.
 */
package com.lanlania.fastboot.quatatec.service;

public interface UnderLineService {

    String encode(String userNo);

    String decrypt(String s);

    void validate(String code);
}
