package com.zenlemex.common.dao;

import com.zenlemex.common.entity.EasyUiPage;
import com.zenlemex.common.entity.ProcedureWork;
import com.zenlemex.common.result.QueryResult;

import java.io.Serializable;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.LockMode;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.DetachedCriteria;

/**
 * Contract of the generic DAO for entity type E with identifier type PK. Overloads that take a
 * Class act on that class rather than on E. Positional parameters are bound from index 0 and named
 * ones from map keys. The two named-parameter styles differ in how they treat keys that name no
 * parameter.
 */
public interface IBaseDao<E extends Serializable, PK extends Serializable> {

	/**
	 * 按主键(pk)加载指定id的持久化对象
	 * 
	 * @param id
	 * @return
	 */
	public E get(PK id);

	/*
	 * 按主键(PK)加载指定id的持久化对象提供使用者指定的锁模式
	 */
	public E get(PK id,LockMode mode);
	
	/**
	 * 按主键(pk)加载指定id的持久化对象
	 * 
	 * @param id
	 * @return
	 */
	public Object get(Class<?> clz, PK id);

	/**
	 * Selects the aggregate for getStackValue. Each constant becomes a projection on the given
	 * property, except ROWCOUNT, which ignores the property and counts rows. COUNT counts only
	 * non-null values of the property.
	 */
	enum Stack {
		MAX, MIN, AVG, SUM, COUNT, ROWCOUNT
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
			Stack value);

	/**
	 * 获取记录总数
	 * 
	 * @param criteria
	 *            条件
	 * @return
	 */
	public Integer getCount(DetachedCriteria criteria);

	/**
	 * 按主键(pk)加载指定id的持久化对象
	 * 
	 * @param id
	 * @return
	 */
	public E load(PK id);

	/*
	 * 按主键(pk)加载指定id的持久化对象带有锁模式
	 */
	public E load(PK id,LockMode mode);
	
	/**
	 * 按主键(pk)加载指定id的持久化对象
	 * 
	 * @param id
	 * @return
	 */
	public Object load(Class<?> clz, PK id);

	/**
	 * 加载所有对象
	 * 
	 * @return
	 */
	public List<E> loadAll();

	/**
	 * 保存指定实例
	 * 
	 * @param entity
	 * @throws HibernateException
	 */
	public void save(E entity) throws HibernateException;

	/**
	 * 删除指定实例
	 * 
	 * @param entity
	 * @throws HibernateException
	 */
	public void delete(E entity) throws HibernateException;


	/*
	 * 使用指定锁模式删除实体
	 */
	public void delete(E entity,LockMode mode) throws HibernateException;
	
	
	/**
	 * 删除指定对象集合
	 * 
	 * @param entitys
	 * @throws HibernateException
	 */
	public void delete(Collection<E> entitys) throws HibernateException;

	/**
	 * 根据指定持久对象的id删除指定的持久化对象
	 * 
	 * @param clz
	 *            持久对象类
	 * @param id
	 *            持久对象id
	 * @return 删除成功，返回值影响记录数
	 */
	public int delete(Class<?> clz, PK id) throws HibernateException;

	/**
	 * 根据指定持久对象的id删除指定的持久化对象,其底层实现仍然是使用hql语句实现的
	 * 
	 * @param clz
	 *            持久对象类
	 * @param id
	 *            持久对象id
	 * @return 删除成功，返回值影响记录数
	 */
	public int removeById(Class<?> clz, PK id);

	/**
	 * 更新实例
	 * 
	 * @param entity
	 * @throws HibernateException
	 */
	public void update(E entity) throws HibernateException;
	
	/*
	 * 更新实例，并使用指定锁模式锁定实例
	 */
	public void update(E entity,LockMode mode) throws HibernateException;
	
	
	/**
	 * Hibernate chooses between insert and update from the instance's identifier and version
	 * unsaved-values. A new instance with a preassigned identifier can therefore be treated as
	 * detached and updated.
	 */
	public void saveOrUpdate(E entity) throws HibernateException;

	/**
	 * 保存或更新指定对象集合
	 * 
	 * @param entitys
	 * @throws HibernateException
	 */
	public void saveOrUpdate(Collection<E> entitys) throws HibernateException;

	/**
	 * 使用hql语句进行更新
	 * 
	 * @param hql
	 * @return
	 */
	public Integer updateByHql(String hql);

	/**
	 * 使用带参数的查询语句进行更新
	 * 
	 * @param hql
	 *            带?的hql语句
	 * @param values
	 *            不定参数
	 * @return
	 */
	public Integer updateByHql(String hql, Object... values);

	/**
	 * 使用带命名参数的查询语句进行更新
	 * 
	 * @param hql
	 *            hql语句
	 * @param values
	 *            命名参数
	 * @return
	 */
	public Integer updateByHql(String hql, Map<String, Object> values);

	/**
	 * 使用hql语句进行查询
	 * 
	 * @param hql
	 *            hql语句
	 * @return
	 */
	public List<E> findByHql(String hql);

	/**
	 * 使用带参数的查询
	 * 
	 * @param hql
	 *            hql语句
	 * @param values
	 *            不定参数
	 * @return
	 */
	public List<E> findByHql(String hql, Object... values);

	/**
	 * 使用带命名参数的查询
	 * 
	 * @param hql
	 *            hql语句
	 * @param values
	 *            命名参数
	 * @return
	 */
	public List<E> findByHql(String hql, Map<String, Object> values);

	
	/**
	 * 使用sql语句查询
	 * 
	 * @param sql
	 *            sql语句
	 * @return
	 */
	public List<E> findBySql(String sql);


	
	
	
	/**
	 * 使用自定义类进行查询
	 * 
	 * @param <O>
	 *            属性与hql语句select中的别名相同
	 * @param sql
	 *            hql语句
	 * @param otherClass
	 *            指定类型
	 * @return
	 */
	public <O> List<O> findByHql(String sql, Class<O> otherClass);

	/**
	 * 使用自定义的sql获取List<Map>
	 * 
	 * @param sql
	 * @return
	 */
	public List<Map> findBySqlWithMap(String sql);

	/**
	 * 使用带参数的查询
	 * 
	 * @param sql
	 *            sql语句
	 * @param values
	 *            不定参数
	 * @return
	 */
	public List<E> findBySql(String sql, Object... values);

	/**
	 * 使用自定义类进行查询
	 * 
	 * @param <O>
	 *            属性与sql语句select中的别名相同
	 * @param sql
	 *            sql语句
	 * @param otherClass
	 *            指定类型
	 * @return
	 */
	public <O> List<O> findBySql(String sql, Class<O> otherClass,
			Object... values);

	/**
	 * 使用自定义的sql获取List<Map>
	 * 
	 * @param sql
	 * @return
	 */
	public List<Map> findBySqlWithMap(String sql, Object... values);

	/**
	 * Native SQL with named parameters, with each row mapped to E. Values are bound through
	 * setProperties: a null map binds nothing, and keys that name no parameter are ignored.
	 */
	public List<E> findBySql(String sql, Map<String, Object> values);

	/**
	 * 使用自定义类进行查询
	 * 
	 * @param <O>
	 *            属性与sql语句select中的别名相同
	 * @param sql
	 *            sql语句
	 * @param otherClass
	 *            指定类型
	 * @return
	 */
	public <O> List<O> findBySql(String sql, Class<O> otherClass,
			Map<String, Object> params);

	/**
	 * 使用自定义的sql获取List<Map>
	 * 
	 * @param sql
	 * @return
	 */
	public List<Map> findBySqlWithMap(String sql, Map<String, Object> params);

	/**
	 * 使用sql语句进行更新
	 * 
	 * @param sql
	 * @return
	 */
	public Integer updateBySql(String sql);

	/**
	 * 使用带参数的查询语句进行更新
	 * 
	 * @param sql
	 *            带?的sql语句
	 * @param values
	 *            不定参数
	 * @return
	 */
	public Integer updateBySql(String sql, Object... values);

	/**
	 * 使用带命名参数的语句进行更新
	 * 
	 * @param sql
	 *            sql语句
	 * @param values
	 *            命名参数
	 * @return
	 */
	public Integer updateBySql(String sql, Map<String, Object> values);

	/**
	 * 根据指定查询获取实体集合
	 * 
	 * @param queryName
	 *            指定的查询
	 * @return
	 */
	public List<E> findByNamedQuery(String queryName);

	/**
	 * 使用指定参数与名称执行查询
	 * 
	 * @param queryName
	 *            指定的查询
	 * @param values
	 *            不定参数
	 * @return
	 */
	public List<E> findByNamedQuery(String queryName, Object... values);

	/**
	 * 使用带命名参数的查询
	 * 
	 * @param queryName
	 *            命名查询的名称
	 * @param values
	 *            命名参数
	 * @return
	 */
	public List<E> findByNamedParam(String queryName, Map<String, Object> values);

	/**
	 * 使用指定查询与命名参数执行查询
	 * 
	 * @param queryName
	 * @param values
	 * @return
	 */
	public List<E> findByNamedQueryAndNamedParam(String queryName,
			Map<String, Object> values);

	/**
	 * 根据DetachedCriteria条件进行动态查询
	 * 
	 * @param criteria
	 *            DetachedCriteria条件
	 * @return
	 */
	public List<E> findByCriteria(DetachedCriteria criteria);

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
	public List<E> findByCriteria(DetachedCriteria criteria,
			Integer firstResult, Integer maxResult);

	/*
	 * 使用 指定锁模式锁住指定实例
	 */
	public void lock(E entity,LockMode mode) throws HibernateException;
	
	
	/*
	 * 将Session中的变更同步到数据库
	 */
	public void flush() throws HibernateException;
	/**
	 * 创建当前实体类的DetachedCriteria
	 * 
	 * @return
	 */
	public DetachedCriteria createDetachedCriteria();

	/**
	 * 创建指定类的DetachedCriteria
	 * 
	 * @return
	 */
	public DetachedCriteria createDetachedCriteria(
			Class<? extends Serializable> clz);

	/**
	 * Returns a Criteria for E attached to the current session. Unlike a DetachedCriteria, it
	 * cannot be reused once that session has closed.
	 */
	public Criteria createCriteria();
	
	
	/**
	 * 获取数据库会话Session
	 * 
	 * @return
	 */
	public Session getSession();

	/**
	 * 清除session中所缓存的对象
	 */
	public void clear();

	/**
	 * 设置参数到查询语句中
	 * 
	 * @param query
	 * @param values
	 */
	public void setParameter(Query query, Object... values);

	/**
	 * 使用命名参数
	 * 
	 * @param query
	 * @param params
	 */
	public void setParameter(Query query, Map<String, Object> params);

	/**
	 * 使用命名参数
	 * 
	 * @param query
	 * @param params
	 */
	public void setProperty(Query query, Map<String, Object> params);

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
			LinkedHashMap<String, String> orderby);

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
			String where, Map<String, Object> params);

	/**
	 * 获取滚动数据
	 * 
	 * @param firstIndex
	 *            开始索引
	 * @param maxResult
	 *            获取的最大记录数
	 * @return
	 */
	public QueryResult<E> getScrollData(int firstIndex, int maxResult);

	/**
	 * 获取滚动数据
	 * 
	 * @return
	 */
	public QueryResult<E> getScrollData();

	/**
	 * 获取滚动数据
	 * 
	 * @param firstIndex
	 *            开始索引
	 * @param maxResult
	 *            获取的最大记录数
	 * @param where
	 *            条件
	 * @param params
	 *            参数
	 * @param orderby
	 *            排序方法
	 * @return
	 */
	public QueryResult<E> getScrollData(int firstIndex, int maxResult,
			String where, Map<String, Object> params,
			LinkedHashMap<String, String> orderby);

	/**
	 * 创建Query
	 * 
	 * @param queryString
	 * @param values
	 * @return
	 */
	public Query createQuery(String queryString, Object... values);

	/**
	 * 创建Query
	 * 
	 * @param queryString
	 * @param values
	 * @return
	 */
	public Query createQuery(String queryString, Map<String, ?> values);

	/**
	 * 使用存储过程工作接口调用存储过程
	 * 
	 * @param work
	 * @return
	 */
	public Map<Integer, Object> callProcedure(ProcedureWork work);

	/**
	 * 获取树形节点中的子节点
	 * 
	 * @param sql
	 * @param pid
	 * @return
	 */
	public List<Map<String, Object>> treeChildrenById(String sql, String pid)
			throws Exception;

	/**
	 * 根据条件查询easyUi所使用的分页
	 * 
	 * @param criteria
	 * @param easyUiPage
	 * @return
	 */
	public EasyUiPage findEasyUiPageByCriteria(Criteria criteria,
			EasyUiPage easyUiPage);

	/**
	 * Paged native query that returns each row as a Map keyed by column alias. The total comes
	 * from select count(1) over the statement used as a derived table, so sql must be valid inside
	 * a subquery and carry no ? markers. Pages start at 1: page 2 with size 10 reads rows 10 to
	 * 19. easyUiPage is filled in and returned.
	 */
	public EasyUiPage findEasyUiPageBySql(String sql, EasyUiPage easyUiPage);

	/**
	 * 根据SQL查询easyUi所使用的分页,使用where条件，注意如果select * 不能有重复字段，因为count时会被mysql,oracle报ambiguous错误
	 * 
	 * @param sql
	 *            查询语句
	 * @param easyUiPage
	 *            分页对象
	 * @param values
	 *            查询参数
	 * @return easyUiPage
	 */
	@SuppressWarnings("unchecked")
	public EasyUiPage findEasyUiPageBySql(String sql, EasyUiPage easyUiPage,
			Object... values);

	/**
	 * Same paging as the other SQL overloads, but rows are built as otherClass by
	 * DseBeanTransformer. values are bound positionally to both the count query and the page
	 * query. If the page query fails, rows stays empty while total keeps the count.
	 */
	@SuppressWarnings("unchecked")
	public EasyUiPage findEasyUiPageBySql(String sql, EasyUiPage easyUiPage,
			Class otherClass, Object... values);

	/**
	 * Rows of one page of a native query as otherClass; the total of all rows is set on
	 * easyUiPage and only the rows are returned.
	 */
	public <X> List<X> findPageListBySql(String sql, EasyUiPage easyUiPage, Class otherClass, Object... values);
}
