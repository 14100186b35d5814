/*
 * Finds classes in a package and its subpackages. It asks the context class loader for every
 * classpath location of the package path, then walks file directories recursively or filters jar
 * entries by prefix. getAllClassByInterface runs that scan over a type's package and keeps the
 * types assignable to it.
 */
package com.zenlemex.common.util;

import java.io.File;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * 类扫描工具
 */
public class ClassUtil {

	/**
	 * 获取包(含子包)下的所有类, 包括目录与jar中的类
	 */
	public static List<Class<?>> getClasses(String packageName) throws Exception {
		List<Class<?>> classes = new ArrayList<Class<?>>();
		String path = packageName.replace('.', '/');
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		Enumeration<URL> urls = loader.getResources(path);
		while (urls.hasMoreElements()) {
			URL url = urls.nextElement();
			if ("file".equals(url.getProtocol())) {
				findInDirectory(packageName, new File(URLDecoder.decode(url.getFile(), "UTF-8")), loader, classes);
			} else if ("jar".equals(url.getProtocol())) {
				JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
				Enumeration<JarEntry> entries = jar.entries();
				while (entries.hasMoreElements()) {
					String name = entries.nextElement().getName();
					// Requiring the path plus "/" keeps package com/a/b from matching com/a/bc
					// entries; deeper entries still match, which is how subpackages are included.
					if (name.startsWith(path + "/") && name.endsWith(".class")) {
						// Removing the 6 characters of ".class" and swapping slashes gives the
						// class name, e.g. "com/a/b/X.class" becomes "com.a.b.X".
						classes.add(loader.loadClass(name.substring(0, name.length() - 6).replace('/', '.')));
					}
				}
			}
		}
		return classes;
	}

	private static void findInDirectory(String packageName, File dir, ClassLoader loader, List<Class<?>> classes) throws Exception {
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.isDirectory()) {
				// Each subdirectory appends its name to the package, so directory b under com.a is
				// scanned as com.a.b.
				findInDirectory(packageName + "." + file.getName(), file, loader, classes);
			} else if (file.getName().endsWith(".class")) {
				String name = file.getName();
				classes.add(loader.loadClass(packageName + "." + name.substring(0, name.length() - 6)));
			}
		}
	}

	/**
	 * 获取接口所在包(含子包)下实现了该接口的类, 不含接口本身
	 */
	@SuppressWarnings("rawtypes")
	public static List<Class> getAllClassByInterface(String interfaceName) throws Exception {
		Class<?> type = Class.forName(interfaceName, true, Thread.currentThread().getContextClassLoader());
		List<Class> result = new ArrayList<Class>();
		String packageName = type.getPackage().getName();
		for (Class<?> clz : getClasses(packageName)) {
			// isAssignableFrom also accepts subinterfaces and abstract classes, while the equals
			// check leaves out the type itself.
			if (type.isAssignableFrom(clz) && !type.equals(clz)) {
				result.add(clz);
			}
		}
		return result;
	}
}
