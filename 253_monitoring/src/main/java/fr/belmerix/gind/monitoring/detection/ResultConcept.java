/*
 * Pairs the ids of an expected and a field node or edge with a subclass-defined analysis result of
 * type O, and renders itself as JSON.
 */
package fr.belmerix.gind.monitoring.detection;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

public class ResultConcept<O> {

	private static ObjectMapper mapper = new ObjectMapper();

	/**
	 * Original Id of the expected node / edge
	 */
	private String idExpected;

	/**
	 * Original Id of the field node / edge
	 */
	private String idField;

	/**
	 * Result of the analysis
	 */
	private O result;

	public String getIdExpected() {
		return idExpected;
	}

	public void setIdExpected(String idExpected) {
		this.idExpected = idExpected;
	}

	public String getIdField() {
		return idField;
	}

	public void setIdField(String idField) {
		this.idField = idField;
	}

	public O getResult() {
		return result;
	}

	public void setResult(O result) {
		this.result = result;
	}

	@Override
	public String toString() {
		try {
			// Jackson serializes the bean through its getters into idExpected, idField and result;
			// on failure it prints the stack trace and returns null.
			return mapper.writeValueAsString(this);
		} catch (JsonProcessingException e) {
			e.printStackTrace();
		}
		return null;
	}
}
