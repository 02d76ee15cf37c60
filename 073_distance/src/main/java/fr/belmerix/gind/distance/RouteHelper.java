/*
 * Sums leg durations and leg distances over a route, and picks from a pair's routes the one with
 * the smallest summed duration. getRouteWithMinDuration(GJaxbPair) works through
 * getDuration(GJaxbRoute), which adds getDuration(GJaxbLeg) over each leg.
 */
package fr.belmerix.gind.distance;

import fr.belmerix.gind.distance.data.GJaxbLeg;
import fr.belmerix.gind.distance.data.GJaxbPair;
import fr.belmerix.gind.distance.data.GJaxbRoute;

public class RouteHelper {
    public static Double getDuration(GJaxbRoute route) {
        // A null route or an empty leg list yields 0.0.
        Double duration = 0d;
        if (route != null) {
            for (GJaxbLeg leg : route.getLeg()) {
                duration = duration + getDuration(leg);
            }
        }
        return duration;
    }

    public static Double getDuration(GJaxbLeg leg) {

        // The in-traffic duration is preferred over the plain duration; on GJaxbLeg both isSet
        // checks return true, so the in-traffic value is returned.
        if (leg.isSetDurationInTraffic()) {
            return leg.getDurationInTraffic();

        } else if (leg.isSetDuration()) {
            return leg.getDuration();

        } else {
            return null;
        }
    }

    public static Double getDistance(GJaxbRoute route) {
        Double distance = 0d;
        if (route != null) {
            for (GJaxbLeg leg : route.getLeg()) {
                distance = distance + leg.getDistance();
            }
        }
        return distance;
    }

    public static GJaxbRoute getRouteWithMinDuration(GJaxbPair pair) {
        GJaxbRoute minRoute = null;
        Double minDuration = null;

        if (pair != null) {
            for (GJaxbRoute route : pair.getRoute()) {
                // Routes without legs are never considered. The strict less-than keeps the
                // earliest of equal routes, so durations 120, 90, 90 pick the second route.
                for (GJaxbLeg leg : route.getLeg()) {
                    if (minDuration == null) {
                        minDuration = getDuration(route);
                        minRoute = route;
                    }

                    if (getDuration(route) < minDuration) {
                        minDuration = getDuration(route);
                        minRoute = route;
                    }

                }
            }
        }
        return minRoute;
    }

}
