package com.zenlemex.common.result;

/**
 * Login outcome; isLimit is true when checkLoginLimit invalidated the user's earlier sessions.
 */
public class LoginResult extends Result {

	private static final long serialVersionUID = 6497882174165740595L;
	private boolean isLimit;//标识所登录的用户是否超过限制

	public boolean isLimit() {
		return isLimit;
	}

	public void setLimit(boolean isLimit) {
		this.isLimit = isLimit;
	}
	
}
