package com.zenlemex.common.login;

import com.zenlemex.common.CONSTANT;
import com.zenlemex.common.result.LoginResult;
import com.zenlemex.common.util.ConfigurationInfoUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Tracks live sessions per user name and caps how many one user may hold at once.
 */
public class SessionManager {
	private static int limit = 1;
	private static ThreadLocal<Map<String, Object>> params;
	private static Map<String, List<HttpSession>> onLineSessions;
	
	static {
		// A missing, zero or negative setting falls back to 1, so each user always keeps at least
		// one session.
		limit = ConfigurationInfoUtil.getInt(CONSTANT.KEY_LOGIN_COUNT_LIMIT);
		if(limit <= 0) {
			limit = 1;
		}
		params = new ThreadLocal<Map<String, Object>>();
		onLineSessions = new HashMap<String, List<HttpSession>>();
	}
	
	/**
	 * 检测某个用户是否登录超过限制
	 * @param userName
	 * @param req
	 * @return
	 */
	public static synchronized LoginResult checkLoginLimit(String userName, ServletRequest req) {
		// When the user already holds limit sessions, all of them are invalidated and only the
		// calling session is kept. For example, with limit 2, a third distinct session invalidates
		// the first two and isLimit is true.
		LoginResult result = new LoginResult();
		params.set(null);
		boolean isLimit = false;
		HttpServletRequest request = (HttpServletRequest)req;
		HttpSession session = request.getSession();
		
		if(onLineSessions.containsKey(userName)) {
			List<HttpSession> sessions = onLineSessions.get(userName);
			// The method holds the class lock, so the map and each user's list change for one login
			// at a time; clear takes the same lock.
			boolean isSame = isSameSession(sessions, session);
			if(sessions.size() < limit || isSame) {
				// Below the limit, or when the session is already in the list, the list keeps it
				// once and isLimit stays false.
				if(!isSame) {
					sessions.add(session);
				}
			} else {
				invalidate(sessions);
				sessions.clear();
				sessions.add(session);
				isLimit = true;
			}
		} else {
			List<HttpSession> temp = new ArrayList<HttpSession>();
			temp.add(session);
			onLineSessions.put(userName, temp);
		}
		result.setLimit(isLimit);
		return result;
	}
	
	/**
	 * 判断session是否存在于list中
	 * @param sessions
	 * @param session
	 * @return
	 */
	public static boolean isSameSession(List<HttpSession> sessions, HttpSession session) {
		boolean isSame = false;
		for(HttpSession temp : sessions) {
			if(temp.getId().equals(session.getId())) {
				isSame = true;
				break;
			}
		}
		return isSame;
	}
	
	/**
	 * 清除所有用户的session
	 */
	public static synchronized void clear() {
		Iterator<Map.Entry<String, List<HttpSession>>> items = onLineSessions.entrySet().iterator();
		while(items.hasNext()) {
			Map.Entry<String, List<HttpSession>> temp = items.next();
			List<HttpSession> sessions = temp.getValue();
			invalidate(sessions);
		}
		onLineSessions.clear();
	}
	
	/**
	 * 清除某个用户的session
	 * @param userName
	 */
	public static synchronized void clear(String userName) {
		if(null != onLineSessions && onLineSessions.containsKey(userName)) {
			List<HttpSession> sessions = onLineSessions.get(userName);
			invalidate(sessions);
			onLineSessions.remove(userName);
		}
	}

	/**
	 * 使列表中的session失效; a session that is already invalid or expired is passed over
	 * @param sessions
	 */
	private static void invalidate(List<HttpSession> sessions) {
		for(HttpSession session : sessions) {
			try {
				session.invalidate();
			} catch (IllegalStateException e) {
				// already invalidated or expired
			}
		}
	}
}
