/*
 * A project resource that adds a category, bound by JAXB with field access. JAXB writes a
 * subclass's own elements after those of GJaxbResourceURLType, so category comes last.
 */
package fr.belmerix.gind.usecase;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;


/**
 * A model of a project, with the category read from the model.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "modelURLType", propOrder = {
    "category"
})
public class GJaxbModelURLType
    extends GJaxbResourceURLType
{

    // Null leaves the element out, and isSetCategory then returns false.
    protected String category;

    public String getCategory() {
        return category;
    }

    public void setCategory(String value) {
        this.category = value;
    }

    public boolean isSetCategory() {
        return (this.category!= null);
    }

}
