/*
 * Read-only view of a generic-model element: its id, named property values, roles and underlying
 * JAXB object.
 */
package fr.belmerix.gind.event.cep.extensions.model.bo;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import java.util.List;

public interface BO {

	public String getId();

	public String getProperty(String name);

	public AbstractJaxbObject getJaxbObject();

	public List<String> getRoles();
}
