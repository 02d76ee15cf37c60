/*
 * Defines one callback that takes request and response DOM documents plus a context map.
 */
package fr.belmerix.gind.servlet.soap.impl.servlet;

import java.util.Map;

import org.w3c.dom.Document;

public interface SoapReceiver {
    void accept(Document request, Map<String, Object> context, Document response) throws Exception;
}
