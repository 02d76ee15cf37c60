/*
 * Stand-in for siddhi-query-compiler 3.2.13's parser exception (see SiddhiCompiler's stand-in beside it): the
 * constructors siddhi-core and the real compiler call. It is loaded once, from the class path, so the real
 * compiler, loaded apart, throws this very class.
 */
package org.wso2.siddhi.query.compiler.exception;

public class SiddhiParserException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public SiddhiParserException(String message) {
		super(message);
	}

	public SiddhiParserException(String message, Throwable cause) {
		super(message, cause);
	}
}
