package com.zenlemex.common.dao;

/** A host's DAO with no DSESessionFactoryMapping. */
public class PersonDao extends BaseDao<Person, String> {
}
