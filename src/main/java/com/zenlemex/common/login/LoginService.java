/*
 * Contract for performing a login with a servlet request and response.
 */
package com.zenlemex.common.login;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

public interface LoginService {
	void login(ServletRequest req, ServletResponse resp);
}
