/*
 * Looks up a metric by name in a list and returns the first one whose name matches, or null if
 * none does.
 */
package fr.belmerix.gind.workflow.engine.prio.utils;

import fr.weltavo.emac.defaultprocess.data.GJaxbMetric;

import java.util.List;

public class DefaultProcessMetricHelper {

    public static GJaxbMetric findMetric(String eventName, List<GJaxbMetric> params) {
        for (GJaxbMetric p : params) {
            // Calling equals on eventName means a null eventName throws NullPointerException,
            // while metrics with a null name are skipped.
            if (eventName.equals(p.getName())) {
                return p;
            }
        }
        return null;
    }

}
