package fr.belmerix.gind.ll.parser;

import java.util.Optional;

/**
 * What a parse gives: the tree when the code could be read.
 */
public class ParseResult<T> {

	private final T result;
	private final String problem;

	public ParseResult(T result, String problem) {
		this.result = result;
		this.problem = problem;
	}

	public boolean isSuccessful() {
		return problem == null;
	}

	public Optional<T> getResult() {
		return Optional.ofNullable(result);
	}

	/**
	 * Why the code could not be read, null when it could.
	 */
	public String getProblem() {
		return problem;
	}
}
