/*
 * Generic Hibernate data-access base class for one entity type E with key type PK. Every operation
 * goes through getSession(), which takes the current session from the injected SessionFactory, so
 * a current session must be bound whenever a method runs. The entity class is resolved once per
 * instance and drives get, load, loadAll, entity-typed native queries and the default criteria.
 * Query helpers are grouped by language (HQL, native SQL, named queries, criteria), and each
 * variant binds its inputs through setParameter (positional from 0, or by name) or setProperty.
 * The paging helpers run a separate count query beside the page query and fill an EasyUiPage or
 * QueryResult.
 */
package com.zenlemex.common.dao;

import com.zenlemex.common.beantransfromer.DseBeanTransformer;
import com.zenlemex.common.entity.EasyUiPage;
import com.zenlemex.common.entity.ProcedureWork;
import com.zenlemex.common.exception.DseException;
import com.zenlemex.common.result.QueryResult;
import com.zenlemex.common.util.BeanInfoUtil;
import com.zenlemex.common.util.ReflectionUtil;
import com.zenlemex.common.util.SqlUtil;

import java.io.Serializable;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.LockMode;
import org.hibernate.LockOptions;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.CriteriaSpecification;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Projections;
import org.hibernate.transform.AliasToBeanResultTransformer;
import org.hibernate.transform.Transformers;
import org.springframework.orm.hibernate4.SessionFactoryUtils;

@SuppressWarnings("unchecked")
public class BaseDao<E extends Serializable, PK extends Serializable> implements IBaseDao<E, PK> {

	/**
	 * Computed at construction from getClass(), so it reflects the concrete subclass rather than
	 * BaseDao. Every method that takes no explicit class depends on it.
	 */
	protected Class<?> entityClass = ReflectionUtil.getGenericTypeOfSuperClass(getClass());

	/**
	 * Must be set, through the constructor or the setter, before any data call, because getSession
	 * dereferences it.
	 */
	protected SessionFactory sessionFactory;

	public BaseDao() {
		
	}
	
	/**
	 * The setter call repeats the assignment, so a subclass that overrides setSessionFactory still
	 * has its override run.
	 */
	public BaseDao(SessionFactory sessionFactory) {
		this.sessionFactory = sessionFactory;
		this.setSessionFactory(sessionFactory);
	}

	public void setSessionFactory(SessionFactory sessionFactory) {
		this.sessionFactory = sessionFactory;
	}

	public SessionFactory getSessionFactory() {
		return sessionFactory;
	}

	@Override
	public E get(PK id) {

		return (E) getSession().get(entityClass, id);
	}

	@Override
	public E get(PK id, LockMode mode) {

		return (E) getSession().get(entityClass, id, mode);

	}

	@Override
	public Object get(Class<?> clz, PK id) {

		return getSession().get(clz, id);
	}

	@Override
	public Object getStackValue(DetachedCriteria criteria,
			String propertyName, Stack value) {
		switch (value) {
			case MAX:
				criteria.setProjection(Projections.max(propertyName));
				break;
			case MIN:
				criteria.setProjection(Projections.min(propertyName));
				break;
			case AVG:
				criteria.setProjection(Projections.avg(propertyName));
				break;
			case COUNT :
				criteria.setProjection(Projections.count(propertyName));
				break;
			case ROWCOUNT:
				criteria.setProjection(Projections.rowCount());
				break;
			default :
				criteria.setProjection(Projections.sum(propertyName));
				break;
		}
		// An aggregate projection yields one row; the bounds 0 and 1 keep only that row, and
		// get(0) returns its value.
		return findByCriteria(criteria, 0, 1).get(0);
	}

	@Override
	public Integer getCount(DetachedCriteria criteria) {
		// Replaces any earlier projection on the caller's criteria, so that criteria returns
		// counts from then on.
		criteria.setProjection(Projections.rowCount());
		// The row count arrives as a Number (a Long from Hibernate) and is narrowed with intValue.
		return ((Number) findByCriteria(criteria, 0, 1).get(0)).intValue();
	}

	/**
	 * Session.load may return an uninitialised proxy without querying, and a missing row then only
	 * fails when the proxy is first used.
	 */
	@Override
	public E load(PK id) {

		return (E) getSession().load(entityClass, id);
	}

	@Override
	public E load(PK id, LockMode mode) {

		return (E) getSession().load(entityClass, id, mode);
	}

	@Override
	public Object load(Class<?> clz, PK id) {

		return getSession().load(clz, id);
	}

	@Override
	public List<E> loadAll() {

		return getSession().createCriteria(entityClass).list();
	}

	@Override
	public void save(E entity) throws HibernateException {

		getSession().save(entity);

	}

	@Override
	public void delete(E entity) throws HibernateException {

		getSession().delete(entity);
	}

	@Override
	public void delete(E entity, LockMode mode) throws HibernateException {
		Session session = getSession();
		session.buildLockRequest(new LockOptions(mode)).lock(entity);
		session.delete(entity);
	}

	@Override
	public void delete(Collection<E> entitys) throws HibernateException {
		// Each entity goes through the single-entity delete in iteration order. If one fails, the
		// earlier deletes are still pending in the session.
		for (E entity : entitys) {
			delete(entity);
		}
	}

	@Override
	public int delete(Class<?> clz, PK id) throws HibernateException {
		int count = 0;
		Query query = null;
		String hql = null;
		List<String> ids = ReflectionUtil.getFieldNamesOfId(clz);
		if(ids == null || ids.size() == 0){
			throw new DseException("类[" + clz.getName() + "]没有主键");
		}
		if(ids.size() == 1){
			hql = "delete from " + clz.getName()+" where "+ids.get(0) +" =?";
		}else{
			throw new DseException("无法使用联合主键进行删除");
		} 
		query = getSession().createQuery(hql);
		// The id is passed as the only varargs element, so it binds to the single '?' at position
		// 0.
		setParameter(query, id);
		count = query.executeUpdate();
		return count;
	}

	@Override
	public int removeById(Class<?> clz, PK id) {
		return this.delete(clz, id);
	}

	@Override
	public void update(E entity) throws HibernateException {

		getSession().update(entity);
	}

	@Override
	public void update(E entity, LockMode mode)
			throws HibernateException {
		Session session = getSession();
		session.update(entity);
		session.buildLockRequest(new LockOptions(mode)).lock(entity);

	}

	@Override
	public void saveOrUpdate(E entity) throws HibernateException {

		getSession().saveOrUpdate(entity);

	}

	@Override
	public void saveOrUpdate(Collection<E> entitys) throws HibernateException {
		for (E entity : entitys) {
			this.saveOrUpdate(entity);
		}
	}

	@Override
	public Integer updateByHql(String hql) {

		Query query = getSession().createQuery(hql);

		int count = query.executeUpdate();

		return count;
	}

	@Override
	public Integer updateByHql(String hql, Object... values) {

		Query query = getSession().createQuery(hql);

		int position = 0;

		for (Object value : values) {

			query.setParameter(position, value);

			position++;
		}

		int count = query.executeUpdate();

		return count;
	}

	@Override
	public Integer updateByHql(String hql, Map<String, Object> params) {

		Query query = getSession().createQuery(hql);

		query.setProperties(params);

		int count = query.executeUpdate();

		return count;
	}

	@Override
	public List<E> findByHql(String hql) {

		Query query = getSession().createQuery(hql);

		return query.list();
	}

	@Override
	public List<E> findByHql(String hql, Object... values) {

		Query query = getSession().createQuery(hql);

		setParameter(query, values);

		return query.list();
	}

	@Override
	public List<E> findByHql(String hql, Map<String, Object> params) {

		Query query = getSession().createQuery(hql);

		setProperty(query, params);

		return query.list();
	}

	@Override
	public List<E> findBySql(String sql) {

		SQLQuery query = getSession().createSQLQuery(sql);

		// addEntity maps the result columns to entityClass, so the SQL must select all of the
		// entity's mapped columns.
		query.addEntity(entityClass);

		return query.list();
	}

	@Override
	public List<E> findBySql(String sql, Object... values) {
		SQLQuery query = getSession().createSQLQuery(sql);
		setParameter(query, values);
		query.addEntity(this.entityClass);
		return query.list();
	}
	
	@Override
	public List<Map> findBySqlWithMap(String sql){
		Query query = getSession().createSQLQuery(sql)
				.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		return query.list();
	}

	@Override
	public List<E> findBySql(String sql, Map<String, Object> params) {

		SQLQuery query = getSession().createSQLQuery(sql);

		query.addEntity(this.entityClass);

		setProperty(query, params);

		return query.list();
	}

	@Override
	public <O> List<O> findByHql(String hql, Class<O> otherClass) {
		Query query = getSession().createQuery(hql).setResultTransformer(
				new AliasToBeanResultTransformer(otherClass));
		return query.list();
	}

	@Override
	public <O> List<O> findBySql(String sql, Class<O> otherClass,
			Object... values) {
		Query query = getSession().createSQLQuery(sql).setResultTransformer(
				new DseBeanTransformer<O>(otherClass));
		setParameter(query, values);
		return query.list();
	}

	@Override
	public List<Map> findBySqlWithMap(String sql, Object... values){
		Query query = getSession().createSQLQuery(sql)
				.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		setParameter(query, values);
		return query.list();
	}
	
	@Override
	public <O> List<O> findBySql(String sql, Class<O> otherClass,
			Map<String, Object> params) {
		Query query = getSession().createSQLQuery(sql).setResultTransformer(
				new DseBeanTransformer<O>(otherClass));
		setProperty(query, params);
		return query.list();
	}

	@Override
	public List<Map> findBySqlWithMap(String sql, Map<String, Object> params) {
		Query query = getSession().createSQLQuery(sql)
				.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		setProperty(query, params);
		return query.list();
	}

	@Override
	public Integer updateBySql(String sql) {

		Query query = getSession().createSQLQuery(sql);
		int count = query.executeUpdate();
		return count;
	}

	@Override
	public Integer updateBySql(String sql, Object... values) {

		Query query = getSession().createSQLQuery(sql);
		setParameter(query, values);
		int count = query.executeUpdate();
		return count;
	}

	@Override
	public Integer updateBySql(String sql, Map<String, Object> params) {
		Query query = getSession().createSQLQuery(sql);
		setProperty(query, params);
		int count = query.executeUpdate();
		return count;
	}

	@Override
	public List<E> findByNamedQuery(String queryName) {

		Query query = getSession().getNamedQuery(queryName);

		return query.list();
	}

	@Override
	public List<E> findByNamedQuery(String queryName, Object... values) {

		Query query = getSession().getNamedQuery(queryName);

		setParameter(query, values);

		return query.list();
	}

	@Override
	public List<E> findByNamedParam(String queryName, Map<String, Object> params) {

		Query query = getSession().getNamedQuery(queryName);

		setParameter(query, params);

		return query.list();
	}

	@Override
	public List<E> findByNamedQueryAndNamedParam(String queryName,
			Map<String, Object> params) {

		Query query = getSession().getNamedQuery(queryName);

		setParameter(query, params);

		return query.list();
	}

	@Override
	public List<E> findByCriteria(DetachedCriteria criteria) {

		Criteria executableCriteria = criteria.getExecutableCriteria(getSession());

		return executableCriteria.list();
	}

	@Override
	public List<E> findByCriteria(DetachedCriteria criteria, Integer firstResult, Integer maxResult) {

		Criteria executableCriteria = criteria.getExecutableCriteria(getSession());


		if (firstResult >= 0) {

			executableCriteria.setFirstResult(firstResult);

		}

		if (maxResult > 0) {

			executableCriteria.setMaxResults(maxResult);

		}
		return executableCriteria.list();
	}

	@Override
	public void lock(E entity, LockMode mode)
			throws HibernateException {

		getSession().lock(entity, mode);

	}

	@Override
	public void flush() throws HibernateException {

		getSession().flush();
	}

	@Override
	public DetachedCriteria createDetachedCriteria() {

		return DetachedCriteria.forClass(entityClass);
	}

	@Override
	public DetachedCriteria createDetachedCriteria(
			Class<? extends Serializable> clz) {

		return DetachedCriteria.forClass(clz);
	}

	@Override
	public Criteria createCriteria() {

		return createDetachedCriteria().getExecutableCriteria(getSession());
	}

	@Override
	public Session getSession() {

		return sessionFactory.getCurrentSession();
	}

	@Override
	public void clear() {

		getSession().clear();
	}

	@Override
	public void setParameter(Query query, Object... values) {
		if (null != query && null != values) {

			int position = 0;

			for (Object value : values) {
				query.setParameter(position, value);
				position++;
			}
		}
	}

	@Override
	public void setParameter(Query query, Map<String, Object> params) {

		if (null != query && null != params) {

			Iterator<Map.Entry<String, Object>> items = params.entrySet().iterator();

			while (items.hasNext()) {

				Map.Entry<String, Object> item = items.next();

				String key = item.getKey();

				Object value = item.getValue();

				query.setParameter(key, value);
			}
		}
	}

	@Override
	public void setProperty(Query query, Map<String, Object> params) {

		if (null != query && null != params) {
			query.setProperties(params);
		}

	}

	@Override
	public QueryResult<E> getScrollData(int firstindex, int maxresult,
			LinkedHashMap<String, String> orderby) {
		return getScrollData(firstindex, maxresult, null, null, orderby);
	}

	@Override
	public QueryResult<E> getScrollData(int firstindex, int maxresult,
			String where, Map<String, Object> params) {
		return getScrollData(firstindex, maxresult, where, params, null);
	}

	@Override
	public QueryResult<E> getScrollData(int firstindex, int maxresult) {
		return getScrollData(firstindex, maxresult, null, null, null);
	}

	@Override
	public QueryResult<E> getScrollData() {
		return getScrollData(-1, -1);
	}

	@Override
	public QueryResult<E> getScrollData(int firstIndex, int maxResult,
			String wherejpql, Map<String, Object> params,
			LinkedHashMap<String, String> orderby) {
		QueryResult<E> result = new QueryResult<E>();
		String entityName = BeanInfoUtil.getEntityName(this.entityClass);
		StringBuffer bf = new StringBuffer(" from " + entityName + " o ");
		if(StringUtils.isNotBlank(wherejpql)){
			bf.append(" where " +  wherejpql);
		}
		
		Query query = this.getSession().createQuery(bf.toString() + buildOrderby(orderby));
		setParameter(query, params);
		// Paging is applied only when both values are at least 0; if either is negative, all rows
		// are returned.
		if (firstIndex >= 0 && maxResult >= 0) {
			query.setFirstResult(firstIndex).setMaxResults(maxResult);
		}
		result.setResult(query.list());
		
		// The count reuses the same from/where text, without the order by, so its parameters have
		// to be bound again on the new query.
		query = this.getSession().createQuery("select count(*) "+ bf.toString());
		this.setParameter(query, params);
		System.out.println(query.uniqueResult());
		// An HQL count(*) returns a Long, which the cast relies on.
		result.setTotal((Long)query.uniqueResult());
		return result;
	}

	@Override
	public EasyUiPage findEasyUiPageByCriteria(Criteria criteria,
			EasyUiPage easyUiPage) {
		Long total = new Long(0);
		List<Object> rows = new ArrayList<Object>();
		if(criteria != null){
			List result = criteria.list();//获取总行数，查询数据
			total = (long) result.size();
			rows = criteria
	        .setProjection(null)//去除投影
	        .setResultTransformer(CriteriaSpecification.ROOT_ENTITY)
	        .setFirstResult(((easyUiPage.getPage() - 1) * easyUiPage.getPageSize()))
	        .setMaxResults(easyUiPage.getPageSize())
	        .list();
		}
		easyUiPage.setTotal(total);
		easyUiPage.setRows(rows);
		return easyUiPage;
	}

	@Override
	public EasyUiPage findEasyUiPageBySql(String sql, EasyUiPage easyUiPage) {
		// The same count and page queries as the form with values, with nothing to bind.
		return findEasyUiPageBySql(sql, easyUiPage, new Object[0]);
	}

	/**
	 * 根据SQL查询easyUi所使用的分页,使用where条件，注意如果select * 不能有重复字段，因为count时会被mysql,oracle报ambiguous错误
	 * @param sql 查询语句
	 * @param easyUiPage 分页对象
	 * @param values 查询参数
	 * @return easyUiPage
	 */
	@SuppressWarnings("unchecked")
	public EasyUiPage findEasyUiPageBySql(String sql, EasyUiPage easyUiPage,
			Object... values) {
		Long total = new Long(0);
		List rows = new ArrayList();
		// The given SQL, after SqlUtil.removeOrders, is wrapped as a derived table aliased a to
		// count its rows. The same positional values are bound to both the count query and the
		// page query.
		SQLQuery q=getSession().createSQLQuery("select count(1) from ("+SqlUtil.removeOrders(sql)+") a");
		this.setParameter(q, values);
			// The count's Java type depends on the database driver, for example BigInteger or
			// BigDecimal, so it is read through toString and Long.parseLong.
			total=Long.parseLong(q.uniqueResult().toString());
			SQLQuery query= getSession().createSQLQuery(sql);
			this.setParameter(query, values);
			// Page 2 with page size 20 gives first result 20 and at most 20 rows.
			query.setFirstResult((easyUiPage.getPage() - 1) * easyUiPage.getPageSize()).setMaxResults(easyUiPage.getPageSize());
			query.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
			rows=query.list();
		easyUiPage.setTotal(total);
		easyUiPage.setRows(rows);
		return easyUiPage;
	}

	@Override
	public EasyUiPage findEasyUiPageBySql(String sql, EasyUiPage easyUiPage, Class otherClass, Object... values) {
		Long total = new Long(0);
		List<Object> rows = new ArrayList<Object>();
		SQLQuery q=this.getSession().createSQLQuery("select count(1) from (" + SqlUtil.removeOrders(sql) + ") a");
		setParameter(q,values);
		total=Long.parseLong(q.uniqueResult().toString());//查询总记录数
		Query query = this.getSession().createSQLQuery(sql).setResultTransformer(
				new DseBeanTransformer(otherClass));
		query.setFirstResult(((easyUiPage.getPage() - 1) * easyUiPage.getPageSize()))
			.setMaxResults(easyUiPage.getPageSize());
		setParameter(query,values);
		rows=query.list();//查询分页记录
		easyUiPage.setTotal(total);
		easyUiPage.setRows(rows);
		return easyUiPage;
	}
	
	
	
	
	/**
	 * Returns an empty string for a null or empty map. Otherwise it keeps the map's insertion
	 * order and prefixes each key with the alias o. For example, {name: desc, dept.id: null} gives
	 * " order by o.name desc,o.dept.id ".
	 */
	protected static String buildOrderby(LinkedHashMap<String, String> orderby) {
		StringBuffer orderbyql = new StringBuffer("");
		if (orderby != null && orderby.size() > 0) {
			orderbyql.append(" order by ");
			for (String key : orderby.keySet()) {
				String direction = orderby.get(key);
				// Keys are appended into the query text, so each must pass isPropertyPath.
				// Directions may only be blank, asc or desc, in any case; anything else throws
				// DseException.
				if (!isPropertyPath(key)) {
					throw new DseException("无效的排序字段[" + key + "]");
				}
				String dir = direction == null ? "" : direction.trim();
				if (dir.length() > 0 && !"asc".equalsIgnoreCase(dir) && !"desc".equalsIgnoreCase(dir)) {
					throw new DseException("无效的排序方式[" + direction + "]");
				}
				orderbyql.append("o.").append(key).append(" ").append(dir).append(",");
			}
			// Removes the comma left after the last key.
			orderbyql.deleteCharAt(orderbyql.length() - 1);
		}
		return orderbyql.toString();
	}

	private static boolean isPropertyPath(String key) {
		// Accepts one or more Java identifiers joined by dots. "user.name" passes; "1abc" fails at
		// its first character, and "name desc" fails on the space.
		if (StringUtils.isBlank(key)) {
			return false;
		}
		// The limit of -1 keeps empty segments, so "a.", ".a" and "a..b" are rejected.
		for (String part : key.split("\\.", -1)) {
			if (part.length() == 0 || !Character.isJavaIdentifierStart(part.charAt(0))) {
				return false;
			}
			for (int i = 1; i < part.length(); i++) {
				if (!Character.isJavaIdentifierPart(part.charAt(i))) {
					return false;
				}
			}
		}
		return true;
	}

	@Override
	public Query createQuery(String queryString, Object... values) {
		Query query = this.getSession().createQuery(queryString);
		this.setParameter(query, values);
		return query;
	}
	
	@Override
	public Query createQuery(String queryString, Map<String, ?> values) {
		Query query = this.getSession().createQuery(queryString);
		// The cast only changes the map's static type so it matches the named-parameter overload.
		this.setParameter(query, (Map<String, Object>) values);
		return query;
	}
	
	@Override
	public Map<Integer, Object> callProcedure(final ProcedureWork work){
		// doWork runs the work against the session's JDBC connection; the map returned is whatever
		// the work recorded as its results.
		this. getSession().doWork(work);  
        return work.getResults();
	}

	@Override
	public List<Map<String, Object>> treeChildrenById(String sql,
			String districtId) throws Exception {
		SQLQuery query = getSession().createSQLQuery(sql);
		// The SQL must take the id as its first positional parameter, at index 0, bound as a
		// string. Rows come back as alias-keyed maps.
		query.setString(0, districtId);
		query.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		List<Map<String, Object>> list = query.list();
		return list;
	}

	public EasyUiPage findSQLByEasyUiPage(String sql, EasyUiPage easyUiPage) {
		// Unlike findEasyUiPageBySql, the SQL is wrapped unchanged, without removeOrders, and no
		// parameters are bound to either query.
		Long total = new Long(0);
		List<Object> rows = new ArrayList<Object>();
		total = Long.parseLong(this.getSession().createSQLQuery(
				"select count(1) from (" + sql + ")").uniqueResult().toString());//查询总记录数
		SQLQuery query = this.getSession().createSQLQuery(sql);
		query.setFirstResult(((easyUiPage.getPage() - 1) * easyUiPage.getPageSize()))
		     .setMaxResults(easyUiPage.getPageSize());
		query.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		rows=query.list();//查询分页记录
		easyUiPage.setTotal(total);
		easyUiPage.setRows(rows);
		return easyUiPage;
	}

	public EasyUiPage findSQLByEasyUiPageVO(String sql, EasyUiPage easyUiPage, Class otherClass, Object... values) {
		// Count and page queries as in findEasyUiPageBySql with otherClass, but the SQL is wrapped
		// unchanged, without removeOrders.
		Long total = new Long(0);
		List<Object> rows = new ArrayList<Object>();
		SQLQuery q=this.getSession().createSQLQuery("select count(1) from (" + sql + ")");
		setParameter(q,values);
		total=Long.parseLong(q.uniqueResult().toString());//查询总记录数
		Query query = this.getSession().createSQLQuery(sql).setResultTransformer(
				new DseBeanTransformer(otherClass));
		query.setFirstResult(((easyUiPage.getPage() - 1) * easyUiPage.getPageSize()))
			.setMaxResults(easyUiPage.getPageSize());
		setParameter(query,values);
		rows=query.list();//查询分页记录
		easyUiPage.setTotal(total);
		easyUiPage.setRows(rows);
		return easyUiPage;
	}

	@Override
	public<X> List<X> findPageListBySql(String sql, EasyUiPage easyUiPage, Class otherClass, Object... values) {
		Long total = new Long(0);
		List<X> rows = new ArrayList<X>();
		SQLQuery q=this.getSession().createSQLQuery("select count(1) from ( select 1 from (" + sql + "))");
		setParameter(q,values);
		total=Long.parseLong(q.uniqueResult().toString());//查询总记录数
		Query query = this.getSession().createSQLQuery(sql).setResultTransformer(
				new DseBeanTransformer(otherClass));
		query.setFirstResult(((easyUiPage.getPage() - 1) * easyUiPage.getPageSize()))
			.setMaxResults(easyUiPage.getPageSize());
		setParameter(query,values);
		easyUiPage.setTotal(total);
		rows=query.list();//查询分页记录

		return rows;
	}

	/**
	 * 获取数据库连接元数据
	 * 
	 * @return
	 */
	private DatabaseMetaData getDatabaseMetaData() {
		// Spring's SessionFactoryUtils supplies the factory's DataSource, and a new connection is
		// opened from it to read the metadata. On SQLException the trace is printed and null is
		// returned.
		try {
			return SessionFactoryUtils.getDataSource(sessionFactory)
					.getConnection().getMetaData();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}
}
