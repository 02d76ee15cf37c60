/*
 * Contract for payload transformers: identifyPayload tells whether an implementation accepts a
 * payload, and transformPayloadToOrderingValue turns it into an array of event values.
 */
package fr.belmerix.gind.event.cep.transformer;

public abstract class AbstractDataTransformer {

	public abstract String getName();

	public abstract boolean identifyPayload(Object payload) throws Exception;

	public abstract Object[] transformPayloadToOrderingValue(Object payload) throws Exception;

}
