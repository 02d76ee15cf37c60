/*
 * Holds an arbitrary expression value, here the assigner strings.
 */
package fr.belmerix.gind.event.cep.manager;

public class Expression {

	private Object content;

	public Expression(Object content) {
		this.content = content;
	}
	
	public Object getContent() {
		return this.content;
	}
}
