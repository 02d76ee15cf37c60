/*
 * The root element usecaseDef, an anonymous type bound by JAXB with field access, written as name,
 * description, type, domains, image and the two default flags. Unlike the other types in this
 * package it has no isSet methods, so callers test the strings for null themselves.
 */
package fr.belmerix.gind.usecase;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;


/**
 * The definition of a project, read from its project model, and whether it is a default
 * reference or shared-resources project.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "name",
    "description",
    "type",
    "domains",
    "image",
    "isDefaultReferenceUsecase",
    "isDefaultSharedResourcesUsecase"
})
@XmlRootElement(name = "usecaseDef")
public class GJaxbUsecaseDef
    extends AbstractJaxbObject
{

    protected String name;
    protected String description;
    protected String type;
    // One string, not a list, however many domains it names.
    protected String domains;
    protected String image;
    // Primitive flags that default to false when the element is absent; their elements take the
    // field names, e.g. isDefaultReferenceUsecase.
    protected boolean isDefaultReferenceUsecase;
    protected boolean isDefaultSharedResourcesUsecase;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String value) {
        this.type = value;
    }

    public String getDomains() {
        return domains;
    }

    public void setDomains(String value) {
        this.domains = value;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String value) {
        this.image = value;
    }

    // The doubled "isIs" follows from the field name starting with "is".
    public boolean isIsDefaultReferenceUsecase() {
        return isDefaultReferenceUsecase;
    }

    public void setIsDefaultReferenceUsecase(boolean value) {
        this.isDefaultReferenceUsecase = value;
    }

    public boolean isIsDefaultSharedResourcesUsecase() {
        return isDefaultSharedResourcesUsecase;
    }

    public void setIsDefaultSharedResourcesUsecase(boolean value) {
        this.isDefaultSharedResourcesUsecase = value;
    }

}
