/*
 * JAXB-bound holder for an ordered list of task references, read and written as repeated
 * taskReference elements under the longestPath type. The list is created on first access and
 * filled in place, since the class has no list setter.
 */
package fr.weltavo.emac.defaultprocess;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * The tasks of the longest path of a simulated process, in order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "longestPath", propOrder = {
    "taskReference"
})
public class GJaxbLongestPath extends AbstractJaxbObject {

    protected List<GJaxbTaskReference> taskReference;

    public List<GJaxbTaskReference> getTaskReference() {
        if (taskReference == null) {
            taskReference = new ArrayList<GJaxbTaskReference>();
        }
        return this.taskReference;
    }
    // Reports false both for a list never read and for an empty one. Unset drops the list, so the
    // next getTaskReference call starts a fresh empty one.
    public boolean isSetTaskReference() { return ((this.taskReference!= null)&&(!this.taskReference.isEmpty())); }
    public void unsetTaskReference() { this.taskReference = null; }
}
