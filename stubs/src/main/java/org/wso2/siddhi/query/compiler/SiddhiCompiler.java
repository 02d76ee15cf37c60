/*
 * Stand-in for the front of Siddhi 3's query compiler (siddhi-query-compiler 3.2.13): only the members
 * siddhi-core calls. The real compiler is generated for ANTLR 4.5 and can't run on the ANTLR 4.13 that the
 * embedded Neo4j needs on the same class path, so each call is handed on to the real SiddhiCompiler, loaded
 * with its own ANTLR runtime in a class loader of its own from the two jars the build copies to
 * siddhi-compiler/ on the class path. The query objects it returns are siddhi-query-api's, shared with
 * siddhi-core; so is the parser exception.
 */
package org.wso2.siddhi.query.compiler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;

import org.wso2.siddhi.query.api.ExecutionPlan;
import org.wso2.siddhi.query.api.expression.constant.TimeConstant;
import org.wso2.siddhi.query.compiler.exception.SiddhiParserException;

public class SiddhiCompiler {

	private static Class<?> compiler = null;

	public static ExecutionPlan parse(String source) {
		return (ExecutionPlan) call("parse", source);
	}

	public static TimeConstant parseTimeConstantDefinition(String source) throws SiddhiParserException {
		return (TimeConstant) call("parseTimeConstantDefinition", source);
	}

	private static Object call(String name, String source) {
		try {
			Method m = getCompiler().getMethod(name, String.class);
			return m.invoke(null, source);
		} catch (InvocationTargetException e) {
			if (e.getCause() instanceof RuntimeException) {
				throw (RuntimeException) e.getCause();
			}
			throw new SiddhiParserException(e.getCause().getMessage(), e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new SiddhiParserException("Siddhi query compiler not found in siddhi-compiler/: " + e.getMessage(), e);
		}
	}

	private static synchronized Class<?> getCompiler() throws ClassNotFoundException {
		if (compiler == null) {
			ClassLoader parent = SiddhiCompiler.class.getClassLoader();
			URL[] jars = new URL[] { parent.getResource("siddhi-compiler/siddhi-query-compiler.jar"), parent.getResource("siddhi-compiler/antlr4-runtime.jar") };
			if (jars[0] == null || jars[1] == null) {
				throw new ClassNotFoundException("siddhi-compiler/siddhi-query-compiler.jar, siddhi-compiler/antlr4-runtime.jar");
			}
			compiler = Class.forName(SiddhiCompiler.class.getName(), true, new CompilerClassLoader(jars, parent));
		}
		return compiler;
	}

	/**
	 * Loads ANTLR and the compiler from its own jars first; everything else (the query objects, the parser
	 * exception) from the class path.
	 */
	private static class CompilerClassLoader extends URLClassLoader {

		CompilerClassLoader(URL[] urls, ClassLoader parent) {
			super(urls, parent);
		}

		@Override
		protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
			boolean own = name.startsWith("org.antlr.") || (name.startsWith("org.wso2.siddhi.query.compiler.") && !name.startsWith("org.wso2.siddhi.query.compiler.exception."));
			if (!own) {
				return super.loadClass(name, resolve);
			}
			synchronized (getClassLoadingLock(name)) {
				Class<?> c = findLoadedClass(name);
				if (c == null) {
					c = findClass(name);
				}
				if (resolve) {
					resolveClass(c);
				}
				return c;
			}
		}
	}
}
