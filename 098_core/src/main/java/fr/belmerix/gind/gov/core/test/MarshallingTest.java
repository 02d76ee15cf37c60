/*
 * Runs one JSON text through Neo4JModelConverterHelper.wrapValue and then unWrapJson, printing
 * each result. The text holds two broken-edge entries. Each entry has an edge with a type, source,
 * properties and modeling data, plus source and target ids. Some property values are JSON strings
 * nested and escaped at several depths. With no assertion, the test fails only if either call
 * throws.
 */
package fr.belmerix.gind.gov.core.test;

import fr.belmerix.gind.gov.core.util.Neo4JModelConverterHelper;

import org.junit.jupiter.api.Test;

public class MarshallingTest {

    @Test
    public void marshallingBrokenEdgesTest() {
        // The literal uses CRLF line breaks and pretty-printed spacing. Each extra level of
        // nesting inside a property value doubles the backslash escaping in the Java source, so
        // edits here must keep that escaping balanced.
        String brokenEdges = "{\r\n" + "   \"brokenEdge\" : [ {\r\n" + "      \"edge\" : {\r\n" + "         \"id\" : \"edge_37195373-910c-bca3-c3b9-db37e8aaf808\",\r\n"
                + "         \"type\" : \"{http://fr.belmerix.gind/collaborative-model}Applies_On\",\r\n"
                + "         \"source\" : \"node_012b117f-7b7d-fcaa-f367-c2e686379ec9\",\r\n" + "         \"property\" : [ {\r\n"
                + "            \"name\" : \"name\",\r\n" + "            \"value\" : \"applies on\"\r\n" + "         }, {\r\n"
                + "            \"name\" : \"input links\",\r\n"
                + "            \"value\" : \"[[{\\\"name\\\":\\\"source\\\",\\\"value\\\":\\\"[[{\\\\\\\"name\\\\\\\":\\\\\\\"mode\\\\\\\",\\\\\\\"value\\\\\\\":\\\\\\\"BY_INSTANCE\\\\\\\"},{\\\\\\\"name\\\\\\\":\\\\\\\"instance\\\\\\\",\\\\\\\"value\\\\\\\":\\\\\\\"[[{\\\\\\\\\\\\\\\"name\\\\\\\\\\\\\\\":\\\\\\\\\\\\\\\"name\\\\\\\\\\\\\\\",\\\\\\\\\\\\\\\"value\\\\\\\\\\\\\\\":\\\\\\\\\\\\\\\"Start_Event\\\\\\\\\\\\\\\"},{\\\\\\\\\\\\\\\"name\\\\\\\\\\\\\\\":\\\\\\\\\\\\\\\"id\\\\\\\\\\\\\\\",\\\\\\\\\\\\\\\"value\\\\\\\\\\\\\\\":\\\\\\\\\\\\\\\"node_372f9830-b22f-b2c7-e953-2abc4c517c75\\\\\\\\\\\\\\\"}]]\\\\\\\"},{\\\\\\\"name\\\\\\\":\\\\\\\"function\\\\\\\",\\\\\\\"value\\\\\\\":\\\\\\\"\\\\\\\"}]]\\\"},{\\\"name\\\":\\\"target\\\",\\\"value\\\":\\\"[[{\\\\\\\"name\\\\\\\":\\\\\\\"name\\\\\\\",\\\\\\\"value\\\\\\\":\\\\\\\"Start_Event\\\\\\\"},{\\\\\\\"name\\\\\\\":\\\\\\\"id\\\\\\\",\\\\\\\"value\\\\\\\":\\\\\\\"node_18bd37e6-e2e9-3a69-c09a-df1120755428\\\\\\\"}]]\\\"}]]\"\r\n"
                + "         }, {\r\n" + "            \"name\" : \"output links\",\r\n" + "            \"value\" : \"[]\"\r\n" + "         }, {\r\n"
                + "            \"name\" : \"remove tags\",\r\n" + "            \"value\" : \"[]\"\r\n" + "         } ],\r\n"
                + "         \"modeling\" : {\r\n" + "            \"package\" : [ {\r\n" + "               \"name\" : \"Objectives\",\r\n"
                + "               \"itemView\" : [ {\r\n" + "                  \"sourcePosition\" : {\r\n"
                + "                     \"position\" : {\r\n" + "                        \"x\" : -1.0,\r\n"
                + "                        \"y\" : -1.0\r\n" + "                     }\r\n" + "                  },\r\n"
                + "                  \"targetPosition\" : {\r\n" + "                     \"position\" : {\r\n"
                + "                        \"x\" : -1.0,\r\n" + "                        \"y\" : -1.0\r\n"
                + "                     }\r\n" + "                  },\r\n" + "                  \"pathType\" : \"LINE\"\r\n"
                + "               } ]\r\n" + "            } ]\r\n" + "         }\r\n" + "      },\r\n"
                + "      \"sourceId\" : \"node_012b117f-7b7d-fcaa-f367-c2e686379ec9\",\r\n"
                + "      \"targetId\" : \"node_9424efe4-b630-9d80-a4ef-e5fb6dcf3541\"\r\n" + "   }, {\r\n"
                + "      \"edge\" : {\r\n" + "         \"id\" : \"edge_9fd49df0-d9cd-619b-ca7d-c4df266c690f\",\r\n"
                + "         \"type\" : \"{http://fr.belmerix.gind/collaborative-model}Reduced_Impacts\",\r\n"
                + "         \"source\" : \"node_012b117f-7b7d-fcaa-f367-c2e686379ec9\",\r\n" + "         \"property\" : [ {\r\n"
                + "            \"name\" : \"name\",\r\n" + "            \"value\" : \"reduced impacts\"\r\n" + "         }, {\r\n"
                + "            \"name\" : \"kpi\",\r\n"
                + "            \"value\" : \"{\\\"instance\\\":{\\\"type\\\":\\\"{http://fr.belmerix.gind/collaborative-model}Task\\\",\\\"id\\\":\\\"node_ed7fdd97-18b2-a1e2-572a-9dd9f8225973\\\",\\\"name\\\":\\\"T2\\\"},\\\"impactedValues\\\":[{\\\"propertyName\\\":\\\"duration\\\",\\\"operator\\\":\\\"-\\\",\\\"impact\\\":{\\\"indicatorValue\\\":{\\\"theoricValue\\\":{\\\"precise\\\":3}}}},{\\\"propertyName\\\":\\\"cost\\\",\\\"operator\\\":\\\"-\\\",\\\"impact\\\":{\\\"indicatorValue\\\":{\\\"theoricValue\\\":{\\\"precise\\\":4}}}}]}\"\r\n"
                + "         } ],\r\n" + "         \"modeling\" : {\r\n" + "         }\r\n" + "      },\r\n"
                + "      \"sourceId\" : \"node_012b117f-7b7d-fcaa-f367-c2e686379ec9\",\r\n"
                + "      \"targetId\" : \"node_ed7fdd97-18b2-a1e2-572a-9dd9f8225973\"\r\n" + "   } ]\r\n" + "}";

        // The JSON is wrapped under the name brokenEdges. The output then feeds straight into
        // unWrapJson, so both helpers are exercised as a pair on the same data.
        String wrapBefore = Neo4JModelConverterHelper.wrapValue(brokenEdges, "brokenEdges");
        System.out.println("wrapBefore: " + wrapBefore);
        // The printed before and after strings are the only output to compare by eye, since
        // nothing checks that unwrapping matches the input.
        String unwrapAfter = Neo4JModelConverterHelper.unWrapJson(wrapBefore);
        System.out.println("unwrapAfter: " + unwrapAfter);

    }

}
