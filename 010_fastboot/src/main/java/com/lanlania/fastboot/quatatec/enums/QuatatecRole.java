/*
 * User roles, each mapped to a role string that carries a ROLE_ prefix.
 */
package com.lanlania.fastboot.quatatec.enums;

/**
 * 用户角色
 *
 */
public enum QuatatecRole {

	WECHAT_USER("ROLE_WECHAT_USER"),
	USER("ROLE_USER")
	;

	private String role;
	
	/**
	 * Returns the prefixed form, such as ROLE_USER for USER.
	 */
	public String role(){
		return this.role;
	}
	
	QuatatecRole(String role){
		this.role = role;
	}
    
}
