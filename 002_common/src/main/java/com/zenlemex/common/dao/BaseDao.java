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

/**
 * Generic Hibernate DAO for entity type E with identifier PK. Every operation works on the
 * factory's current session, so all of them share its first-level cache and its transaction.
 * Nothing here opens, commits or closes a session.
 */
public class BaseDao<E extends Serializable, PK extends Serializable>
		implements IBaseDao<E, PK> {
	protected Class<?> entityClass;
	protected SessionFactory sessionFactory;


	/**
	 * entityClass is resolved through ReflectionUtil from the generic superclass of the runtime
	 * class. The E-typed get and load, loadAll, createDetachedCriteria, the entity-mapped
	 * findBySql variants and getScrollData all depend on it.
	 */
	public BaseDao() {
		entityClass = (Class<?>) ReflectionUtil
				.getGenericTypeOfSuperClass(getClass());
	}

	public BaseDao(SessionFactory sessionFactory) {
		entityClass = (Class<?>) ReflectionUtil
				.getGenericTypeOfSuperClass(getClass());
		this.sessionFactory = sessionFactory;
		// Going through the setter as well lets a subclass override of setSessionFactory receive
		// the factory during construction.
		setSessionFactory(sessionFactory);
	}

	public void setSessionFactory(SessionFactory sessionFactory) {
		this.sessionFactory = sessionFactory;
	}

	public SessionFactory getSessionFactory() {
		return this.sessionFactory;
	}

	@SuppressWarnings("unchecked")
	public E get(PK id) {
		// Returns null when no row has this id. load, by contrast, may return an uninitialized
		// proxy that fails only when first accessed.
		return (E) getSession().get(entityClass, id);
	}

	/*
	 * 按主键查找指定id的持久化对象（可使用指定的锁模式）
	 */
	@SuppressWarnings("unchecked")
	public E get(PK id,LockMode mode) {
		return (E)getSession().get(entityClass, id,mode);
	}

	public Object get(Class<?> clz, PK id) {
		return getSession().get(clz, id);
	}

	/**
	 * 获取单个列的结果
	 * 
	 * @param criteria
	 * @param propertyName
	 * @param value
	 * @return
	 */
	public Object getStackValue(DetachedCriteria criteria, String propertyName,
			Stack value) {
		// SUM has no case of its own and is handled by the default branch. Any constant added
		// later without a case would also produce a sum.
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
		case COUNT:
			criteria.setProjection(Projections.count(propertyName));
			break;
		case ROWCOUNT:
			criteria.setProjection(Projections.rowCount());
			break;
		default:
			criteria.setProjection(Projections.sum(propertyName));
			break;
		}
		// The projection is set on the caller's criteria and stays there afterwards. An aggregate
		// without grouping yields one row, read at index 0. MAX, MIN, AVG and SUM over no matching
		// rows give null.
		return this.findByCriteria(criteria, 0, 1).get(0);

	}

	/**
	 * 获取记录总数
	 * 
	 * @param criteria
	 * @return
	 */
	public Integer getCount(DetachedCriteria criteria) {
		criteria.setProjection(Projections.rowCount());
		// This mutates the caller's criteria in the same way as getStackValue. The row count
		// arrives as a Number and is narrowed with intValue, so it only holds counts up to
		// Integer.MAX_VALUE.
		return ((Number) this.findByCriteria(criteria, 0, 1).get(0)).intValue();
	}

	@SuppressWarnings("unchecked")
	public E load(PK id) {
		return (E) getSession().load(entityClass, id);
	}
	
	
	/*
	 * 按主键加载指定id的持久化对象（可使用指定的锁模式）
	 */
	@SuppressWarnings("unchecked")
	public E load(PK id,LockMode mode) {
		return (E)getSession().load(entityClass, id,mode);
	}
	
	public Object load(Class<?> clz, PK id) {
		return getSession().load(clz, id);
	}

	public List<E> loadAll() {
		return (List<E>) getSession().createCriteria(entityClass).list();
	}

	public void save(E entity) throws HibernateException {
		getSession().save(entity);
	}

	public void delete(E entity) throws HibernateException {
		getSession().delete(entity);
	}
	

	/*
	 * 根据指定锁模式删除实体
	 */
	public void delete(E entity,LockMode mode) throws HibernateException {
		Session session=getSession();
		// The lock is acquired first, so the row is held in the requested mode before the delete
		// is scheduled.
		session.buildLockRequest(new LockOptions(mode)).lock(entity);
		session.delete(entity);
	}

	/**
	 * 删除指定对象集合
	 * 
	 * @param entitys
	 * @throws HibernateException
	 */
	public void delete(Collection<E> entitys) throws HibernateException {
		// An empty collection deletes nothing. Each element goes through delete(E) in iteration
		// order.
		for (E entity : entitys) {
			this.delete(entity);
		}
	}

	
	/**
	 * 使用hql语句删除指定id的持久化对象
	 * @param clz 持久化对象的类
	 * @param id 指定持久化对象的id值
	 * @return 删除成功，返回值影响记录数
	 * @throws HibernateException
	 */
	public int delete(Class<?> clz, PK id) throws HibernateException {
		String hql = null;
		// Only a single-field identifier is supported; a class with no id field or a composite id
		// raises DseException. For class a.B with id field code, the statement is "delete from a.B
		// where code =?", with the id bound at position 0. As a bulk HQL delete, it skips session
		// cascades and leaves loaded instances in the session as they are.
		List<String> ids = ReflectionUtil.getFieldNamesOfId(clz);
		if (ids == null || ids.size() == 0) {
			throw new DseException("类[" + clz.getName() + "]没有主键");
		} else if (ids.size() == 1) {
			hql = "delete from " + clz.getName() + " where " + ids.get(0) + " =?";
		} else {
			throw new DseException("无法使用联合主键进行删除");
		}
		Query query = getSession().createQuery(hql);
		setParameter(query, id);
		int count = query.executeUpdate();
		return count;
	}

	
	/**
	 * 根据指定持久对象的id删除指定的持久化对象,其底层实现使用hql语句，请注意如果有级联操作，请避免使用该接口
	 * @param clz 持久对象类
	 * @param id 持久对象id
	 * @return 删除成功，返回值影响记录数
	 */
	public int removeById(Class<?> clz, PK id) {
		return delete(clz, id);
	}

	public void update(E entity) throws HibernateException {
		getSession().update(entity);

	}

	//根据指定锁模式锁定实体
	public void update(E entity,LockMode mode) throws HibernateException {
		Session session=getSession();
		session.buildLockRequest(new LockOptions(mode)).lock(entity);
	}
	
	
	/**
	 * 保存或更新指定实例
	 * 
	 * @param entity
	 * @throws HibernateException
	 */
	public void saveOrUpdate(E entity) throws HibernateException {
		getSession().saveOrUpdate(entity);
	}

	/**
	 * 保存或更新指定对象集合
	 * 
	 * @param entitys
	 * @throws HibernateException
	 */
	public void saveOrUpdate(Collection<E> entitys) throws HibernateException {
		for (E entity : entitys) {
			this.saveOrUpdate(entity);
		}
	}

	/**
	 * 使用hql语句进行更新,不是很安全，请避免使用
	 * 
	 * @param hql
	 * @return
	 */
	public Integer updateByHql(String hql) {
		Query query = getSession().createQuery(hql);
		int count = query.executeUpdate();
		return count;
	}

	/**
	 * 使用hql语句进行更新
	 * 
	 * @param hql
	 *            hql语句
	 * @param values
	 *            不定参数
	 * @return 
	 */
	public Integer updateByHql(String hql, Object... values) {
		Query query = getSession().createQuery(hql);
		int position = 0;
		// Positional parameters are bound from index 0, in the order of the ? markers.
		for (Object value : values) {
			query.setParameter(position, value);
			position++;
		}
		int count = query.executeUpdate();
		return count;
	}

	/**
	 * 使用hql语句进行更新
	 * 
	 * @param hql
	 *            hql语句
	 * @param params
	 *            命名查询的参数,参数名称与命名参数名称对应
	 */
	public Integer updateByHql(String hql, Map<String, Object> params) {
		Query query = getSession().createQuery(hql);
		// setProperties binds each named parameter of the query from the map entry with the same
		// key. Extra keys are ignored.
		query.setProperties(params);
		int count = query.executeUpdate();
		return count;
	}

	/**
	 * 使用hql语句进行查询
	 * 
	 * @param hql
	 *            hql语句
	 * @return
	 */
	public List<E> findByHql(String hql) {
		Query query = getSession().createQuery(hql);
		return query.list();
	}

	/**
	 * 使用带参数的hql语句进行查询
	 * 
	 * @param hql
	 *            hql语句
	 * @param values
	 *            不定参数
	 * @return
	 */
	public List<E> findByHql(String hql, Object... values) {
		Query query = getSession().createQuery(hql);
		setParameter(query, values);
		return query.list();
	}

	/**
	 * 使用命名参数的查询
	 * 
	 * @param hql
	 *            hql语句
	 * @param params
	 *            命名查询的参数,参数名称与命名参数名称对应
	 * @return
	 */
	public List<E> findByHql(String hql, Map<String, Object> params) {
		Query query = getSession().createQuery(hql);
		setProperty(query, params);
		return query.list();
	}

	/**
	 * sql查询
	 * 
	 * @param sql
	 *            sql语句
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public List<E> findBySql(String sql) {
		SQLQuery query = getSession().createSQLQuery(sql);
		// Each result row is mapped onto entityClass, so the SQL must select every column that
		// entity maps.
		query.addEntity(entityClass);
		return query.list();
	}

	/**
	 * 使用自定义类进行hql查询
	 * 
	 * @param <O>
	 * @param hql
	 * @param otherClass
	 *            指定结果类型
	 * @return
	 */
	public <O> List<O> findByHql(String hql, Class<O> otherClass) {
		// Each select alias must match a property name of otherClass for the transformer to set
		// it.
		Query query = getSession().createQuery(hql)
				.setResultTransformer(
						new AliasToBeanResultTransformer(otherClass));
		return query.list();
	}

	@SuppressWarnings("unchecked")
	public <O> List<O> findBySql(String sql, Class<O> otherClass,
			Object... values) {
		Query query = getSession().createSQLQuery(sql).setResultTransformer(
				new DseBeanTransformer<O>(otherClass));
		setParameter(query, values);
		return query.list();
	}

	@SuppressWarnings("unchecked")
	public List<Map> findBySqlWithMap(String sql) {
		// Each row becomes a Map keyed by the column alias.
		Query query = getSession().createSQLQuery(sql).setResultTransformer(
				Transformers.ALIAS_TO_ENTITY_MAP);
		return query.list();
	}

	/**
	 * sql查询
	 * 
	 * @param sql
	 *            sql语句
	 * @param values
	 *            不定参数
	 * @return
	 */
	public List<E> findBySql(String sql, Object... values) {
		SQLQuery query = getSession().createSQLQuery(sql);
		setParameter(query, values);
		query.addEntity(entityClass);
		return query.list();
	}

	/**
	 * sql查询
	 * 
	 * @param sql
	 *            sql语句
	 * @param values
	 *            不定参数
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public List<Map> findBySqlWithMap(String sql, Object... values) {
		Query query = getSession().createSQLQuery(sql).setResultTransformer(
				Transformers.ALIAS_TO_ENTITY_MAP);
		setParameter(query, values);
		return query.list();
	}

	public List<E> findBySql(String sql, Map<String, Object> params) {
		SQLQuery query = getSession().createSQLQuery(sql);
		query.addEntity(entityClass);
		setProperty(query, params);
		return query.list();
	}

	@SuppressWarnings("unchecked")
	public <O> List<O> findBySql(String sql, Class<O> otherClass,
			Map<String, Object> params) {
		Query query = getSession().createSQLQuery(sql).setResultTransformer(
				new DseBeanTransformer<O>(otherClass));
		setProperty(query, params);
		return query.list();
	}

	public List<Map> findBySqlWithMap(String sql, Map<String, Object> params) {
		Query query = getSession().createSQLQuery(sql).setResultTransformer(
				Transformers.ALIAS_TO_ENTITY_MAP);
		setProperty(query, params);
		return query.list();
	}

	public Integer updateBySql(String sql) {
		Query query = getSession().createSQLQuery(sql);
		int count = query.executeUpdate();
		return count;
	}

	public Integer updateBySql(String sql, Object... values) {
		Query query = getSession().createSQLQuery(sql);
		setParameter(query, values);
		int count = query.executeUpdate();
		return count;
	}

	public Integer updateBySql(String sql, Map<String, Object> params) {
		Query query = getSession().createSQLQuery(sql);
		setProperty(query, params);
		int count = query.executeUpdate();
		return count;
	}

	/**
	 * 根据指定查询获取实体集合
	 * 
	 * @param queryName
	 *            指定的查询
	 * @return
	 */
	public List<E> findByNamedQuery(String queryName) {
		Query query = getSession().getNamedQuery(queryName);
		return query.list();
	}

	/**
	 * 使用指定参数与名称执行查询
	 * 
	 * @param queryName
	 *            指定的查询
	 * @param values
	 *            不定参数
	 * @return
	 */
	public List<E> findByNamedQuery(String queryName, Object... values) {
		Query query = getSession().getNamedQuery(queryName);
		setParameter(query, values);
		return query.list();
	}

	/**
	 * 使用命名参数执行查询
	 * 
	 * @param queryName
	 *            指定查询
	 * @param params
	 *            命名参数
	 * @return
	 */
	public List<E> findByNamedParam(String queryName, Map<String, Object> params) {
		Query query = getSession().getNamedQuery(queryName);
		setParameter(query, params);
		return query.list();
	}

	/**
	 * 使用指定查询与命名参数执行查询
	 * 
	 * @param queryName
	 * @param params
	 * @return
	 */
	public List<E> findByNamedQueryAndNamedParam(String queryName,
			Map<String, Object> params) {
		Query query = getSession().getNamedQuery(queryName);
		setParameter(query, params);
		return query.list();
	}

	/**
	 * 根据DetachedCriteria条件进行动态查询
	 * 
	 * @param criteria
	 *            DetachedCriteria条件
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public List<E> findByCriteria(DetachedCriteria criteria) {
		Criteria executableCriteria = criteria.getExecutableCriteria(getSession());
		return executableCriteria.list();
	}

	/**
	 * 根据DetachedCriteria条件进行动态查询,不需要进行手动添加分页
	 * 
	 * @param criteria
	 *            DetachedCriteria条件
	 * @param firstResult
	 *            起始记录索引，小于0时不设置
	 * @param maxResult
	 *            最大记录数，不大于0时不设置
	 * @return
	 */
	@SuppressWarnings({ "unchecked" })
	public List<E> findByCriteria(DetachedCriteria criteria,
			Integer firstResult, Integer maxResult) {

		Criteria executableCriteria = criteria
				.getExecutableCriteria(getSession());
		// The bounds are unboxed, so a null firstResult or maxResult throws NullPointerException.
		// A negative firstResult starts at the first row. A maxResult of 0 or less leaves the size
		// unlimited.
		if (firstResult >= 0) {
			executableCriteria.setFirstResult(firstResult);
		}
		if (maxResult > 0) {
			executableCriteria.setMaxResults(maxResult);
		}
		return executableCriteria.list();

	}

	/*
	 * 根据指定锁模式锁定实体
	 */
	public void lock(E entity,LockMode mode) throws HibernateException {
		getSession().lock(entity,mode);
	}
	
	/*
	 * 刷新session使之与底层数据及时同步
	 */
	public void flush() throws HibernateException {
		getSession().flush();
	}

	/**
	 * 创建当前实体类的DetachedCriteria
	 * 
	 * @return
	 */
	public DetachedCriteria createDetachedCriteria() {
		return DetachedCriteria.forClass(entityClass);
	}

	public DetachedCriteria createDetachedCriteria(
			Class<? extends Serializable> clz) {
		return DetachedCriteria.forClass(clz);
	}

	public Criteria createCriteria() {
		DetachedCriteria detachedCriteria = createDetachedCriteria();
		return detachedCriteria.getExecutableCriteria(getSession());
	}

	public Session getSession() {
		// Only a session bound to the current context, such as one opened for a Spring-managed
		// transaction, is returned. Without one, the call fails.
		return sessionFactory.getCurrentSession();
	}

	/*
	 * 清除session中的所有缓存，其底层调用session.clear()
	 */

	public void clear() {
		getSession().clear();
	}

	/**
	 * 设置参数到查询语句中
	 * 
	 * @param query
	 * @param values
	 */
	public void setParameter(Query query, Object... values) {
		// A null query or a null array binds nothing. Values go to positions 0, 1, 2 and so on, in
		// array order.
		if (null != query && null != values) {
			int position = 0;
			for (Object value : values) {
				query.setParameter(position, value);
				position++;
			}
		}
	}

	/**
	 * 使用命名参数
	 * 
	 * @param query
	 * @param params
	 */
	public void setParameter(Query query, Map<String, Object> params) {
		// Every key is passed to query.setParameter, so a key that names no parameter in the query
		// raises an exception, unlike with setProperty.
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

	/**
	 * 使用命名参数
	 * 
	 * @param query
	 * @param params
	 */
	public void setProperty(Query query, Map<String, Object> params) {
		if (null != query && null != params) {
			query.setProperties(params);
		}
	}

	/**
	 * 获取滚动数据
	 * 
	 * @param firstIndex
	 *            开始索引
	 * @param maxResult
	 *            获取的最大记录数
	 * @param orderby
	 *            排序字段与方向
	 * @return
	 */
	public QueryResult<E> getScrollData(int firstIndex, int maxResult,
			LinkedHashMap<String, String> orderby) {
		return getScrollData(firstIndex, maxResult, null, null, orderby);
	}

	/**
	 * 获取滚动数据
	 * 
	 * @param firstIndex
	 *            开始索引
	 * @param maxResult
	 *            获取的最大记录数
	 * @param where
	 *            查询条件
	 * @param params
	 *            查询参数
	 * @return
	 */
	public QueryResult<E> getScrollData(int firstIndex, int maxResult,
			String where, Map<String, Object> params) {
		return getScrollData(firstIndex, maxResult, where, params, null);
	}

	/**
	 * 获取滚动数据
	 * 
	 * @param firstIndex
	 *            开始索引
	 * @param maxResult
	 *            获取的最大记录数
	 * @return
	 */
	public QueryResult<E> getScrollData(int firstIndex, int maxResult) {
		return getScrollData(firstIndex, maxResult, null, null, null);
	}

	/**
	 * 获取滚动数据
	 * 
	 * @return
	 */
	public QueryResult<E> getScrollData() {
		// Passing -1 for both bounds fails the paging check in the full getScrollData, so every
		// row is returned.
		return getScrollData(-1, -1);
	}

	/**
	 * Builds " from EntityName o  where <where> order by o.k v", so the where text and the orderby
	 * keys must refer to the entity as alias o. The count query prefixes the same text, order by
	 * included, with "select count(*)". It binds params again because it is a separate Query.
	 */
	public QueryResult<E> getScrollData(int firstIndex, int maxResult,
			String where, Map<String, Object> params,
			LinkedHashMap<String, String> orderby) {
		QueryResult<E> result = new QueryResult<E>();
		String entityName = BeanInfoUtil.getEntityName(entityClass);
		StringBuffer bf = new StringBuffer(" from " + entityName + " o ");

		if (StringUtils.isNotBlank(where)) {
			bf.append(" where " + where);
		} else {
			bf.append("");
		}
		bf.append(buildOrderby(orderby));
		Query query = null;

		query = getSession().createQuery(bf.toString());
		setParameter(query, params);
		// Paging applies only when both values are non-negative.
		if (firstIndex >= 0 && maxResult >= 0)
			query.setFirstResult(firstIndex).setMaxResults(maxResult);
		result.setResult(query.list());
		query = getSession().createQuery("select count(*) " + bf.toString());
		setParameter(query, params);
		System.out.println(query.uniqueResult());
		// HQL count(*) yields a Long, which this cast relies on.
		result.setTotal((Long) query.uniqueResult());
		return result;
	}

	/**
	 * 根据条件查询easyUi所使用的分页
	 * 
	 * @param criteria
	 *            查询条件
	 * @param easyUiPage
	 *            分页对象
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public EasyUiPage findEasyUiPageByCriteria(Criteria criteria,
			EasyUiPage easyUiPage) {
		// Runs two queries on the same criteria: first a row count, then the page. Afterwards the
		// criteria is left with paging set and no projection.
		Long total = new Long(0);
		List rows = new ArrayList();
		if (criteria != null) {
			// 统计总数时临时移除排序条件
			List orderEntries = (List) ReflectionUtil
					.getFieldValue(criteria, "orderEntries");
			// orderEntries is a private field reached by reflection, so the count query carries no
			// order by. The saved list is put back before the page query, so rows still come back
			// sorted.
			ReflectionUtil
					.setFieldValue(criteria, "orderEntries", new ArrayList());
			List result = criteria.setProjection(Projections.rowCount()).list();
			total = result.isEmpty() ? 0 : (Long) result.get(0);
			ReflectionUtil.setFieldValue(criteria, "orderEntries", orderEntries);
			// setProjection also switches the result transformer, so clearing the projection alone
			// would not return entities; ROOT_ENTITY restores them. Pages start at 1: page 3 with
			// size 20 starts at row 40 and reads 20 rows.
			rows = criteria.setProjection(null)
					.setResultTransformer(CriteriaSpecification.ROOT_ENTITY)
					.setFirstResult((easyUiPage.getPage() - 1) * easyUiPage.getPageSize())
					.setMaxResults(easyUiPage.getPageSize())
					.list();
		}
		easyUiPage.setTotal(total);
		easyUiPage.setRows(rows);
		return easyUiPage;
	}
	
	/**
	 * 根据SQL查询easyUi所使用的分页,
	 * 注意如果select * 不能有重复字段，因为count时会被mysql,oracle报ambiguous错误
	 * @param sql 查询语句
	 * @param easyUiPage 分页对象
	 * @return easyUiPage
	 */
	@SuppressWarnings("unchecked")
	public EasyUiPage findEasyUiPageBySql(String sql, EasyUiPage easyUiPage) {
		Long total = new Long(0);
		List rows = new ArrayList();
			// The count wraps the statement, after SqlUtil.removeOrders, in a derived table
			// aliased a. This overload binds no parameters, so sql must contain no ? markers. The
			// numeric type of a native count depends on the driver, hence toString followed by
			// parseLong.
			total=Long.parseLong(this.getSession().createSQLQuery("select count(1) from ("+SqlUtil.removeOrders(sql)+") a").uniqueResult().toString());
			SQLQuery query= getSession().createSQLQuery(sql);
			query.setFirstResult((easyUiPage.getPage() - 1) * easyUiPage.getPageSize()).setMaxResults(easyUiPage.getPageSize());
			query.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
			rows=query.list();
		easyUiPage.setTotal(total);
		easyUiPage.setRows(rows);
		return easyUiPage;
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
		// The same positional values are bound to both the count query and the page query.
		SQLQuery q=getSession().createSQLQuery("select count(1) from ("+SqlUtil.removeOrders(sql)+") a");
		this.setParameter(q, values);
			total=Long.parseLong(q.uniqueResult().toString());
			SQLQuery query= getSession().createSQLQuery(sql);
			this.setParameter(query, values);
			query.setFirstResult((easyUiPage.getPage() - 1) * easyUiPage.getPageSize()).setMaxResults(easyUiPage.getPageSize());
			query.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
			rows=query.list();
		easyUiPage.setTotal(total);
		easyUiPage.setRows(rows);
		return easyUiPage;
	}
	
	
	/**
	 * 根据SQL查询easyUi所使用的分页,使用where条件，注意如果select * 不能有重复字段，因为count时会被mysql,oracle报ambiguous错误
	 * @param sql 查询语句
	 * @param easyUiPage 分页对象
	 * @param otherClass 结果类型
	 * @param values 查询参数
	 * @return easyUiPage
	 */
	@SuppressWarnings("unchecked")
	public EasyUiPage findEasyUiPageBySql(String sql, EasyUiPage easyUiPage,
			Class otherClass, Object... values) {
		Long total = new Long(0);
		List rows = new ArrayList();
		SQLQuery q=getSession().createSQLQuery("select count(1) from ("+SqlUtil.removeOrders(sql)+") a");
		this.setParameter(q, values);
			total=Long.parseLong(q.uniqueResult().toString());
			Query query= getSession().createSQLQuery(sql).setResultTransformer(new DseBeanTransformer(otherClass));
			query.setFirstResult((easyUiPage.getPage()-1) * easyUiPage.getPageSize()).setMaxResults(easyUiPage.getPageSize());
			this.setParameter(query, values);
			try {
				// If listing fails, rows stays the empty list while total keeps the count.
				rows=query.list();
			} catch (Exception e) {
				e.printStackTrace();
			}
		easyUiPage.setTotal(total);
		easyUiPage.setRows(rows);
		return easyUiPage;
	}
	
	/**
	 * Turns {name=asc, id=desc} into " order by o.name asc,o.id desc". The LinkedHashMap's
	 * insertion order sets sort precedence, and the trailing comma is dropped. A null or empty map
	 * gives an empty string. Keys and directions are copied into the query text as given.
	 */
	static protected String buildOrderby(LinkedHashMap<String, String> orderby) {
		StringBuffer orderbyql = new StringBuffer("");
		if (orderby != null && orderby.size() > 0) {
			orderbyql.append(" order by ");
			for (String key : orderby.keySet()) {
				orderbyql.append("o.").append(key).append(" ")
						.append(orderby.get(key)).append(",");
			}
			orderbyql.deleteCharAt(orderbyql.length() - 1);
		}
		return orderbyql.toString();
	}

	@SuppressWarnings({ "unchecked" })
	public Query createQuery(String queryString, Object... values) {
		Query query = getSession().createQuery(queryString);
		setParameter(query, values);
		return query;
	}

	@SuppressWarnings("unchecked")
	public Query createQuery(String queryString, Map<String, ?> values) {
		Query query = getSession().createQuery(queryString);
		setParameter(query, (Map<String, Object>) values);
		return query;
	}

	@Override
	public Map<Integer, Object> callProcedure(ProcedureWork work) {
		// work runs with the session's JDBC connection, and its results are read after doWork
		// returns.
		this.getSession().doWork(work);
		return work.getResults();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<Map<String, Object>> treeChildrenById(String sql,
			String districtId) throws Exception {
		SQLQuery query = getSession().createSQLQuery(sql);
		// districtId is bound as a string at position 0, so sql needs its first ? for it.
		query.setString(0, districtId);
		query.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		List<Map<String, Object>> list = query.list();
		return list;
	}

	/**
	 * 获取数据库连接元数据
	 * 
	 * @return
	 */
	private DatabaseMetaData getDatabaseMetaData() {
		try {
			return SessionFactoryUtils.getDataSource(sessionFactory)
					.getConnection().getMetaData();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}
}
