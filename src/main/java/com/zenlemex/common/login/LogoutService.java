/*
 * Contract for logging out; takes no arguments and returns nothing.
 */
package com.zenlemex.common.login;

public interface LogoutService {
	void logout();
}
