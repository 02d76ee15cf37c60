/*
 * Handles StartEvent nodes, leaving all behaviour to the shared event interpreter base class.
 */
package fr.belmerix.gind.io.interpretation.engine.interpretor.concept;

import javax.xml.namespace.QName;

public class StartEventInterpretor extends AbstractEventInterpretor {

    public StartEventInterpretor() throws Exception {
        super();
    }

    /**
     * Identifies the StartEvent concept in the core-model namespace.
     */
    public QName getConcept() {
        return new QName("http://fr.belmerix.gind/core-model", "StartEvent");
    }

}
