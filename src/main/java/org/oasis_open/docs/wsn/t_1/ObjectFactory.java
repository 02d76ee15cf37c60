/*
 * Acts as the JAXB registry for the t-1 namespace, where each create method returns a new empty
 * instance of one bound type.
 */
package org.oasis_open.docs.wsn.t_1;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

    public TopicType createTopicType() {
        return new TopicType();
    }

    public TopicNamespaceType createTopicNamespaceType() {
        return new TopicNamespaceType();
    }

}
