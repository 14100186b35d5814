package com.zenlemex.common.example;

import com.zenlemex.common.dao.BaseDao;

/**
 * Has no DSESessionFactoryMapping, so it gets the default_session_factory_name factory.
 */
public class NoteDao extends BaseDao<Note, String> {
}
