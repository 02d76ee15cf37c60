/*
 * Binds the expectedExchange root, written in the order id, input, zero or more
 * intermediateAction, then an optional output. The schema requires id and input.
 * intermediateAction is a lazily created list with no setter, and output stays null when not set.
 */
package fr.belmerix.gind.mock.endpoints.manager.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * A request the mock endpoint expects (input), the actions it runs when the request comes and its answer
 * (output, none for a one-way exchange).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "id", "input", "intermediateAction", "output" })
@XmlRootElement(name = "expectedExchange")
public class GJaxbExpectedExchange extends AbstractJaxbObject {

	@XmlElement(required = true)
	protected String id;
	@XmlElement(required = true)
	protected GJaxbExpectedMessage input;
	// Created on the first getIntermediateAction call. Actions added to the returned list are
	// marshalled in the order they were added.
	protected List<GJaxbActionType> intermediateAction;
	// Has no required flag, so a null output is left out when marshalling, and isSetOutput returns
	// false.
	protected GJaxbExpectedMessage output;

	public String getId() {
		return id;
	}

	public void setId(String value) {
		this.id = value;
	}

	public boolean isSetId() {
		return (this.id != null);
	}

	public GJaxbExpectedMessage getInput() {
		return input;
	}

	public void setInput(GJaxbExpectedMessage value) {
		this.input = value;
	}

	public boolean isSetInput() {
		return (this.input != null);
	}

	public List<GJaxbActionType> getIntermediateAction() {
		if (intermediateAction == null) {
			intermediateAction = new ArrayList<GJaxbActionType>();
		}
		return this.intermediateAction;
	}

	// Returns false both when the list is null and when it is empty.
	public boolean isSetIntermediateAction() {
		return ((this.intermediateAction != null) && (!this.intermediateAction.isEmpty()));
	}

	public void unsetIntermediateAction() {
		this.intermediateAction = null;
	}

	public GJaxbExpectedMessage getOutput() {
		return output;
	}

	public void setOutput(GJaxbExpectedMessage value) {
		this.output = value;
	}

	public boolean isSetOutput() {
		return (this.output != null);
	}

}
