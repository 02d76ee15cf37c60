/*
 * Builds and parses identifiers that can carry a collaboration part after "_c__" and a knowledge
 * space part after "_k__". createIdUsingCollaboration strips any existing parts through cleanId
 * before appending the new ones, and the two getters read those parts back out.
 */
package fr.belmerix.gind.gov.core.client.util;

import fr.belmerix.gind.commons.utils.regexp.RegExpHelper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Neo4JId {
    private static Logger LOG = LoggerFactory.getLogger(Neo4JId.class.getName());
    public static String createIdUsingCollaboration(String id, String collaborationName, String knowledgeSpaceName) throws Exception {
        if (id == null || id.isBlank())
            throw new Exception("Id cannot be null or empty !!!");

        id = cleanId(id);

        String suffixe = "";
        if(collaborationName!=null)
            suffixe += "_c__"+ RegExpHelper.toRegexFriendlyName(collaborationName);
        if(knowledgeSpaceName!=null)
            suffixe += "_k__"+ RegExpHelper.toRegexFriendlyName(knowledgeSpaceName);

        // Ids that start with "user" or "collaboration" are returned cleaned but never suffixed.
        if(!id.startsWith("user") && !id.startsWith("collaboration")) {
            // With both names null the suffix is empty, and the cleaned id is returned with
            // nothing appended.
            if (!id.contains(suffixe))
                id += suffixe;
            else
            if(suffixe.length()>0)
                LOG.warn("id already contains collaboration name and/or knowledge space name !!!");
        }

        return id;
    }

    public static String cleanId(String id) {
        // Cuts at the collaboration marker first and then at the knowledge marker, so
        // "a_c__x_k__y" becomes "a" before whitespace is stripped.
        if(id.contains("_c__"))
            id = id.substring(0,id.indexOf("_c__"));
        if(id.contains("_k__"))
            id = id.substring(0,id.indexOf("_k__"));
        return id.strip();
    }

    public static String getCollaborationInId(String id) {
        // With both markers present, the collaboration is the text between them, so "a_c__x_k__y"
        // gives "x".
        if(id.contains("_c__") && id.contains("_k__"))
            return id.substring(id.indexOf("_c__") + "_c__".length(),id.indexOf("_k__"));

        if(id.contains("_c__"))
        {
            id = id.substring(id.indexOf("_c__") + "_c__".length());
            return id;
        }

        return null;
    }

    public static String getKnowledgeSpaceInId(String id) {
        // Returns everything after the first "_k__", or null when that marker is absent.
        if(id.contains("_k__"))
        {
            id = id.substring(id.indexOf("_k__") + "_k__".length());
            return id;
        }

        return null;
    }
}
