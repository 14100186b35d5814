/*
 * JSP tag that prints an HTML select whose options come from the constants of an enum named by
 * enumPath. Each constant supplies its option text through getDescription and its value through
 * getIndex, both called by reflection. id, name and className become select attributes only when
 * non-empty; value picks which option is pre-selected.
 */
package com.zenlemex.common.tag;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.ecs.html.Option;
import org.apache.ecs.xhtml.select;

/**
 * @describe ：一类标签集合
 */
public class ForEachTag extends TagSupport{

	private String id;
	private String name;
	private String className;
	private String enumPath;
	private String value;
	private String code;
	public int doStartTag() throws JspException {
		try {
			JspWriter out = pageContext.getOut();
			//组装枚举类下拉标签
			select sel = new select();
			if(id!=null&&!"".equals(id)){
				sel.setID(id);
			}
			if(name!=null&&!"".equals(name)){
				sel.setName(name);
			}
			if(className!=null&&!"".equals(className)){
				sel.setClass(className);
			}
			
			if(enumPath!=null&&!"".equals(enumPath)){
				Option op = null;
				// Class.forName loads the enum by its fully qualified name; a missing class or a
				// failing reflective call ends in the JspException below.
				for(final Object obj : Class.forName(enumPath).getEnumConstants()){
					Class objClass = obj.getClass();
					op = new Option();
					// The cast needs getIndex to return int or Integer; getDeclaredMethod looks
					// only at methods declared on the constant's own class.
					int index = (Integer)objClass.getDeclaredMethod("getIndex").invoke(obj);//获取当前枚举值
					String description = (String)objClass.getDeclaredMethod("getDescription").invoke(obj);//获取当前描述
					op.addElement(description);
					op.setValue(index);
					// Matching compares strings: value "2" selects the option whose index is 2.
					if(value!=null && !"".equals(value) && value.equals(String.valueOf(index))){
						op.setSelected(true);
					}
					sel.addElement(op);
				}
			}
			// Without an enumPath the select is printed with no options.
			out.print(sel.toString());
		}catch (Exception e) {
			throw new JspException(e);
		}
		return EVAL_PAGE;
	}
	public static void main(String[] args) throws Exception {
		ForEachTag test = new ForEachTag();
		test.setId("code");
		test.setName("153546");
		test.setClassName("form-control");
		test.setEnumPath("com.zenlemex.baseplatform.enums.sys.role.RoleStatus");
		test.doStartTag();
	}
	public String getClassName() {
		return className;
	}
	public void setClassName(String className) {
		this.className = className;
	}
	public String getEnumPath() {
		return enumPath;
	}
	public void setEnumPath(String enumPath) {
		this.enumPath = enumPath;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}

}
