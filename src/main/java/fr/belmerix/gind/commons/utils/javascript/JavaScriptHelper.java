/*
 * Evaluates JavaScript text with one shared Nashorn engine. eval is synchronized because every
 * caller uses that single engine. The result becomes text through String.valueOf, so a null result
 * gives "null".
 */
package fr.belmerix.gind.commons.utils.javascript;

import javax.script.ScriptEngine;

import org.openjdk.nashorn.api.scripting.NashornScriptEngineFactory;

/**
 * Evaluates JavaScript expressions.
 */
public class JavaScriptHelper {

	private static final JavaScriptHelper INSTANCE = new JavaScriptHelper();

	private final ScriptEngine engine = new NashornScriptEngineFactory().getScriptEngine();

	private JavaScriptHelper() {
	}

	public static JavaScriptHelper getInstance() {
		return INSTANCE;
	}

	/**
	 * The value of the expression as text.
	 */
	public synchronized String eval(String expression) throws Exception {
		return String.valueOf(engine.eval(expression));
	}
}
