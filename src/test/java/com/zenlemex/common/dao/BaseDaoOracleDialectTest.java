package com.zenlemex.common.dao;

import org.springframework.test.context.ContextConfiguration;

/** BaseDaoTest with OracleDialect in the session factory. */
@ContextConfiguration(locations = "/dao-oracle-context.xml", inheritLocations = false)
public class BaseDaoOracleDialectTest extends BaseDaoTest {
}
