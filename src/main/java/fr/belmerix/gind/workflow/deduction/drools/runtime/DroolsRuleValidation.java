package fr.belmerix.gind.workflow.deduction.drools.runtime;

import java.util.ArrayList;
import java.util.List;

/**
 * The result of validating a DRL source: valid or not, with the errors found.
 */
public class DroolsRuleValidation {

	private final boolean valid;
	private final List<String> errors;

	public DroolsRuleValidation(boolean valid, List<String> errors) {
		this.valid = valid;
		this.errors = errors == null ? new ArrayList<>() : new ArrayList<>(errors);
	}

	public boolean isValid() {
		return valid;
	}

	public List<String> getErrors() {
		return errors;
	}
}
