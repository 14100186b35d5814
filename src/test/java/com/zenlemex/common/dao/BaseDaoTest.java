/*
 * Runs the BaseDao operations through PersonDao against the t_person rows that load seeds. The
 * calls cover reads and writes with lock modes, HQL, SQL and named queries with positional and
 * named parameters, and bulk updates that return row counts. They also cover criteria with
 * aggregates and paging that returns entities, maps or PersonView beans. load runs before every
 * test and ends with flush and clear, so each test starts with five rows in the database and an
 * empty session. Helpers build parameter maps, order maps and a second page of two rows.
 */
package com.zenlemex.common.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.zenlemex.common.dao.IBaseDao.Stack;
import com.zenlemex.common.entity.EasyUiPage;
import com.zenlemex.common.exception.DseException;
import com.zenlemex.common.result.QueryResult;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.LockMode;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.transaction.annotation.Transactional;

/**
 * The DAO operations over H2 in Oracle mode with MyDialect; BaseDaoOracleDialectTest runs them again
 * with OracleDialect. Each test runs in a transaction that is rolled back.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("/dao-context.xml")
@Transactional
public class BaseDaoTest {

    /**
     * Bean for projection queries. Select aliases or column names fill the property of the same
     * name, and unselected properties stay null.
     */
    public static class PersonView {
        private String name;
        private Integer age;
        private BigDecimal salary;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public Integer getAge() { return age; }
        public void setAge(Integer age) { this.age = age; }
        public BigDecimal getSalary() { return salary; }
        public void setSalary(BigDecimal salary) { this.salary = salary; }
    }

    static class NoId {
        String id;
    }

    static class CompositeId {
        @Id String a;
        @Id String b;
    }

    /** t_person's rows with the id mapped on the getter. */
    @Entity
    @Table(name = "t_person")
    public static class PersonByGetter implements Serializable {
        private String id;

        @Id
        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
    }

    @Autowired PersonDao dao;

    /** p1 is the root; p2 and p3 are its children, p4 and p5 p2's. Ages 10 to 50. */
    @Before
    public void load() {
        // Worked seed: i = 2 gives id p2, name n2, age 20, salary 2.50 and pid p1. Only p1 gets -1
        // as its pid.
        for (int i = 1; i <= 5; i++) {
            Person p = new Person("p" + i, "n" + i, i * 10);
            p.setSalary(new BigDecimal(i + ".50"));
            p.setPid(i == 1 ? "-1" : i <= 3 ? "p1" : "p2");
            dao.save(p);
        }
        // flush writes the inserts and clear empties the session. Later reads then hit the
        // database, and update calls with new instances of the same ids do not clash with copies
        // held in the session.
        dao.flush();
        dao.clear();
    }

    /**
     * Immutable one-entry map for a single named parameter.
     */
    private static Map<String, Object> map(String key, Object value) {
        return Collections.<String, Object>singletonMap(key, value);
    }

    @Test
    public void entitiesAreWrittenReadChangedAndRemoved() {
        assertEquals("n1", dao.get("p1").getName());
        assertEquals("n2", dao.get("p2", LockMode.PESSIMISTIC_WRITE).getName());
        assertEquals("n3", dao.load("p3").getName());
        assertEquals("n4", ((Person) dao.get(Person.class, "p4")).getName());
        dao.lock(dao.get("p5"), LockMode.PESSIMISTIC_WRITE);
        // Clearing here lets the updates below pass new Person objects for ids whose entities were
        // just loaded into the session.
        dao.clear();

        dao.update(new Person("p1", "changed", 11));
        dao.update(new Person("p3", "locked", 31), LockMode.PESSIMISTIC_WRITE);
        // p6 has no row yet, so saveOrUpdate inserts it. In the list, p7 is inserted and p2 is
        // updated.
        dao.saveOrUpdate(new Person("p6", "n6", 60));
        dao.saveOrUpdate(Arrays.asList(new Person("p7", "n7", 70), new Person("p2", "again", 21)));
        dao.flush();
        dao.clear();
        assertEquals("changed", dao.get("p1").getName());
        assertEquals("again", dao.get("p2").getName());
        assertEquals("locked", dao.get("p3").getName());
        // Five seeded rows plus p6 and p7.
        assertEquals(7, dao.loadAll().size());

        dao.delete(dao.get("p6"));
        dao.delete(Arrays.asList(dao.get("p7")));
        dao.delete(dao.get("p3"), LockMode.PESSIMISTIC_WRITE);
        dao.flush();
        // Delete by class and id returns the number of rows removed. The second removeById finds
        // nothing and returns 0.
        assertEquals(1, dao.delete(Person.class, "p4"));
        assertEquals(1, dao.removeById(Person.class, "p5"));
        assertEquals(0, dao.removeById(Person.class, "p5"));
        dao.clear();
        // Of the seven rows, p3, p4, p5, p6 and p7 are gone, leaving p1 and p2.
        assertEquals(2, dao.loadAll().size());
        assertNull(dao.get("p3"));
    }

    @Test
    public void deleteByIdNeedsOneIdOnAFieldOrGetter() {
        // Removes p5 from t_person through the getter-mapped entity, and the Person read below
        // confirms it.
        assertEquals(1, dao.delete(PersonByGetter.class, "p5"));
        assertNull(dao.get("p5"));
        // Each class must raise DseException; reaching fail means the delete was accepted.
        for (Class<?> clz : new Class<?>[] {NoId.class, CompositeId.class}) {
            try {
                dao.delete(clz, "x");
                fail(clz.getName());
            } catch (DseException e) {
                // expected
            }
        }
    }

    @Test
    public void queriesBindPositionalAndNamedParameters() {
        assertEquals(5, dao.findByHql("from Person").size());
        // Ages above 25 are 30, 40 and 50, so three rows.
        assertEquals(3, dao.findByHql("from Person p where p.age > ?", 25).size());
        assertEquals("n2", dao.findByHql("from Person p where p.name = :name", map("name", "n2")).get(0).getName());
        assertEquals(5, dao.findBySql("select * from t_person").size());
        assertEquals("p3", dao.findBySql("select * from t_person where age = ?", 30).get(0).getId());
        assertEquals("p4", dao.findBySql("select * from t_person where age = :age", map("age", 40)).get(0).getId());

        // Rows come back as maps keyed by the upper-case column name, as H2 reports unquoted
        // identifiers.
        assertEquals(5, dao.findBySqlWithMap("select id from t_person").size());
        assertEquals("p1", dao.findBySqlWithMap("select id from t_person where age < ?", 15).get(0).get("ID"));
        assertEquals("p5", dao.findBySqlWithMap("select id from t_person where age > :age", map("age", 45)).get(0).get("ID"));

        // Aliases name the PersonView properties. Ordered by age, the fifth row is the one aged
        // 50.
        List<PersonView> views = dao.findByHql("select p.name as name, p.age as age from Person p order by p.age", PersonView.class);
        assertEquals(Integer.valueOf(50), views.get(4).getAge());
        PersonView view = dao.findBySql("select name, age, salary from t_person where id = ?", PersonView.class, "p2").get(0);
        assertEquals("n2", view.getName());
        assertEquals(20, view.getAge().intValue());
        // compareTo ignores scale, so the check holds whether the column returns 2.5 or 2.50.
        assertEquals(0, new BigDecimal("2.5").compareTo(view.getSalary()));
        assertEquals("n3", dao.findBySql("select name from t_person where id = :id", PersonView.class, map("id", "p3")).get(0).getName());

        // These are the named queries declared on Person: all rows, name by position, and name by
        // parameter.
        assertEquals(5, dao.findByNamedQuery("Person.all").size());
        assertEquals("p1", dao.findByNamedQuery("Person.byName", "n1").get(0).getId());
        assertEquals("p2", dao.findByNamedParam("Person.byNameParam", map("name", "n2")).get(0).getId());
        assertEquals("p3", dao.findByNamedQueryAndNamedParam("Person.byNameParam", map("name", "n3")).get(0).getId());

        // list runs the query that createQuery built with its bound parameter.
        assertEquals(5, dao.createQuery("from Person p where p.age > ?", 0).list().size());
        assertEquals(1, dao.createQuery("from Person p where p.id = :id", map("id", "p1")).list().size());
    }

    @Test
    public void updatesReturnTheRowCount() {
        // Worked counts: all five ages rise by one to 11 through 51, so age > 40 then matches only
        // p4 and p5.
        assertEquals(5, dao.updateByHql("update Person set age = age + 1").intValue());
        assertEquals(2, dao.updateByHql("update Person set name = ? where age > ?", "old", 40).intValue());
        // map2 keeps insertion order for the two named parameters.
        assertEquals(1, dao.updateByHql("update Person set name = :name where id = :id", map2("name", "x", "id", "p1")).intValue());
        // Native statements also return the affected row count, including the delete of p5.
        assertEquals(5, dao.updateBySql("update t_person set age = 1").intValue());
        assertEquals(1, dao.updateBySql("update t_person set age = ? where id = ?", 2, "p2").intValue());
        assertEquals(1, dao.updateBySql("delete from t_person where id = :id", map("id", "p5")).intValue());
        // Bulk statements bypass the session, so it is cleared before the changed rows are read
        // back.
        dao.clear();
        // p4 and p5 were named old, and p5 has since been deleted.
        assertEquals(1, dao.findByHql("from Person p where p.name = 'old'").size());
        assertNull(dao.get("p5"));
        // The all-row update set p2's age to 1, then its own update set it to 2.
        assertEquals(Integer.valueOf(2), dao.get("p2").getAge());
    }

    private static Map<String, Object> map2(String k1, Object v1, String k2, Object v2) {
        LinkedHashMap<String, Object> m = new LinkedHashMap<String, Object>();
        m.put(k1, v1);
        m.put(k2, v2);
        return m;
    }

    @Test
    public void criteriaAndAggregates() {
        // Ages above 15 in ascending order: p2, p3, p4, p5.
        DetachedCriteria older = dao.createDetachedCriteria().add(Restrictions.gt("age", 15)).addOrder(Order.asc("age"));
        assertEquals(4, dao.findByCriteria(older).size());
        // First result 1 with at most 2 rows skips p2 and returns p3 and p4.
        List<Person> page = dao.findByCriteria(older, 1, 2);
        assertEquals(Arrays.asList("p3", "p4"), Arrays.asList(page.get(0).getId(), page.get(1).getId()));
        // Over ages 10 to 50: max 50, min 10, avg 30, sum 150, and five rows both counted and
        // row-counted. Each value is read through Number so the check does not depend on the type
        // each aggregate returns.
        assertEquals(50, ((Number) dao.getStackValue(dao.createDetachedCriteria(), "age", Stack.MAX)).intValue());
        assertEquals(10, ((Number) dao.getStackValue(dao.createDetachedCriteria(), "age", Stack.MIN)).intValue());
        assertEquals(30, ((Number) dao.getStackValue(dao.createDetachedCriteria(), "age", Stack.AVG)).intValue());
        assertEquals(150, ((Number) dao.getStackValue(dao.createDetachedCriteria(), "age", Stack.SUM)).intValue());
        assertEquals(5, ((Number) dao.getStackValue(dao.createDetachedCriteria(), "age", Stack.COUNT)).intValue());
        assertEquals(5, ((Number) dao.getStackValue(dao.createDetachedCriteria(), "age", Stack.ROWCOUNT)).intValue());
        // Only p4 and p5 have p2 as their parent.
        assertEquals(2, dao.getCount(dao.createDetachedCriteria(Person.class).add(Restrictions.eq("pid", "p2"))).intValue());
        assertEquals(5, dao.createCriteria().list().size());
    }

    /**
     * Order map from property to direction; LinkedHashMap keeps entries in insertion order.
     */
    private static LinkedHashMap<String, String> order(String key, String direction) {
        LinkedHashMap<String, String> order = new LinkedHashMap<String, String>();
        order.put(key, direction);
        return order;
    }

    @Test
    public void scrollDataPagesWithWhereParamsAndOrder() {
        // Arguments are first row 1, at most 2 rows, a where clause on alias o, its parameters and
        // the order. Four rows match; sorted by age descending they run p5, p4, p3, p2, and
        // skipping one leaves p4 and p3. The total counts all matches, not just the page.
        QueryResult<Person> result = dao.getScrollData(1, 2, "o.age > :age", map("age", 15), order("age", "desc"));
        assertEquals(4, result.getTotal());
        assertEquals(Arrays.asList("p4", "p3"), Arrays.asList(result.getResult().get(0).getId(), result.getResult().get(1).getId()));
        assertEquals(5, dao.getScrollData().getResult().size());
        assertEquals(2, dao.getScrollData(0, 2).getResult().size());
        assertEquals("p5", dao.getScrollData(0, 1, order("id", "DESC")).getResult().get(0).getId());
        assertEquals(1, dao.getScrollData(0, 5, "o.id = :id", map("id", "p1")).getTotal());
        // Order entries that carry more than a property and a direction: a comma with a subquery,
        // a doubled dot with a null direction, and a direction followed by a second statement.
        // Each must be rejected with DseException.
        String[][] refused = {{"age desc, (select 1)", "asc"}, {"a..b", null}, {"age", "desc; drop"}};
        for (String[] bad : refused) {
            try {
                dao.getScrollData(0, 1, order(bad[0], bad[1]));
                fail(bad[0] + " " + bad[1]);
            } catch (DseException e) {
                // expected
            }
        }
    }

    /**
     * Page 2 of size 2 skips (2 - 1) * 2 = 2 rows, so ordered by id it holds p3 and p4.
     */
    private static EasyUiPage page2() {
        EasyUiPage page = new EasyUiPage();
        page.setPage(2);
        page.setPageSize(2);
        return page;
    }

    /**
     * Only the number of ids is compared with the page's rows, and the total must be all five
     * rows.
     */
    private static void assertPage2(EasyUiPage page, Object... ids) {
        assertEquals(Long.valueOf(5), page.getTotal());
        assertEquals(ids.length, page.getRows().size());
    }

    @SuppressWarnings("unchecked")
    @Test
    public void easyUiPagesGiveThePageRowsAndTheTotal() {
        // Criteria pages hold Person entities.
        EasyUiPage page = dao.findEasyUiPageByCriteria(dao.createCriteria().addOrder(Order.asc("id")), page2());
        assertPage2(page, "p3", "p4");
        assertEquals("p3", ((Person) page.getRows().get(0)).getId());

        String sql = "select id, age from t_person order by id";
        // SQL pages hold rows as maps keyed by upper-case column names.
        page = dao.findEasyUiPageBySql(sql, page2());
        assertPage2(page, "p3", "p4");
        assertEquals("p3", ((Map<String, Object>) page.getRows().get(0)).get("ID"));
        // Ages above 15 match p2 to p5, so the total is 4 and page 2 starts at p4.
        page = dao.findEasyUiPageBySql("select id from t_person where age > ? order by id", page2(), 15);
        assertEquals(Long.valueOf(4), page.getTotal());
        assertEquals("p4", ((Map<String, Object>) page.getRows().get(0)).get("ID"));
        // With a bean class the rows are PersonView. age > 0 keeps all five, so page 2 is n3 and
        // n4.
        page = dao.findEasyUiPageBySql("select name, age from t_person where age > ? order by id", page2(), PersonView.class, 0);
        assertPage2(page, "n3", "n4");
        assertEquals("n3", ((PersonView) page.getRows().get(0)).getName());

        page = dao.findSQLByEasyUiPage(sql, page2());
        assertPage2(page, "p3", "p4");
        assertEquals("p4", ((Map<String, Object>) page.getRows().get(1)).get("ID"));
        page = dao.findSQLByEasyUiPageVO("select name from t_person where age > ? order by id", page2(), PersonView.class, 0);
        assertEquals("n4", ((PersonView) page.getRows().get(1)).getName());
        // findPageListBySql returns the rows and writes the total into the page passed in, so that
        // page is kept to check its total.
        page = page2();
        List<PersonView> rows = dao.findPageListBySql("select name from t_person order by id", page, PersonView.class);
        assertEquals(Long.valueOf(5), page.getTotal());
        assertEquals("n3", rows.get(0).getName());
    }

    @Test
    public void treeChildrenAreTheRowsOfTheParent() throws Exception {
        // The parent id binds to the placeholder. p2's children are p4 and p5, in id order.
        List<Map<String, Object>> children = dao.treeChildrenById("select id from t_person where pid = ? order by id", "p2");
        assertEquals("p4", children.get(0).get("ID"));
        assertEquals(2, children.size());
    }
}
