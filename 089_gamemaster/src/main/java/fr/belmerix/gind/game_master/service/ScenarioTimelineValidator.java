/*
 * Checks a game scenario's dated plan and throws IllegalArgumentException with a message at the
 * first rule it finds broken. validate reads the time axis bounds, then validateBranch walks the
 * top-level instants and forks, and recurses into each track of each fork with that fork's date as
 * an exclusive lower bound. The set of planned-item identifiers and the set of fork and track
 * identifiers are shared through the whole recursion, so uniqueness is scenario-wide. Activated
 * FREEZE actualities are copied into each branch, so a track sees those of the branches above it
 * but not those of its sibling tracks. validateCondition checks track conditions, validateCurves
 * checks forecast curves, and local turns every date into a LocalDateTime.
 */
package fr.belmerix.gind.game_master.service;

import fr.belmerix.gind.game_master.data.GJaxbGameScenario;
import fr.belmerix.gind.game_master.data.GJaxbPlannedActuality;
import fr.belmerix.gind.game_master.data.GJaxbPlannedForecast;
import fr.belmerix.gind.game_master.data.GJaxbPlannedForecastCurve;
import fr.belmerix.gind.game_master.data.GJaxbPlannedForecastPoint;
import fr.belmerix.gind.game_master.data.GJaxbPlannedMessage;
import fr.belmerix.gind.game_master.data.GJaxbPlannedPotentiality;
import fr.belmerix.gind.game_master.data.GJaxbPlannedReferencedActuality;
import fr.belmerix.gind.game_master.data.GJaxbPlannedReflexPhoto;
import fr.belmerix.gind.game_master.data.GJaxbPlannedSensorValue;
import fr.belmerix.gind.game_master.data.GJaxbScenarioFork;
import fr.belmerix.gind.game_master.data.GJaxbScenarioInstant;
import fr.belmerix.gind.game_master.data.GJaxbScenarioTrack;
import fr.belmerix.gind.game_master.data.GJaxbTrackCondition;

import java.time.LocalDateTime;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.xml.datatype.DatatypeConstants;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Holds only static checks and cannot be instantiated; callers use validate alone.
 */
final class ScenarioTimelineValidator {
    private ScenarioTimelineValidator() {}

    /**
     * Entry point, which needs no prior call; it returns normally only when every rule below holds
     * for the whole tree of instants and forks.
     */
    static void validate(GJaxbGameScenario scenario) {
        if (scenario == null) throw new IllegalArgumentException("Scenario is required");
        if (scenario.getTimeAxis() == null) {
            // Without a time axis no instant or fork can be dated against bounds, so only empty
            // instant and fork lists are accepted.
            if (!scenario.getInstant().isEmpty() || !scenario.getFork().isEmpty()) throw new IllegalArgumentException("Timeline bounds are required");
            return;
        }
        // Both bounds go through local, so a missing or zoned bound fails here before any instant
        // is examined.
        LocalDateTime start = local(scenario.getTimeAxis().getStartDateTime());
        LocalDateTime end = local(scenario.getTimeAxis().getEndDateTime());
        // Equal bounds are rejected, so the timeline always spans a positive duration.
        if (!end.isAfter(start)) throw new IllegalArgumentException("Timeline end must follow start");
        // The top level passes null as its lower bound, so its dates are limited only by start and
        // end, and the three sets start empty.
        validateBranch(scenario.getInstant(), scenario.getFork(), start, end, null,
                new HashSet<>(), new HashSet<>(), new HashSet<>());
    }

    /**
     * Dates must fall within start and end inclusive, and strictly after the enclosing fork's date
     * when one is given. For example, with bounds 08:00 to 12:00 and a fork at 10:00, a track
     * instant at 10:00 is rejected, while 10:01 and 12:00 are accepted.
     */
    private static void validateBranch(List<GJaxbScenarioInstant> instants, List<GJaxbScenarioFork> forks,
                                       LocalDateTime start, LocalDateTime end, LocalDateTime after, Set<String> ids,
                                       Set<String> forkIds, Set<String> inheritedFrozenActivations) {
        // Dates are tracked per call, so an instant in a track may share a date with an instant of
        // the enclosing branch or of a sibling track.
        HashSet<LocalDateTime> dates = new HashSet<>();
        // This copy keeps additions made in this branch out of the caller's set, which keeps
        // sibling tracks independent.
        HashSet<String> frozenActivations = new HashSet<>(inheritedFrozenActivations);
        for (GJaxbScenarioInstant instant : instants) {
            LocalDateTime date = local(instant.getDate());
            if (date.isBefore(start) || date.isAfter(end)) throw new IllegalArgumentException("Planned date is outside timeline bounds");
            if (after != null && !date.isAfter(after)) throw new IllegalArgumentException("The dates of a track must follow the date of its fork");
            // A second instant with the same date in one branch fails here.
            if (!dates.add(date)) throw new IllegalArgumentException("Only one preparation/principal pair is allowed per date");
            // Every kind of planned item registers its id in the same set, so an actuality and a
            // message, even in different tracks, cannot share an id.
            for (GJaxbPlannedActuality actuality : instant.getActuality())
                if (actuality.getId() == null || actuality.getId().isBlank() || !ids.add(actuality.getId()))
                    throw new IllegalArgumentException("Planned actuality identifiers must be present and unique");
                else if (actuality.getSensorId() == null || actuality.getSensorId().isBlank() || actuality.getRuleId() == null || actuality.getRuleId().isBlank())
                    throw new IllegalArgumentException("A planned actuality requires a sensor and a CEP rule");
                else {
                    // Cameras are counted per actuality, so two actualities at one date may each
                    // use the same camera.
                    HashSet<String> actualityCameras = new HashSet<>();
                    for (GJaxbPlannedReflexPhoto reflexPhoto : actuality.getReflexPhoto()) {
                        // Any reflex photo on an actuality that is not an activation fails; an
                        // actuality with no photos skips these checks.
                        if (!actuality.isActivation())
                            throw new IllegalArgumentException("A reflex photo is taken when an actuality is activated");
                        if (reflexPhoto.getCameraId() == null || reflexPhoto.getCameraId().isBlank()
                                || !actualityCameras.add(reflexPhoto.getCameraId()))
                            throw new IllegalArgumentException("A reflex photo requires a camera, once per actuality");
                        if (reflexPhoto.getDataEncodedBase64() == null || reflexPhoto.getDataEncodedBase64().isBlank())
                            throw new IllegalArgumentException("A reflex photo requires a picture");
                    }
                }
            HashSet<String> messageSensors = new HashSet<>();
            // A message with a blank text and an empty picture list is rejected too, because
            // allMatch on an empty stream returns true.
            for (GJaxbPlannedMessage message : instant.getMessage())
                if (message.getId() == null || message.getId().isBlank() || !ids.add(message.getId()))
                    throw new IllegalArgumentException("Planned message identifiers must be present and unique");
                else if (message.getSensorId() == null || message.getSensorId().isBlank())
                    throw new IllegalArgumentException("A planned message requires a messaging sensor");
                else if (!messageSensors.add(message.getSensorId()))
                    throw new IllegalArgumentException("Only one message per sensor is allowed per date");
                else if ((message.getText() == null || message.getText().isBlank())
                        && message.getPicture().stream().allMatch(picture -> picture == null || picture.isBlank()))
                    throw new IllegalArgumentException("A planned message requires a text or a picture");
            HashSet<String> potentialities = new HashSet<>();
            for (GJaxbPlannedPotentiality potentiality : instant.getPotentiality())
                if (potentiality.getId() == null || potentiality.getId().isBlank() || !ids.add(potentiality.getId()))
                    throw new IllegalArgumentException("Planned potentiality identifiers must be present and unique");
                else if (potentiality.getPotentialityId() == null || potentiality.getPotentialityId().isBlank())
                    throw new IllegalArgumentException("A planned potentiality requires a risk or an opportunity");
                else if (!potentialities.add(potentiality.getPotentialityId()))
                    throw new IllegalArgumentException("A potentiality can change only once per date");
                else {
                    // Probabilities are fractions from 0 to 1. The negated comparisons also reject
                    // NaN, which fails both tests. For example, 0.5 passes, while 50 and NaN fail;
                    // a null probability is not checked.
                    Double previousProbability = potentiality.getPreviousProbability();
                    if (previousProbability != null && (!(previousProbability >= 0) || !(previousProbability <= 1)))
                        throw new IllegalArgumentException("The previous probability of a potentiality must be between 0 and 100 %");
                    Double probability = potentiality.getProbability();
                    if (probability != null && (!(probability >= 0) || !(probability <= 1)))
                        throw new IllegalArgumentException("The probability planned for a potentiality must be between 0 and 100 %");
                }

            // Referenced actualities are checked against the frozenActivations set as well as the
            // shared ids.
            for (GJaxbPlannedReferencedActuality referencedActuality : instant.getReferencedActuality())
                if (referencedActuality.getId() == null || referencedActuality.getId().isBlank() || !ids.add(referencedActuality.getId()))
                    throw new IllegalArgumentException("Planned referenced actuality identifiers must be present and unique");
                else if (referencedActuality.getActualityId() == null || referencedActuality.getActualityId().isBlank())
                    throw new IllegalArgumentException("A planned referenced actuality requires an actuality");
                else if (!"FREEZE".equals(referencedActuality.getMode()) && !"REFERENCE".equals(referencedActuality.getMode()))
                    throw new IllegalArgumentException("A planned referenced actuality is either FREEZE or REFERENCE");
                else if ("FREEZE".equals(referencedActuality.getMode()) && (referencedActuality.getResourceId() != null
                        || referencedActuality.getPicture() != null || referencedActuality.getCloneName() != null
                        || referencedActuality.getCloneDescription() != null))
                    throw new IllegalArgumentException("Only a REFERENCE actuality can impact a resource or carry a picture, a name or a description");
                else if ("FREEZE".equals(referencedActuality.getMode())
                        && !Boolean.TRUE.equals(referencedActuality.isMuted())
                        && !frozenActivations.add(referencedActuality.getActualityId()))
                    throw new IllegalArgumentException("A FREEZE actuality can be activated only once");

            HashSet<String> sensorValues = new HashSet<>();
            for (GJaxbPlannedSensorValue sensorValue : instant.getSensorValue())
                if (sensorValue.getId() == null || sensorValue.getId().isBlank() || !ids.add(sensorValue.getId()))
                    throw new IllegalArgumentException("Planned sensor value identifiers must be present and unique");
                else if (sensorValue.getSensorId() == null || sensorValue.getSensorId().isBlank())
                    throw new IllegalArgumentException("A planned sensor value requires a sensor");
                else if (!sensorValues.add(sensorValue.getSensorId()))
                    throw new IllegalArgumentException("Only one value per sensor is allowed per date");
                else {
                    // Setting either coordinate counts as a position, so a latitude alone still
                    // counts as one value kind and is then rejected below.
                    boolean hasPosition = sensorValue.getLatitude() != null || sensorValue.getLongitude() != null;
                    // Exactly one kind must be set. A number plus a latitude gives 2 and fails,
                    // and nothing set gives 0 and fails.
                    int valueKinds = (sensorValue.getNumericValue() != null ? 1 : 0)
                            + (sensorValue.isBooleanValue() != null ? 1 : 0) + (hasPosition ? 1 : 0);
                    if (valueKinds != 1)
                        throw new IllegalArgumentException("A planned sensor value is either a number, a boolean or a position");
                    if (sensorValue.getNumericValue() != null && !Double.isFinite(sensorValue.getNumericValue()))
                        throw new IllegalArgumentException("A planned sensor value must be a finite number");
                    // Both coordinates must be present and within range, and NaN fails the negated
                    // comparisons. For example, latitude 45 with longitude 200 is rejected.
                    if (hasPosition && (sensorValue.getLatitude() == null || sensorValue.getLongitude() == null
                            || !(sensorValue.getLatitude() >= -90) || !(sensorValue.getLatitude() <= 90)
                            || !(sensorValue.getLongitude() >= -180) || !(sensorValue.getLongitude() <= 180)))
                        throw new IllegalArgumentException("A planned position requires a valid latitude and longitude");
                }

            // One publication per forecast per instant, though several forecasts may be published
            // at the same date.
            HashSet<String> forecasts = new HashSet<>();
            for (GJaxbPlannedForecast forecast : instant.getForecast())
                if (forecast.getId() == null || forecast.getId().isBlank() || !ids.add(forecast.getId()))
                    throw new IllegalArgumentException("Planned forecast identifiers must be present and unique");
                else if (forecast.getForecastId() == null || forecast.getForecastId().isBlank())
                    throw new IllegalArgumentException("A planned forecast requires a forecast");
                else if (!forecasts.add(forecast.getForecastId()))
                    throw new IllegalArgumentException("A forecast is published only once per date");
                else {
                    // The instant's date is passed as the issue date that every curve point must
                    // come after.
                    validateCurves(forecast, date);
                }
        }
        // Forks are checked only after all instants of this branch, so the frozen activations
        // passed down include those of every instant here, whatever their date.
        for (GJaxbScenarioFork fork : forks) {
            // Fork and track ids share one set that is separate from the planned-item ids, so a
            // fork may reuse the id of a planned message.
            if (fork.getId() == null || fork.getId().isBlank() || !forkIds.add(fork.getId()))
                throw new IllegalArgumentException("Fork and track identifiers must be present and unique");
            LocalDateTime forkDate = local(fork.getDate());
            if (forkDate.isBefore(start) || forkDate.isAfter(end))
                throw new IllegalArgumentException("A fork is outside timeline bounds");
            // A nested fork must come strictly after the fork whose track holds it.
            if (after != null && !forkDate.isAfter(after))
                throw new IllegalArgumentException("A fork in a track must follow the date of its own fork");
            if (fork.getTrack().isEmpty())
                throw new IllegalArgumentException("A fork requires at least one track");
            for (int i = 0; i < fork.getTrack().size(); i++) {
                GJaxbScenarioTrack track = fork.getTrack().get(i);
                if (track.getId() == null || track.getId().isBlank() || !forkIds.add(track.getId()))
                    throw new IllegalArgumentException("Fork and track identifiers must be present and unique");
                if (track.getName() == null || track.getName().isBlank())
                    throw new IllegalArgumentException("A track requires a name");
                // Only the last track is checked for having no conditions; the code does not
                // require conditions on the earlier tracks.
                if (i == fork.getTrack().size() - 1 && !track.getCondition().isEmpty())
                    throw new IllegalArgumentException("The last track of a fork is taken otherwise: it has no condition");
                for (GJaxbTrackCondition condition : track.getCondition()) validateCondition(condition);
                // Recursion uses the fork date as the new lower bound, shares ids and forkIds, and
                // passes this branch's frozen activations for the track to copy.
                validateBranch(track.getInstant(), track.getFork(), start, end, forkDate, ids, forkIds, frozenActivations);
            }
        }
    }

    /**
     * Each condition needs a kind and a non-blank node name and value. The four known kinds then
     * restrict the value's form, and any other kind passes after the presence check.
     */
    private static void validateCondition(GJaxbTrackCondition condition) {
        if (condition.getKind() == null || condition.getNodeName() == null || condition.getNodeName().isBlank()
                || condition.getValue() == null || condition.getValue().isBlank())
            throw new IllegalArgumentException("A track condition requires a kind, an element and a value");
        if ("STATUS".equals(condition.getKind()) && !Set.of("ACTIVE", "INACTIVE").contains(condition.getValue()))
            throw new IllegalArgumentException("A status condition is ACTIVE or INACTIVE");
        if ("TASK".equals(condition.getKind()) && !Set.of("DONE", "ERROR").contains(condition.getValue()))
            throw new IllegalArgumentException("A task condition is DONE or ERROR");
        // The whole value must match. For example, "BELOW 12" and "ABOVE -3.5" pass, while "ABOVE
        // .5", "ABOVE 1e3" and "above 2" fail.
        if ("VALUE".equals(condition.getKind())
                && !condition.getValue().matches("(BELOW|ABOVE) -?\\d+(\\.\\d+)?"))
            throw new IllegalArgumentException("A value condition is BELOW or ABOVE and a threshold");
        // After the keyword and one space, at least one non-whitespace character is needed. For
        // example, "INSIDE zoneA" passes and "INSIDE   " fails.
        if ("LOCATION".equals(condition.getKind())
                && !condition.getValue().matches("(INSIDE|OUTSIDE) .*\\S.*"))
            throw new IllegalArgumentException("A position condition is INSIDE or OUTSIDE and a good");
    }

    /**
     * Curves need unique ids within the forecast, and each needs at least one point. Points come
     * strictly after issuedAt, in strictly increasing order, with finite values, and every curve
     * uses exactly the same list of dates.
     */
    private static void validateCurves(GJaxbPlannedForecast forecast, LocalDateTime issuedAt) {
        if (forecast.getCurve().isEmpty())
            throw new IllegalArgumentException("A planned forecast requires at least one curve");
        HashSet<String> curveIds = new HashSet<>();
        // Stays null until the first curve is fully checked, and that curve's dates then become
        // the reference for the others.
        List<LocalDateTime> expectedDates = null;
        for (GJaxbPlannedForecastCurve curve : forecast.getCurve()) {
            if (curve.getId() == null || curve.getId().isBlank() || !curveIds.add(curve.getId()))
                throw new IllegalArgumentException("The curves of a planned forecast need distinct identifiers");
            ArrayList<LocalDateTime> curveDates = new ArrayList<>();
            for (GJaxbPlannedForecastPoint point : curve.getPoint()) {
                LocalDateTime date = local(point.getDate());
                if (!date.isAfter(issuedAt))
                    throw new IllegalArgumentException("A forecast point must follow the date the forecast is issued at");
                // Each point is compared with the previous accepted date, so a repeated date fails
                // as well as an earlier one.
                if (!curveDates.isEmpty() && !date.isAfter(curveDates.get(curveDates.size() - 1)))
                    throw new IllegalArgumentException("The points of a forecast curve must be in increasing date order");
                if (!Double.isFinite(point.getValue()))
                    throw new IllegalArgumentException("A forecast value must be a finite number");
                curveDates.add(date);
            }
            if (curveDates.isEmpty())
                throw new IllegalArgumentException("A forecast curve requires at least one point");
            // List equality needs the same length and order. For example, a first curve at 10:00
            // and 11:00 accepts a second at 10:00 and 11:00, but rejects one at 10:00 only.
            if (expectedDates == null) expectedDates = curveDates;
            else if (!expectedDates.equals(curveDates))
                throw new IllegalArgumentException("The curves of a planned forecast must share the same dates");
        }
    }

    private static LocalDateTime local(XMLGregorianCalendar value) {
        // Any value carrying a timezone offset fails, even UTC, so all compared dates are local
        // and comparable with one another.
        if (value == null || !value.isValid() || value.getTimezone() != DatatypeConstants.FIELD_UNDEFINED)
            throw new IllegalArgumentException("A local date-time without timezone is required");
        try {
            // The value is rebuilt from its XML text with the ISO local format. A value that has
            // only a date and no time fails to parse and is rethrown as the same argument error.
            return LocalDateTime.parse(value.toXMLFormat());
        } catch (DateTimeParseException e) {
            throw new IllegalArgumentException("A local date-time without timezone is required", e);
        }
    }
}
