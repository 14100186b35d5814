/*
 * A Hibernate ResultTransformer that builds one object of the mapped class for each result row,
 * copying each column into the property whose name matches the column alias. initialize fills a
 * lookup of several spellings for each property, and transformTuple resolves each alias against
 * it, converts the value and sets it through a BeanWrapper. The class must be set before rows
 * arrive, either through the one-argument constructor or through setMappedClass.
 */
package com.zenlemex.common.beantransfromer;

import com.zenlemex.common.enums.IDescription;
import com.zenlemex.common.util.BeanInfoUtil;
import com.zenlemex.common.util.ConverterTypeUtil;
import com.zenlemex.common.util.EnumUtils;
import com.zenlemex.common.util.ReflectionUtil;
import com.zenlemex.common.util.StringUtil;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.Lob;

import org.hibernate.transform.ResultTransformer;
import org.springframework.beans.BeanWrapper;
import org.springframework.beans.PropertyAccessorFactory;

/**
 * @Description 自定义结果集转换类
 */
public class DseBeanTransformer<T> implements ResultTransformer{
	private static final long serialVersionUID = 2670849576122563886L;
	private Class<T> clz;
	/**
	 * For each property this holds its name, lower case, upper case and the
	 * StringUtil.underLineName form in all three cases, each pointing at the same descriptor.
	 */
	private Map<String, PropertyDescriptor> mappedFields;
	
	public DseBeanTransformer(){
		
	}
	
	public DseBeanTransformer(Class<T> clz){
		this.clz = clz;
		this.initialize(clz);
	}
	
	/**
	 * Only the first call has effect, because mappedFields stays non-null afterwards. A later call
	 * with another class keeps the earlier mapping.
	 */
	public void setMappedClass(Class<T> clz){
		if(this.mappedFields==null){
			this.initialize(clz);
		}
	}
	
	protected void initialize(Class<T> clz){
		this.clz = clz;
		this.mappedFields = new HashMap<String, PropertyDescriptor>();
		PropertyDescriptor[] pds = BeanInfoUtil.getPropertyDescriptors(clz);
		for(PropertyDescriptor pd : pds) {
			String name = pd.getName();
			mappedFields.put(name, pd);
			mappedFields.put(name.toLowerCase(), pd);
			mappedFields.put(name.toUpperCase(), pd);
			String underName = StringUtil.underLineName(name);
			mappedFields.put(underName, pd);
			mappedFields.put(underName.toLowerCase(), pd);
			mappedFields.put(underName.toUpperCase(), pd);
		}
	}
	
	public Object transformTuple(Object[] tuple, String[] aliases){
		Object value = null;
		// A new instance for every row, so rows never share state.
		T instance = ReflectionUtil.instance(this.clz);
		BeanWrapper bw = PropertyAccessorFactory.forBeanPropertyAccess(instance);
		PropertyDescriptor pd = null;
		for(int i=0; i<aliases.length; i++) {
			String column = aliases[i];
			// Spaces are removed and the alias is lowercased, so "User Name" becomes "username"
			// and matches the lowercase entry for a property userName. An alias with no match is
			// skipped.
			pd = this.mappedFields.get(column.replaceAll(" ", "").toLowerCase());
			if(null != pd){
				@SuppressWarnings("rawtypes")
				Class propertyType = pd.getPropertyType();
				value = tuple[i];
				if(IDescription.class.isAssignableFrom(propertyType)){
					if(value != null){
						// An IDescription property expects numeric text, so "2" looks up
						// EnumUtils.getEnum(type, 2). Non-numeric text throws
						// NumberFormatException.
						int index = Integer.parseInt(value.toString());
						value = EnumUtils.getEnum(propertyType, index);
					}
				}else if(checkType(pd.getReadMethod(), Lob.class)){
					value = ConverterTypeUtil.converter(value, String.class);
				}else{
					if(value != null){
						value = ConverterTypeUtil.converter(value, propertyType);
					}
				}
				// A null column value is set as null.
				bw.setPropertyValue(pd.getName(), value);
			}
		}
		return instance;
	}
	
	public boolean checkType(Method method,@SuppressWarnings("rawtypes") Class anno){
		return method.isAnnotationPresent(anno);
	}

	
	public String converter(Object value, @SuppressWarnings("rawtypes") Class clz){
		String result = null;
		
		return result;
	}
	
	@SuppressWarnings("rawtypes")
	public List transformList(List collection) {
		// The list is returned exactly as Hibernate passes it.
		return collection;
	}

}
