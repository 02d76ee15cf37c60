package fr.belmerix.gind.workflow.engine.compiler;

import java.util.ArrayList;
import java.util.List;

/**
 * The problems a compiler met in a model (kept with the model while it is compiled).
 */
public class CompilationReport {

	private List<String> errors = new ArrayList<String>();

	public void addError(String error) {
		errors.add(error);
	}

	public List<String> getErrors() {
		return errors;
	}
}
