/**
 * The WS-HumanTask 200803 data: every element in its namespace.
 */
@XmlSchema(namespace = "http://docs.oasis-open.org/ns/bpel4people/ws-humantask/200803", elementFormDefault = XmlNsForm.QUALIFIED)
package org.oasis_open.docs.ns.bpel4people.ws_humantask._200803;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
