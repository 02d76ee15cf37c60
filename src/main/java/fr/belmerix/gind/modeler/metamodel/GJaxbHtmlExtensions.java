package fr.belmerix.gind.modeler.metamodel;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;


@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "javascriptOrCss",
    "directive"
})
@XmlRootElement(name = "htmlExtensions")
public class GJaxbHtmlExtensions
    extends AbstractJaxbObject
    implements Cloneable
{

    protected List<String> javascriptOrCss;
    protected List<String> directive;

    /**
     * Gets the value of the javascriptOrCss property.
     * The live list is returned: add to it to set the value.
     */
    public List<String> getJavascriptOrCss() {
        if (javascriptOrCss == null) {
            javascriptOrCss = new ArrayList<String>();
        }
        return this.javascriptOrCss;
    }

    public boolean isSetJavascriptOrCss() {
        return ((this.javascriptOrCss!= null)&&(!this.javascriptOrCss.isEmpty()));
    }

    public void unsetJavascriptOrCss() {
        this.javascriptOrCss = null;
    }

    /**
     * Gets the value of the directive property.
     * The live list is returned: add to it to set the value.
     */
    public List<String> getDirective() {
        if (directive == null) {
            directive = new ArrayList<String>();
        }
        return this.directive;
    }

    public boolean isSetDirective() {
        return ((this.directive!= null)&&(!this.directive.isEmpty()));
    }

    public void unsetDirective() {
        this.directive = null;
    }

    /**
     * Copies this object: contained objects and lists are copied, values are shared.
     */
    @Override
    public Object clone() {
        final GJaxbHtmlExtensions copy;
        try {
            copy = ((GJaxbHtmlExtensions) super.clone());
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        copy.javascriptOrCss = (this.javascriptOrCss == null) ? null : new ArrayList<String>(this.javascriptOrCss);
        copy.directive = (this.directive == null) ? null : new ArrayList<String>(this.directive);
        return copy;
    }

}
