/*
 * JPA entity for the t_person rows used by the DAO tests, with the id on the field. It declares
 * three named queries: all rows ordered by id, a name match with a positional parameter, and the
 * same match with a named parameter. pid holds the parent row's id, which treeChildrenById queries
 * by. The three-argument constructor leaves salary and pid null.
 */
package com.zenlemex.common.dao;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "t_person")
@NamedQueries({
    @NamedQuery(name = "Person.byName", query = "from Person p where p.name = ?"),
    @NamedQuery(name = "Person.byNameParam", query = "from Person p where p.name = :name"),
    @NamedQuery(name = "Person.all", query = "from Person p order by p.id")
})
public class Person implements Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    private String id;
    private String name;
    private Integer age;
    private BigDecimal salary;
    private String pid;

    public Person() {
    }

    public Person(String id, String name, Integer age) {
        this.id = id;
        this.name = name;
        this.age = age;
    }

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public Integer getAge() { return age; }
    public void setAge(Integer age) { this.age = age; }
    public BigDecimal getSalary() { return salary; }
    public void setSalary(BigDecimal salary) { this.salary = salary; }
    public String getPid() { return pid; }
    public void setPid(String pid) { this.pid = pid; }
}
