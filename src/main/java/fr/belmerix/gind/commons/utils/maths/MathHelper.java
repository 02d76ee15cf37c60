/*
 * Checks that an expression holds only digits, exponent letters, decimal points, arithmetic
 * operators, parentheses and spaces. It then has the shared JavaScript engine compute the
 * expression and parses the text result as a Double.
 */
package fr.belmerix.gind.commons.utils.maths;

import fr.belmerix.gind.commons.utils.javascript.JavaScriptHelper;

/**
 * Computes arithmetic expressions such as "(12.5 * 2) / 10".
 */
public class MathHelper {

	private static final MathHelper INSTANCE = new MathHelper();

	private MathHelper() {
	}

	public static MathHelper getInstance() {
		return INSTANCE;
	}

	public Double calculateMathExpression(String expression) throws Exception {
		if (!expression.matches("[0-9eE.+\\-*/%()\\s]*")) {
			throw new IllegalArgumentException("Not an arithmetic expression: " + expression);
		}
		return Double.valueOf(JavaScriptHelper.getInstance().eval(expression));
	}
}
