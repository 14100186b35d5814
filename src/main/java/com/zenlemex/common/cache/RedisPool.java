/*
 * Holds one static ShardedJedisPool, built once when the class loads, from three configured lists
 * matched by index: hosts, ports and passwords. If any list is missing, the sizes differ or setup
 * throws, the pool stays null and getJedis returns null. getJedis and releaseJedis are
 * synchronized on the class and form the borrow-and-return pair used by both caches.
 */
package com.zenlemex.common.cache;

import com.zenlemex.common.CONSTANT;
import com.zenlemex.common.util.ConfigurationInfoUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

import redis.clients.jedis.JedisPoolConfig;
import redis.clients.jedis.JedisShardInfo;
import redis.clients.jedis.ShardedJedis;
import redis.clients.jedis.ShardedJedisPool;

/**
 * @Description redis 连接池设置
 */
public class RedisPool {
	// 最大连接数
	private static int MAX_ACTIVE = 200;

	// 最大空闲连接数
	private static int MAX_IDLE = 80;
	// 最大建立连接等待时间
	private static int MAX_WAIT = 10000;
	// 连接超时时间
	private static int TIMEOUT = 10000;
	// 取连接的时候进行一次测试连接
	private static boolean TEST_ON_BORROW = true;
	// 连接池
	private static ShardedJedisPool jedisPool = null;

	static {
		try {
			List<String> hosts = ConfigurationInfoUtil.getList(CONSTANT.KEY_REDIS_SERVERS_HOST);
			List<String> ports = ConfigurationInfoUtil.getList(CONSTANT.KEY_REDIS_SERVERS_PORT);
			List<String> passwords = ConfigurationInfoUtil.getList(CONSTANT.KEY_REDIS_SERVERS_PASSWORD);

			// All three lists must exist and be the same length. For example, two hosts and two
			// ports with one password build no pool.
			if ((hosts != null) && (ports != null) && (passwords != null) && (hosts.size() == ports.size())
					&& (ports.size() == passwords.size())) {
				JedisPoolConfig config = new JedisPoolConfig();
				config.setMaxTotal(MAX_ACTIVE);
				config.setMaxIdle(MAX_IDLE);
				config.setMaxWaitMillis(MAX_WAIT);
				config.setTestOnBorrow(TEST_ON_BORROW);

				List<JedisShardInfo> servers = new ArrayList<JedisShardInfo>();

				int index = 0;
				for (String host : hosts) {
					String port = ports.get(index);
					String password = passwords.get(index);
					// A blank port falls back to CONSTANT.KEY_REDIS_DEFAULT_PORT. Non-numeric port
					// text makes parseInt throw, which the catch below prints, leaving no pool.
					if (StringUtils.isBlank(port)) {
						port = CONSTANT.KEY_REDIS_DEFAULT_PORT;
					}
					// TIMEOUT is the connection timeout in milliseconds, here 10000.
					JedisShardInfo server = new JedisShardInfo(host, Integer.parseInt(port), TIMEOUT);
					server.setPassword(password);
					servers.add(server);
					index++;
				}

				// Shards are registered in the order of the hosts list, and that order feeds the
				// pool's key-to-shard hashing.
				jedisPool = new ShardedJedisPool(config, servers);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static synchronized ShardedJedis getJedis() {
		ShardedJedis jedis = null;
		try {
			if (jedisPool != null) {
				// getResource tests the connection on borrow, because TEST_ON_BORROW is true. A
				// failure is printed and null is returned.
				jedis = jedisPool.getResource();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jedis;
	}



	  /**
	   * 归还连接
	   * @param jedis
	   */
	  public static synchronized void releaseJedis(ShardedJedis jedis){
		  if(jedis != null){
			  // Hands the connection back to the pool for reuse; a null argument is ignored.
			  jedisPool.returnResource(jedis);
		  }
	  }
}
